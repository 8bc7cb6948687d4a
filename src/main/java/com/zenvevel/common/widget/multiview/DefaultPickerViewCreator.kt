package com.zenvevel.common.widget.multiview

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.zenvevel.common.R

/**
 * Pictures that can be removed through their delete mark, followed by an add footer showing the
 * picker's add icon; a tap on the footer reaches [MultiView.OnItemClickListener.onAddClick].
 */
open class DefaultPickerViewCreator : DefaultViewCreator() {

    override fun onBindView(view: View, parent: MultiView, position: Int, item: Any) {
        super.onBindView(view, parent, position, item)
        // Every child is bound again after a change, so the position is always the current one.
        view.findViewById<View>(R.id.btnDel).run {
            visibility = View.VISIBLE
            setOnClickListener { parent.remove(position) }
        }
    }

    override fun onCreateFooterView(context: Context, parent: MultiView): View? =
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setBackgroundResource(R.color.color_line_bac)
            // Only a PhotoPicker supplies its own add icon; any other MultiView gets the default
            // icon.
            setImageResource((parent as? PhotoPicker)?.mAddIcon ?: R.mipmap.icon_safe_img)
        }
}
