/*
 * Pairs a view and a model for entering daily progress: the model loads organ entries for the
 * section list and uploads a daily-progress body, and the view gets setSectionList and
 * reportSuccess callbacks.
 */
package com.zenvevel.log.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.entity.Organ
import com.zenvevel.log.entity.UploadProgressRateRateDailyProgressBody
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface LogDayContract {
    interface View : BaseView {
        fun setSectionList(list: List<Organ>)
        fun reportSuccess()
    }

    interface Model : IModel {
        fun queryOrgan():Observable<NetResponse<NetListExt<Organ>>>
        fun uploadProgressRateRateDailyProgress(body: UploadProgressRateRateDailyProgressBody):Observable<NetResponse<Any>>
    }
}
