package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.person.request.RAddEditCard
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * The form that adds a certificate to an account or edits one.
 */
interface CertificateAddContract {
    interface View : BaseView {
        fun submitSuccessful()
    }

    interface Model : IModel {
        /**
         * Adds a certificate. The same request type serves the edit in updateWorkerCredentials.
         */
        fun uploadWorkerCredentials(r: RAddEditCard): Observable<NetResponse<Any>>
        fun updateWorkerCredentials(r: RAddEditCard): Observable<NetResponse<Any>>
    }
}
