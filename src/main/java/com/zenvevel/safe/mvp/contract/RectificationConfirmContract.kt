/*
 * Declares the reply screen for a rectification, which has one upload and one success callback.
 */
package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.request.RRectificationReply
import io.reactivex.Observable

/**
 * Contract for replying to a rectification.
 */
interface RectificationConfirmContract {

    interface View : BaseView {
        /**
         * Takes no argument, as the reply upload returns only NetResponse<Any>.
         */
        fun submitSuccessful()
    }

    interface Model : IModel {
        fun uploadSafeRectifyReply(r: RRectificationReply): Observable<NetResponse<Any>>
    }
}
