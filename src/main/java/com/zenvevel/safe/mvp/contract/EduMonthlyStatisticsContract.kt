package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.EduMonthlyStatisticsE
import com.zenvevel.safe.request.REduMonthlyStatistics
import io.reactivex.Observable

/**
 * Contract for the calendar of one organisation's education sessions, a month at a time.
 */
interface EduMonthlyStatisticsContract {

    interface View : BaseView {
        /**
         * Receives the entries as a plain list, already unwrapped from the NetListExt the model
         * returns.
         */
        fun setListData(list: List<EduMonthlyStatisticsE>)
    }

    interface Model : IModel {
        /**
         * One request covers one month of one organisation's sessions.
         */
        fun querySafeEducationMonthStat(r: REduMonthlyStatistics): Observable<NetResponse<NetListExt<EduMonthlyStatisticsE>>>
    }
}
