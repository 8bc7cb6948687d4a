/*
 * Shows one leave, first from the copy passed as the "leaveInfo" extra and then from the copy the
 * presenter reads again by leave_id and hands back through updateInfo. Every redraw goes through
 * show, which sets the texts and works out which controls appear: the decision block once a
 * decision is made, the edit button for the applicant, and the approve and reject buttons for a
 * user with the permission. Approving, rejecting and a successful return from the edit screen all
 * end in another queryData, so the page settles on what the server holds after each change.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerLeaveDetailComponent
import com.zenvevel.attendance.di.module.LeaveDetailModule
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.contract.LeaveDetailContract
import com.zenvevel.attendance.mvp.presenter.LeaveDetailPresenter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.attend_activity_leave_detail.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * One leave ("leaveInfo"), read again from the server: while it waits, an approver (WorkerLeave
 * check permission) approves or rejects it with an opinion; its applicant edits it until it is
 * approved.
 */
class LeaveDetailActivity : IBaseActivity<LeaveDetailPresenter>(), LeaveDetailContract.View, View.OnClickListener {

    /**
     * exam_status values; the same numbers index the attend_exam_status array and are sent to
     * approvalLeave as the decision.
     */
    companion object {
        const val WAITING = 0
        const val APPROVED = 1
        const val REJECTED = 2
    }

    /**
     * Set in initData before any click can arrive, then replaced by each updateInfo, so clicks and
     * the permission callback act on the newest copy.
     */
    private lateinit var leave: LeaveE

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLeaveDetailComponent.builder()
            .appComponent(appComponent)
            .leaveDetailModule(LeaveDetailModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.attend_activity_leave_detail

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.attend_leave_detail)
        // The cast throws if the extra is absent or of another type, so every caller must pass a
        // LeaveE under this key, as PunchFragment does.
        leave = intent.getSerializableExtra("leaveInfo") as LeaveE
        btnPass.setOnClickListener(this)
        btnReject.setOnClickListener(this)
        btnEdit.setOnClickListener(this)
        // Drawn from the passed copy first so the page is filled while the re-read is pending.
        show(leave)
        mPresenter?.queryData(leave.leave_id)
    }

    override fun updateInfo(leave: LeaveE) {
        this.leave = leave
        show(leave)
    }

    private fun show(leave: LeaveE) {
        // getOrElse gives an empty text for a type outside the array, e.g. -1, instead of
        // throwing.
        tvType.text = resources.getStringArray(R.array.attend_leave_type).getOrElse(leave.leave_type) { "" }
        tvName.text = leave.account_name.defaultValue()
        tvDate.text = getString(R.string.attend_leave_range, leave.leave_start, leave.leave_end, leave.leave_days)
        tvContent.text = leave.leave_content.defaultValue()
        tvTime.text = leave.leave_time.defaultValue()
        tvStatus.text = resources.getStringArray(R.array.attend_exam_status).getOrElse(leave.exam_status) { "" }
        // Anything but 0 counts as decided, so both 1 and 2 show the approver's name and opinion.
        val decided = leave.exam_status != WAITING
        layoutExam.visibility = if (decided) View.VISIBLE else View.GONE
        tvExamName.text = leave.exam_account_name.defaultValue()
        tvReason.text = leave.leave_reason.defaultValue()

        val user = DataHelper.getDeviceData<LoginE>(this, "user")
        // Only the stored user whose account_id equals the leave's account_id_union sees edit, and
        // only until approval: user 7 on a leave of account 7 with status 2 (rejected) can still
        // edit it.
        btnEdit.visibility = if (user != null && user.account_id == leave.account_id_union && leave.exam_status != APPROVED) View.VISIBLE else View.GONE
        // Hidden on every redraw so a decided leave loses the buttons at once, without waiting for
        // a permission answer.
        layoutApproval.visibility = View.GONE
        if (!decided) {
            // The answer may come after another updateInfo, so the callback checks this.leave, the
            // current copy, rather than the argument it was shown with.
            PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.WorkerLeave,
                PermissionOperateUtil.Action.CHECK, needTip = false) { granted ->
                layoutApproval.visibility = if (granted && this.leave.exam_status == WAITING) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnPass -> mPresenter?.approvalLeave(APPROVED, leave.leave_id)
            // A rejection needs the opinion typed in the dialog; approval sends none.
            R.id.btnReject -> DialogUtil.showEditReasonDialog(this, listener = object : DialogUtil.OnDetermineListener {
                override fun onDetermine(content: String) {
                    mPresenter?.approvalLeave(REJECTED, leave.leave_id, content)
                }
            })
            R.id.btnEdit -> startActivityForResult(
                Intent(this, LeaveAddActivity::class.java).putExtra("type", "edit").putExtra("leaveInfo", leave), 1113
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the edit screen started with 1113 triggers a re-read; a cancelled
        // edit keeps what is shown.
        if (requestCode == 1113 && resultCode == Activity.RESULT_OK) mPresenter?.queryData(leave.leave_id)
    }

    /**
     * The decision is read back, and the list reloads ("update_leave").
     */
    override fun approvalSuccessful() {
        ToastUtil.show(this, R.string.submit_successful)
        // Subscribers tagged "update_leave" reload their lists; the payload 1 carries nothing they
        // use.
        EventBus.getDefault().post(1, "update_leave")
        mPresenter?.queryData(leave.leave_id)
    }
}
