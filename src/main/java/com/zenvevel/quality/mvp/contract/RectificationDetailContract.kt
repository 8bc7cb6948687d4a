package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.RectificationDetailE
import com.zenvevel.quality.entity.RectificationE
import com.zenvevel.quality.request.RRectification
import com.zenvevel.quality.request.RRectificationDetailList
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract for one rectification order with its replies. The model keeps the names the presenter
 * calls it by and answers them with the quality operations.
 */
interface RectificationDetailContract {
    interface View : BaseView {
        fun updateDetail(data: RectificationE)
        /**
         * The only view here taking a MutableList of rows.
         */
        fun updateReplyData(replies: MutableList<RectificationDetailE>)
    }

    interface Model : IModel {
        /**
         * Uses RRectification, the list's request type, for the single order updateDetail shows.
         */
        fun querySafeRectify(r: RRectification): Observable<NetResponse<NetListExt<RectificationE>>>
        /**
         * Replies come back with any rejection fields filled in the same row.
         */
        fun querySafeRectifyReply(r: RRectificationDetailList): Observable<NetResponse<NetListExt<RectificationDetailE>>>
    }
}
