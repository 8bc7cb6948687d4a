/*
 * Declares the deny screen for a rectification reply, which has one upload and one success
 * callback.
 */
package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.request.RRectificationReject
import io.reactivex.Observable

/**
 * Contract for denying the latest reply to a rectification.
 */
interface RectificationRejectContract {

    interface View : BaseView {
        /**
         * Takes no argument, as the deny call returns only NetResponse<Any>.
         */
        fun submitSuccessful()
    }

    interface Model : IModel {
        fun denySafeRectifyReply(r: RRectificationReject): Observable<NetResponse<Any>>
    }
}
