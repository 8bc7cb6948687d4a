/*
 * Builds a month's daily punch list and fetches a day's leave record for the view. queryData asks
 * the model for a month's attendance and maps the reply through NetAnyFunc to an AttendE. It then
 * turns that into one PunchE per day, newest first: days the reply includes keep the reply's
 * record, and missing days get an entry that carries only the date. queryLeave reads the logged-in
 * account from device data and asks for leave on a given date. Both methods compose RxUtils.load
 * with the view and this presenter, and report errors through the injected RxErrorHandler.
 */
package com.zenvevel.attendance.mvp.presenter

import android.app.Application
import com.zenvevel.attendance.entity.AttendE
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.entity.PunchE
import com.zenvevel.attendance.mvp.contract.PunchContract
import com.zenvevel.attendance.request.RAttend
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.entity.LoginE
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import io.reactivex.functions.Function
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@FragmentScope
class PunchPresenter @Inject
constructor(model: PunchContract.Model, rootView: PunchContract.View) : BasePresenter<PunchContract.Model, PunchContract.View>(model, rootView) {
    // Injected by field after the constructor runs, so it must not be read before injection
    // completes.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    // month is 1-based, e.g. year 2024, month 3 queries "2024-03". accountId fills both account_id
    // and account_id_union.
    fun queryData(accountId: Int, year: Int, month: Int) {
        val monthS = String.format(Locale.CHINA, "%02d", month)
        val ym = "${year}-${monthS}"
        mModel.queryAccountMonthAttend(RAttend(accountId, accountId, ym))
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .map(object : Function<AttendE, ArrayList<PunchE>> {
                    // Turns the sparse date_list into a dense list with exactly maxDay entries.
                    override fun apply(t: AttendE): ArrayList<PunchE> {
                        //最大天数
                        var maxDay: Int
                        val calendar = Calendar.getInstance()
                        val now_year = calendar.get(Calendar.YEAR)
                        // Calendar.MONTH is 0-based, which is why it is compared with month - 1.
                        val now_month = calendar.get(Calendar.MONTH)
                        if (now_year == year && now_month == month - 1) {
                            // In the current month the list stops at today, e.g. querying 2024
                            // month 3 on 10 March gives maxDay 10, so there are no rows for later
                            // days.
                            maxDay = calendar.get(Calendar.DAY_OF_MONTH)
                        } else {
                            // Any other month takes its day count from TimeUtil.getMaxDayOfMonth,
                            // called with the 0-based month.
                            maxDay = TimeUtil.getMaxDayOfMonth(year, month - 1)
                        }
                        val items = ArrayList<PunchE>()
                        // Counting down puts the newest day first, e.g. for maxDay 10 the dates
                        // run from 2024-03-10 to 2024-03-01.
                        for (day in maxDay downTo 1) {
                            val dayS = String.format(Locale.CHINA, "%02d", day)
                            val date = "${ym}-${dayS}"
                            val p = PunchE(punch_date = date)
                            // indexOf compares with equals, so a reply record is used only if it
                            // equals this probe, which holds just punch_date. If several records
                            // match, the first one wins.
                            val index = t.date_list.indexOf(p)
                            if (index != -1) {
                                items.add(t.date_list[index])
                            } else {
                                // There is no matching record, so the probe with only the date is
                                // added and the day still gets a row.
                                items.add(p)
                            }
                        }
                        return items
                    }
                })
                .subscribe(object : ErrorHandleSubscriber<List<PunchE>>(mErrorHandler) {
                    override fun onNext(t: List<PunchE>) {
                        mRootView.updateData(t)
                    }
                })
    }

    fun queryLeave(date: String, afternoon_status: Int = 0, morning_status: Int = 0) {
        // The device data stored under "user" must be a LoginE, because the as-cast throws on any
        // other value, including null.
        val account_id = (DataHelper.getDeviceData(mApplication, "user") as LoginE).account_id
        // date is passed as leave_date. Both status flags default to 0 when the caller leaves them
        // out.
        mModel.queryWorkerLeave(RLeave(account_id_union = account_id, afternoon_status = afternoon_status, morning_status = morning_status, leave_date = date))
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<LeaveE>(mErrorHandler) {
                    override fun onNext(t: LeaveE) {
                        // This is reached only on success, since errors are passed to
                        // mErrorHandler instead.
                        mRootView.updateLeave(t)
                    }
                })
    }
}
