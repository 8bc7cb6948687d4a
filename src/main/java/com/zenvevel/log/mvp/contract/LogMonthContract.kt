/*
 * Mirrors the daily-progress contract for month plans: the model loads organ entries and uploads
 * an UploadProgressRateRateMonthPlan body, and the view gets the section list and a success
 * callback.
 */
package com.zenvevel.log.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.entity.Organ
import com.zenvevel.log.entity.UploadProgressRateRateMonthPlan
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface LogMonthContract {
    interface View : BaseView {
        fun setSectionList(list: List<Organ>)
        fun reportSuccess()
    }

    interface Model : IModel {
        fun queryOrgan():Observable<NetResponse<NetListExt<Organ>>>
        fun uploadProgressRateRateMonthPlan(body: UploadProgressRateRateMonthPlan):Observable<NetResponse<Any>>
    }
}
