/*
 * Declares what the process inspection form and its model need. The form sends one RProcessAdd
 * either as a new upload or as an update.
 */
package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.request.RProcessAdd
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract for adding, editing or reapplying a process inspection.
 */
interface ProcessAddContract {
    interface View : BaseView {
        /**
         * Called after either upload or update succeeds.
         */
        fun onSuccessful()
        /**
         * Fills the section picker.
         */
        fun setOrganList(list: List<OrganE>)
    }

    interface Model : IModel {
        /**
         * For a new record or a reapplication.
         */
        fun uploadQualityProcessInspection(r: RProcessAdd): Observable<NetResponse<Any>>
        /**
         * For an edit of an existing record.
         */
        fun updateQualityProcessInspection(r: RProcessAdd): Observable<NetResponse<Any>>
    }
}
