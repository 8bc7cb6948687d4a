/*
 * Shows a centred AnyLayer dialog that pages through three BimBoxFragment instances in a
 * ViewPager. The layer is configured once when the object is built. The fragment list and adapter
 * are rebuilt in the data binder whenever the layer binds its view, and showBimLayer only displays
 * the layer. The dialog closes on an outside touch or the back key.
 */
package com.zenvevel.bim.mvp.layer

import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenvevel.bim.R
import com.zenvevel.bim.mvp.ui.fragment.BimBoxFragment
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class BimLayer(aty: FragmentActivity) {
    /**
     * Public list that backs the pager adapter. Its contents are replaced on every bind, so
     * references taken earlier may point to fragments that are no longer shown.
     */
    val fragments = java.util.ArrayList<BimBoxFragment>()

    private val layer: Layer = AnyLayer.dialog(aty)
            .contentView(R.layout.bim_layer_bim)
            .backgroundColorRes(R.color.color_dialog_background)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)
            .gravity(Gravity.CENTER)
            .onClickToDismiss()
            .bindData(object : Layer.DataBinder {
                override fun bindData(layer: Layer) {
                    // Clearing first keeps the list at exactly three entries when binding repeats,
                    // because getCount reads its size.
                    fragments.clear()
                    // The fragment arguments are 0, 1 and 3, in page order.
                    fragments.add(BimBoxFragment.newInstance(0))
                    fragments.add(BimBoxFragment.newInstance(1))
                    fragments.add(BimBoxFragment.newInstance(3))
                    val viewPager = layer.getView<ViewPager>(R.id.viewPager)
                    // The adapter reads the shared list each time the pager asks for a page, and
                    // it is attached to the activity's support fragment manager.
                    viewPager.adapter = object : FragmentStatePagerAdapter(aty.supportFragmentManager) {
                        override fun getItem(position: Int): Fragment = fragments[position]
                        override fun getCount() = fragments.size
                    }
                    // With three pages and a limit of 3, every page stays attached once created,
                    // so switching pages does not recreate fragments.
                    viewPager.offscreenPageLimit = 3
                    viewPager.pageMargin = 60
                    // Lets the pager's child pages draw beyond their own bounds. The 60 set just
                    // above is the gap between pages in pixels.
                    viewPager.clipChildren = false
                }
            })


    fun showBimLayer() {
        layer.show()
    }
}
