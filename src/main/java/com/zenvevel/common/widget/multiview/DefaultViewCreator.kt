package com.zenvevel.common.widget.multiview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.zenvevel.common.R
import com.zenvevel.common.util.GlideUtil

/**
 * Shows each picture (a path or url) for viewing only: no delete mark and no add footer.
 */
open class DefaultViewCreator : MultiView.MultiViewCreator() {

    override fun onCreateView(context: Context, position: Int, parent: MultiView): View =
        LayoutInflater.from(context).inflate(R.layout.multiview_item_picture, parent, false)

    override fun onBindView(view: View, parent: MultiView, position: Int, item: Any) {
        showCover(view.findViewById(R.id.ivPicture), item)
    }

    /**
     * Subclasses override this to draw the cover another way, as the video picker does.
     */
    protected open fun showCover(imageView: ImageView, item: Any) {
        GlideUtil.display(imageView.context, item, imageView)
    }
}
