/*
 * A full-screen image viewer that reads a list of image sources from the "data" extra and a
 * starting "index". It finishes at once if the list is missing or empty, and otherwise clamps the
 * index into range. The inner PictureAdapter gives the ViewPager one DragPhotoView per page,
 * loaded through GlideUtil, and an exit gesture on any page closes the activity. A page listener
 * keeps the "n/total" indicator in step, and newIntent writes the extras under the same keys
 * onCreate reads.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zenvevel.common.R
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.StatusBarUtil
import com.zenvevel.common.widget.DragPhotoView

import kotlinx.android.synthetic.main.activity_picture_preview.*

class PicturePreviewActivity : AppCompatActivity() {

    private var data: ArrayList<String>? = null
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_preview)
        StatusBarUtil.setStatusBarTransparent(this)

        intent.apply {
            // The this@ label is needed because inside intent.apply a bare data would resolve to
            // the Intent's own data Uri.
            this@PicturePreviewActivity.data = getStringArrayListExtra("data")
            index = getIntExtra("index", 0)
        }

        if (data.isNullOrEmpty()) {
            finish()
            return
        }

        // With 3 images, an index of 5 becomes 2 and -1 becomes 0, so setCurrentItem and the
        // indicator stay in range.
        if (index < 0) index = 0
        if (index >= data!!.size) index = data!!.size - 1
        viewPager.adapter = PictureAdapter()
        viewPager.setCurrentItem(index, true)

        // The position is 0-based, so 1 is added for display; index 0 of 3 shows "1/3".
        tvIndicator.text = "${index + 1}/${data!!.size}"
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                tvIndicator.text = "${position + 1}/${data!!.size}"
            }
        })
    }


    internal inner class PictureAdapter : PagerAdapter() {

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page is identified by its view, since instantiateItem returns the same
            // DragPhotoView it adds to the container.
            return view == `object`
        }

        override fun getCount(): Int {
            return data?.size ?: 0
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val drag = DragPhotoView(container.context)
            // The exit gesture closes the whole activity, not just the page.
            drag.setOnExitListener(DragPhotoView.OnExitListener { finish() })
            drag.isEnabled = true
            drag.scaleType = ImageView.ScaleType.FIT_CENTER
            drag.maximumScale = 16f
            GlideUtil.display(container.context, data!![position], drag)
            container.addView(drag)
            return drag
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Only the view is removed; revisiting this position builds a new view and loads the
            // image again.
            container.removeView(`object` as View)
        }
    }

    companion object {

        /**
         * Any index is accepted here, because onCreate clamps it to the list bounds.
         */
        fun newIntent(aty: Activity, data: ArrayList<String>, index: Int = 0): Intent {
            val intent = Intent(aty, PicturePreviewActivity::class.java)
            intent.putExtra("index", index)
            intent.putExtra("data", data)
            return intent
        }
    }

}
