/*
 * Tests the PhotoPicker widget, built from an attribute set with show_add on and is_video set per
 * test. A picture result under request code 1013 adds a picture, and a new list given to
 * addNewItem replaces the old one. An AT_MOST width shrinks the picker to its cells. On a video
 * picker, tapping the add cell sets up a camera capped at 15 seconds, and the returned video is
 * added.
 */
package com.zenvevel.common.widget.multiview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import androidx.fragment.app.FragmentActivity
import com.jess.arms.integration.AppManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zenvevel.common.R
import com.zenvevel.common.util.PicSelUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhotoPickerTest {

    private fun picker(activity: Activity, video: Boolean = false): PhotoPicker {
        // show_add true gives the picker its add cell; is_video follows the argument.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.show_add, "true")
            .addAttribute(R.attr.is_video, video.toString()).build()
        // Set as the content view so the picker is attached to a window.
        return PhotoPicker(activity, attrs).also { activity.setContentView(it) }
    }

    @Test
    fun aTakenPictureIsAddedAndItsDeleteMarkRemovesIt() {
        val picker = picker(Robolectric.buildActivity(Activity::class.java).setup().get())
        assertEquals("only the add button", 1, picker.childCount)

        // The screen hands the watermark camera's result to the picker.
        picker.onActivityResult(1013, Activity.RESULT_OK, Intent().putExtra("filepath", "/photos/a.jpg"))
        // The picture goes before the add cell, which makes two children.
        assertEquals(listOf("/photos/a.jpg"), picker.getData2())
        assertEquals(2, picker.childCount)

        // Child 0 is the picture's cell, not the add cell.
        picker.getChildAt(0).findViewById<View>(R.id.btnDel).performClick()
        assertEquals(emptyList<String>(), picker.getData2())
        assertEquals(1, picker.childCount)
    }

    @Test
    fun aShorterNewListReplacesTheOldOne() {
        val picker = picker(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Three paths are given first, then one; the result holds only the one path.
        picker.addNewItem("/photos/a.jpg,/photos/b.jpg,/photos/c.jpg")
        picker.addNewItem("/photos/d.jpg")
        assertEquals(listOf("/photos/d.jpg"), picker.getData2())
        assertEquals("the photo and the add button", 2, picker.childCount)
    }

    @Test
    fun aWidthGivenAsAtMostIsUsed() {
        val picker = picker(Robolectric.buildActivity(Activity::class.java).setup().get())
        // With a 900 AT_MOST width and only the add cell, the measured width equals that cell's
        // width instead of 900.
        picker.measure(MeasureSpec.makeMeasureSpec(900, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertTrue(picker.measuredWidth > 0)
        assertEquals("shrunk to its one cell", picker.getChildAt(0).measuredWidth, picker.measuredWidth)
    }

    @Test
    fun theAddCellOfAVideoPickerRecordsFifteenSecondsAtMostAndTheVideoIsAdded() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Storage and camera permissions are granted up front, so the tap is not stopped by a
        // permission denial.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        AppManager.getAppManager().currentActivity = activity
        val picker = picker(activity, video = true)
        // Measured and laid out so that the add cell has real bounds to aim the touch at.
        picker.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST))
        picker.layout(0, 0, picker.measuredWidth, picker.measuredHeight)
        val add = picker.getChildAt(0)
        // A down event followed by an up event at the add cell's centre makes a click.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, add.left + add.width / 2f, add.top + add.height / 2f, 0))
        }
        // the camera the picker opens, as it is set up (the library may hold back a second opening within its double-tap time)
        assertEquals(15, PictureSelectionConfig.getInstance().recordVideoSecond)

        // The screen hands the camera's video to the picker.
        val video = PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = "/videos/a.mp4" }))
        // The video result uses PicSelUtil's video request code and carries a LocalMedia path
        // rather than a filepath extra.
        picker.onActivityResult(PicSelUtil.RESULT_VIDEO_CODE, Activity.RESULT_OK, video)
        assertEquals(listOf("/videos/a.mp4"), picker.getData2())
    }
}
