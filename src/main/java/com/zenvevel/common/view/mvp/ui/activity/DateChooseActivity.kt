/*
 * Shows a calendar whose selection mode comes from the "type" extra (default 2) and whose ability
 * to pick later dates comes from the "canAfter" extra (default true). Every layout set here goes
 * through the overridden setContentView, which moves the title bar down by the status bar height.
 * The confirm button reads the calendar's two-part selection, returns it as a Pair under "data"
 * with RESULT_OK, and finishes; if nothing is selected, it shows a toast instead.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MarginLayoutParamsCompat

import com.zenvevel.common.R
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.StatusBarUtil
import com.zenvevel.common.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_date_choose.*

class DateChooseActivity : AppCompatActivity() {

    private var type = 2
    private var laterEnable = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_date_choose)
        StatusBarUtil.setStatusBarTransparent(this)
        setTitle("")
        tvRight.text = getString(R.string.determine)
        type = intent.getIntExtra("type", 2)
        laterEnable = intent.getBooleanExtra("canAfter", true)
        calendarView.setEffect(type)
        // setCanAfter is only called to turn later dates off, so when the extra is true or absent
        // the calendar keeps its own setting.
        if (!laterEnable) calendarView.setCanAfter(laterEnable)
    }


    // onCreate calls this before it makes the status bar transparent. The top margin becomes the
    // status bar height, and start, end and bottom fall back to 0 when the layout params carry no
    // margins.
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // Push the title bar below the transparent status bar, keeping its other margins
        findViewById<View>(R.id.layout_title)?.let {
            DeviceUtil.setMargins(
                it,
                if (it.layoutParams is ViewGroup.MarginLayoutParams)
                    MarginLayoutParamsCompat.getMarginStart(it.layoutParams as ViewGroup.MarginLayoutParams) else 0,
                statusBarHeight,
                if (it.layoutParams is ViewGroup.MarginLayoutParams)
                    MarginLayoutParamsCompat.getMarginEnd(it.layoutParams as ViewGroup.MarginLayoutParams) else 0,
                if (it.layoutParams is ViewGroup.MarginLayoutParams)
                    (it.layoutParams as ViewGroup.MarginLayoutParams?)!!.bottomMargin else 0
            )
        }
    }



    // Takes a View so it fits the click-handler signature; the view itself is ignored.
    fun btnClick(view: View) {
        backWithData()
    }

    private fun backWithData() {
        // getSel2 hands the selection to a callback, so the result is set and the activity
        // finished only inside that callback.
        if (!calendarView.isEmpty()){
            calendarView.getSel2 { first, second ->
                Intent().also {
                    // first to second builds a kotlin.Pair, which is Serializable, so the receiver
                    // reads it back with getSerializableExtra.
                    it.putExtra("data", first to second)
                    setResult(Activity.RESULT_OK, it)
                }
                finish()
            }
        }else{
            ToastUtil.show(baseContext,"请选择日期")
        }
    }





}
