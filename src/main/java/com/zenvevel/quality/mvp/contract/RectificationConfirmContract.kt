/*
 * Declares the single call for replying to a rectification order and the view's success hook.
 */
package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.request.RRectificationReply
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract for replying to a rectification order.
 */
interface RectificationConfirmContract {
    interface View : BaseView {
        /**
         * Called only after the reply upload succeeds.
         */
        fun submitSuccessful()
    }

    interface Model : IModel {
        /**
         * The response carries no typed payload.
         */
        fun uploadQualityRectifyReply(r: RRectificationReply): Observable<NetResponse<Any>>
    }
}
