/*
 * Drives the leave form. It reads an optional leave to edit from the intent, keeps the chosen type
 * and dates in fields as the pickers return them, checks them on submit and sends an RLeaveAdd
 * through the presenter. The presenter's success callback broadcasts a reload, sets RESULT_OK and
 * closes the screen.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerLeaveAddComponent
import com.zenvevel.attendance.di.module.LeaveAddModule
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.contract.LeaveAddContract
import com.zenvevel.attendance.mvp.presenter.LeaveAddPresenter
import com.zenvevel.attendance.request.RLeaveAdd
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import java.util.Calendar
import kotlinx.android.synthetic.main.attend_activity_leave_add.*
import org.simple.eventbus.EventBus

/**
 * Applies for a leave ("type" = "add") or edits one ("type" = "edit", the leave in "leaveInfo"):
 * its type, first and last day and the explanation. An edited leave goes back for approval.
 */
class LeaveAddActivity : IBaseActivity<LeaveAddPresenter>(), LeaveAddContract.View, View.OnClickListener {

    /**
     * Non-null only in edit mode; its leave_id goes into the request and decides between editing
     * and creating.
     */
    private var leave: LeaveE? = null
    /** the leave_type, the position in attend_leave_type; 0 (all) is no type */
    private var type = 0
    /**
     * Dates as text, either picked or copied from the edited leave; empty means not chosen, which
     * submit rejects.
     */
    private var start = ""
    private var end = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        // The module gets this activity as the contract view, so presenter callbacks land here.
        DaggerLeaveAddComponent.builder()
            .appComponent(appComponent)
            .leaveAddModule(LeaveAddModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.attend_activity_leave_add

    override fun initData(savedInstanceState: Bundle?) {
        if (intent.getStringExtra("type") == "edit") {
            // as? yields null for a missing or wrong extra, so such an edit intent falls back to
            // the add form with the add title.
            leave = intent.getSerializableExtra("leaveInfo") as? LeaveE
        }
        // Must follow the read above, because the title depends on whether a leave was found.
        setTitle(if (leave == null) R.string.attend_leave_add else R.string.attend_leave_edit)
        tvRight.setText(R.string.attend_submit)
        leave?.let {
            type = it.leave_type
            // orEmpty turns a missing date into the empty, not-chosen state.
            start = it.leave_start.orEmpty()
            end = it.leave_end.orEmpty()
            // A type outside the array shows as blank, but it is kept and resubmitted unchanged.
            tvType.text = resources.getStringArray(R.array.attend_leave_type).getOrElse(type) { "" }
            tvStart.text = start
            tvEnd.text = end
            etContent.setText(it.leave_content)
        }
        tvRight.setOnClickListener(this)
        rlType.setOnClickListener(this)
        tvStart.setOnClickListener(this)
        tvEnd.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlType -> {
                // The first entry ("all") only filters the list; a leave has one of the others.
                val types = resources.getStringArray(R.array.attend_leave_type).drop(1)
                DialogUtil.showSinglePickDialog(this, getString(R.string.attend_leave_type), types,
                    object : DialogUtil.OnItemSelectedListener {
                        override fun onItemSelected(selStr: String, position: Int) {
                            // Undoes the drop(1) shift: the first shown entry, at position 0,
                            // becomes type 1.
                            type = position + 1
                            tvType.text = selStr
                        }
                    })
            }
            R.id.tvStart -> pickDate(start) {
                start = it
                tvStart.text = it
            }
            R.id.tvEnd -> pickDate(end) {
                end = it
                tvEnd.text = it
            }
            R.id.tvRight -> submit()
        }
    }

    /** A date picker (no time) opened on [current], or today while nothing is chosen. */
    private fun pickDate(current: String, onPicked: (String) -> Unit) {
        // The picker offers only last year, this year and next year.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        DialogUtil.showDatePickerDialog(this, object : DatePickerDialog.OnDateSelectedListener {
            override fun onDateSelected(values: IntArray?, names: Array<String>?, formatted: String?) {
                // A null formatted value leaves the earlier choice untouched.
                if (formatted != null) onPicked(formatted)
            }
        }, preDate = if (current.isEmpty()) null else TimeUtil.getDateIntArray(current),
            startYear = year - 1, endYear = year + 1, needTime = false)
    }

    private fun submit() {
        // Trimmed, so whitespace alone counts as no explanation.
        val content = etContent.text.toString().trim()
        // Branches are checked in order and only the first failure is shown, so the type is
        // reported before the dates and the dates before the content.
        when {
            type == 0 -> ToastUtil.show(this, R.string.attend_please_choose_leave_type)
            start.isEmpty() || end.isEmpty() -> ToastUtil.show(this, R.string.attend_please_choose_leave_date)
            // The last day may be the first one, never before it.
            TimeUtil.bigger(start, end) -> ToastUtil.show(this, R.string.attend_leave_end_before_start)
            content.isEmpty() -> ToastUtil.show(this, R.string.attend_please_input_leave_content)
            else -> {
                // Without a stored user the method returns quietly and nothing is sent.
                val user = DataHelper.getDeviceData<LoginE>(this, "user") ?: return
                // Whole days, both ends counted.
                val days = ((TimeUtil.getDateMills(end) - TimeUtil.getDateMills(start)) / 86_400_000L).toInt() + 1
                // For a leave from the 3rd to the 5th, whose midnights lie 172,800,000 ms apart,
                // that is 2 whole days, plus 1 gives 3. A leave_id of 0 makes the presenter create
                // rather than edit.
                mPresenter?.submit(RLeaveAdd(user.account_id, type, start, end, days, content,
                    account_name = user.account_name,
                    leave_time = TimeUtil.getCurrentTime(TimeUtil.DATE_FORMAT_2),
                    leave_id = leave?.leave_id ?: 0))
            }
        }
    }

    /**
     * The list and an open detail reload ("update_leave"), and the caller gets RESULT_OK.
     */
    override fun submitSuccessful() {
        EventBus.getDefault().post(1, "update_leave")
        // Set before finish so that the result is delivered to the caller.
        setResult(Activity.RESULT_OK)
        ToastUtil.show(this, R.string.submit_successful)
        finish()
    }
}
