/*
 * The View is told of a saved session through addSuccessful. The Model's uploadSafeEducation sends
 * an RUploadPreEducation and types the response body as Any, so it carries no data back.
 */
package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.request.RUploadPreEducation
import io.reactivex.Observable

/**
 * Contract for recording a pre-job education session.
 */
interface AddPreEducationContract {

    interface View : BaseView {
        fun addSuccessful()
    }

    interface Model : IModel {
        fun uploadSafeEducation(r: RUploadPreEducation): Observable<NetResponse<Any>>
    }
}
