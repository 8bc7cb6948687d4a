/*
 * Loads one account's attendance for a month and turns it into per-day rows for the view.
 * queryAttend builds a year-month string, fetches the data through the model and unwraps the
 * response. It then maps each entry of date_list to a Triple of day number, morning status and
 * afternoon status. In the current month, days not yet reached and this afternoon (while it is
 * still morning) get 3 instead of the received status. Other months keep every status as received,
 * and the finished list goes to the view through updateData.
 */
package com.zenvevel.attendance.mvp.presenter

import android.app.Application
import com.zenvevel.attendance.mvp.contract.AttendanceContract
import com.zenvevel.attendance.request.RAttend
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.TimeUtil
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class AttendancePresenter @Inject constructor(
    model: AttendanceContract.Model,
    rootView: AttendanceContract.View
) :
    BasePresenter<AttendanceContract.Model, AttendanceContract.View>(model, rootView) {
    /**
     * These fields are injected after construction, so they are set only once the injector has
     * run; calling queryAttend before then throws on mErrorHandler.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mApplication: Application

    fun queryAttend(accountId: Int, year: Int, month: Int) {
        // The month is zero-padded to two digits, so month 3 gives "<year>-03"; the StringBuilder
        // wrap and toString yield the same text.
        val sel = StringBuilder("$year-${String.format(Locale.CHINA, "%02d", month)}").toString()

        mModel.queryAccountMonthAttend(RAttend(accountId, accountId, sel))
            .compose(RxUtils.load(mRootView, this))
            .map(NetAnyFunc())
            .map { it.date_list }
            //将数据转换成数组
            .map { t ->
                val list = ArrayList<Triple<Int, Int, Int>>()
                //当前月份
                if (year == Calendar.getInstance().get(Calendar.YEAR) && month == TimeUtil.getNowMonth()) {
                    //当天
                    val day = TimeUtil.getNowDay()
                    // List position is taken as the day, so index 0 becomes day 1. If today is day
                    // 10 and it is morning, days 1 to 9 keep both statuses, day 10 becomes (10,
                    // morning, 3) and days 11 onward become (i, 3, 3).
                    t.forEachIndexed { index, punchE ->
                        val i = index + 1
                        if (i <= day) {//在日期之前
                            //是今天 且为上午
                            if (i == day && TimeUtil.isAm()) {
                                list.add(Triple(i, punchE.attend_morning_status, 3))
                            } else {
                                list.add(
                                    Triple(
                                        i,
                                        punchE.attend_morning_status,
                                        punchE.attend_afternoon_status
                                    )
                                )
                            }
                        } else {//在日期之后
                            list.add(
                                Triple(
                                    i,
                                    3,
                                    3
                                )
                            )
                        }
                    }
                } else {
                    //整月
                    t.forEachIndexed { index, punchE ->
                        val i = index + 1
                        list.add(
                            Triple(
                                i,
                                punchE.attend_morning_status,
                                punchE.attend_afternoon_status
                            )
                        )
                    }
                }
                list
            }
            .subscribe(object : ErrorHandleSubscriber<ArrayList<Triple<Int, Int, Int>>>(mErrorHandler) {
                override fun onNext(t: ArrayList<Triple<Int, Int, Int>>) {
                    mRootView.updateData(t)
                }
            })
    }
}
