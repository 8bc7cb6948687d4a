/*
 * Forwards the message tab's four requests to the MsgApi service. Each method passes its request
 * object unchanged to the MsgApi method of the same name and returns that Observable as it is.
 * Subscribing, threading and error handling are left to MsgListPresenter.
 */
package com.zenvevel.msgcenter.mvp.model

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.MsgApi
import com.zenvevel.msgcenter.entity.ModuleRelationE
import com.zenvevel.msgcenter.mvp.contract.MsgListContract
import com.zenvevel.msgcenter.request.RDelMsg
import com.zenvevel.msgcenter.request.RModuleRelation
import com.zenvevel.msgcenter.request.RUpdateMsg
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Fragment scope: each fragment component that binds this model holds one instance of it.
 */
@FragmentScope
class MsgListModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MsgListContract.Model {

    /**
     * Fetches the service through the repository manager on each call instead of keeping it in a
     * field.
     */
    private fun api() = mRepositoryManager.obtainRetrofitService(MsgApi::class.java)

    override fun queryMessageMsg(r: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>> = api().queryMessageMsg(r)

    override fun queryRelation(r: RModuleRelation): Observable<NetResponse<NetListExt<ModuleRelationE>>> = api().queryRelation(r)

    override fun updateMessageMsg(r: RUpdateMsg): Observable<NetResponse<Any>> = api().updateMessageMsg(r)

    override fun delMessageMsg(r: RDelMsg): Observable<NetResponse<Any>> = api().delMessageMsg(r)
}
