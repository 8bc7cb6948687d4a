package com.zenvevel.common.widget.multiview

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zenvevel.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotoPickerTest {

    @Test
    fun aTakenPictureIsAddedAndItsDeleteMarkRemovesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With show_add set, the picker starts with its add button as its only child.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.show_add, "true").build()
        val picker = PhotoPicker(activity, attrs)
        activity.setContentView(picker)
        assertEquals("only the add button", 1, picker.childCount)

        // The screen hands the watermark camera's result to the picker.
        picker.onActivityResult(1013, Activity.RESULT_OK, Intent().putExtra("filepath", "/photos/a.jpg"))
        // The path is kept exactly as the result handed it over.
        assertEquals(listOf("/photos/a.jpg"), picker.getData2())
        assertEquals(2, picker.childCount)

        // The photo is child 0 and the add button stays last.
        picker.getChildAt(0).findViewById<View>(R.id.btnDel).performClick()
        assertEquals(emptyList<String>(), picker.getData2())
        assertEquals(1, picker.childCount)
    }
}
