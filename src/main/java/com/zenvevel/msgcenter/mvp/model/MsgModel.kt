/*
 * Gives the message activity its single request, the message query. The request goes unchanged to
 * MsgApi, and MsgPresenter subscribes to the Observable it returns.
 */
package com.zenvevel.msgcenter.mvp.model

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.MsgApi
import com.zenvevel.msgcenter.mvp.contract.MsgContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class MsgModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MsgContract.Model {

    /**
     * This is the same MsgApi call as MsgListModel.queryMessageMsg; the RQueryMsg built by the
     * caller decides what it asks for.
     */
    override fun queryMessageMsg(r: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>> =
        mRepositoryManager.obtainRetrofitService(MsgApi::class.java).queryMessageMsg(r)
}
