/*
 * Declares the single call for rejecting a reply and the view's success hook.
 */
package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.request.RRectificationReject
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract for turning down a reply to a rectification order.
 */
interface RectificationRejectContract {
    interface View : BaseView {
        /**
         * Called only after the rejection is accepted.
         */
        fun submitSuccessful()
    }

    interface Model : IModel {
        /**
         * The response carries no typed payload.
         */
        fun denyQualityRectifyReply(r: RRectificationReject): Observable<NetResponse<Any>>
    }
}
