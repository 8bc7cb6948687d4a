package com.zenvevel.msgcenter.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * The message centre: the unread counts of its two tabs.
 */
interface MsgContract {
    /**
     * Fed by MsgPresenter.getNewMsgCount, once per tab type.
     */
    interface View : BaseView {
        /**
         * [count] unread messages of type [msg_type]; isOperate when a user's action changed it,
         * so the lists follow.
         */
        fun updateMsgCount(msg_type: Int, count: Int, isOperate: Boolean)
    }

    interface Model : IModel {
        /**
         * Same endpoint as the list's query; here it is asked for unread only, unpaged, and only
         * total_count is used.
         */
        fun queryMessageMsg(r: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>>
    }
}
