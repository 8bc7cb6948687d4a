/*
 * Declares the detail screen of one rectification. The model has two separate queries, one for the
 * record and one for its replies, and the view has one update method for each.
 */
package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.RectificationDetailE
import com.zenvevel.safe.entity.RectificationE
import com.zenvevel.safe.request.RRectification
import com.zenvevel.safe.request.RRectificationDetailList
import io.reactivex.Observable

/**
 * Contract for one rectification and the replies and denials made on it.
 */
interface RectificationDetailContract {

    interface View : BaseView {
        /**
         * Takes a single RectificationE, though the model's query returns a NetListExt, so the
         * caller picks the record out of that result.
         */
        fun updateDetail(data: RectificationE)
        /**
         * Takes a MutableList, so the view may change the list it is given.
         */
        fun updateReplyData(replies: MutableList<RectificationDetailE>)
    }

    interface Model : IModel {
        fun querySafeRectify(r: RRectification): Observable<NetResponse<NetListExt<RectificationE>>>
        fun querySafeRectifyReply(r: RRectificationDetailList): Observable<NetResponse<NetListExt<RectificationDetailE>>>
    }
}
