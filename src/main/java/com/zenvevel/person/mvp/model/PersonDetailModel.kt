/*
 * Backs the person-detail screen with three server calls: an account lookup, the account's
 * certificate list and the deletion of one certificate. Each is passed straight to PersonApi and
 * returned as an Observable for the presenter to subscribe to. Nothing here refreshes the list
 * after a delete; the view drops the row itself on success.
 */
package com.zenvevel.person.mvp.model

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.request.RCard
import com.zenvevel.person.request.RDelCard
import com.zenvevel.person.request.RPerson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class PersonDetailModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PersonDetailContract.Model {

    /**
     * Keeps the whole list wrapper; PersonDetailPresenter picks the row with the matching
     * account_id itself.
     */
    override fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryAccount(r)

    override fun queryWorkerCredentials(r: RCard): Observable<NetResponse<NetListExt<CardE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryWorkerCredentials(r)

    /**
     * The answer body is not read by the presenter; only success or failure counts.
     */
    override fun delWorkerCredentials(r: RDelCard): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).delWorkerCredentials(r)
}
