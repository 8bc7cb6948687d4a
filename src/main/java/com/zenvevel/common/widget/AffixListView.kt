/*
 * RecyclerView that wires a given BaseQuickAdapter into a single linear row or column in one call,
 * adding a divider decoration and an optional item click listener.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.R
import com.zenvevel.common.widget.multiview.DividerItemDecoration

class AffixListView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    /**
     * Orientation defaults to horizontal; the listener is stored on the adapter itself, so passing
     * null clears any earlier one.
     */
    fun setData(
        adapter: BaseQuickAdapter<*, *>,
        listener: BaseQuickAdapter.OnItemClickListener? = null,
        direction: Int = LinearLayoutManager.HORIZONTAL
    ) {
        // Any value other than vertical falls back to horizontal
        val orientation = if (direction == LinearLayoutManager.VERTICAL) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, orientation, false)
        addItemDecoration(DividerItemDecoration(context, orientation, 25, R.color.white))
        adapter.onItemClickListener = listener
        setAdapter(adapter)
    }
}
