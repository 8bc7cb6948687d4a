/*
 * Sends the certificate form's add and edit requests to PersonApi. Both take the same
 * RAddEditCard, so whether a certificate is created or changed depends only on which method the
 * caller picks.
 */
package com.zenvevel.person.mvp.model

import com.zenvevel.common.base.NetResponse
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.CertificateAddContract
import com.zenvevel.person.request.RAddEditCard
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class CertificateAddModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), CertificateAddContract.Model {

    /**
     * Add path: the RAddEditCard goes unchanged to PersonApi's upload call.
     */
    override fun uploadWorkerCredentials(r: RAddEditCard): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).uploadWorkerCredentials(r)

    /**
     * Edit path: the same request type goes to the update endpoint instead.
     */
    override fun updateWorkerCredentials(r: RAddEditCard): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).updateWorkerCredentials(r)
}
