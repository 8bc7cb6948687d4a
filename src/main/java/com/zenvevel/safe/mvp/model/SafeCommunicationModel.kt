/*
 * Queries the safety communication list. It is fragment-scoped, so each fragment component holding
 * the list gets its own instance.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.CommunicationE
import com.zenvevel.safe.request.RSafeCommunication
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.SafeCommunicationContract
import javax.inject.Inject

/**
 * Fragment-scoped model for the safety communication list.
 */
@FragmentScope
class SafeCommunicationModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        SafeCommunicationContract.Model {

    /**
     * Paging and the organisation and date filters travel inside RSafeCommunication. The
     * Observable is returned without a scheduler or error mapping.
     */
    override fun querySafeCommunicate(r: RSafeCommunication): Observable<NetResponse<NetListExt<CommunicationE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeCommunicate(r)
    }
}
