package com.zenvevel.msgcenter.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.entity.ModuleRelationE
import com.zenvevel.msgcenter.request.RDelMsg
import com.zenvevel.msgcenter.request.RModuleRelation
import com.zenvevel.msgcenter.request.RUpdateMsg
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * One tab of the message centre: the messages of one type, paged, filtered by module, read and
 * deleted one by one or in a batch (position -1).
 */
interface MsgListContract {
    interface View : BaseListView {
        fun updateMsgType(list: List<ModuleRelationE>)
        fun updateMsg(listExt: NetListExt<MsgE>)
        /**
         * position -1 after a batch delete; otherwise the row to drop.
         */
        fun delSuccessful(position: Int)
        /**
         * position as in delSuccessful; isOperate is true when the message is to be opened once
         * marked.
         */
        fun markReadSuccessful(position: Int, isOperate: Boolean)
    }

    interface Model : IModel {
        fun queryMessageMsg(r: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>>
        /**
         * Modules under one parent module, for the type filter fed to updateMsgType.
         */
        fun queryRelation(r: RModuleRelation): Observable<NetResponse<NetListExt<ModuleRelationE>>>
        /**
         * msg_id 0 with comma-separated ids acts on a batch, both here and in delMessageMsg.
         */
        fun updateMessageMsg(r: RUpdateMsg): Observable<NetResponse<Any>>
        fun delMessageMsg(r: RDelMsg): Observable<NetResponse<Any>>
    }
}
