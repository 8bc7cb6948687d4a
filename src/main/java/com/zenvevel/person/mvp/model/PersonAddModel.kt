/*
 * Gives the person-add screen four server calls through PersonApi: creating an account, updating
 * one, listing service companies and encoding a password. Each returns an Observable built from
 * the repository manager's Retrofit service. The presenter chooses between upload and update by
 * account_id, and calls tryEncode before either one when a password is given.
 */
package com.zenvevel.person.mvp.model

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.person.PersonApi
import com.zenvevel.person.entity.ServiceCompanyE
import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.request.RPersonAddEdit
import com.zenvevel.person.request.RServiceCompany
import com.zenvevel.person.request.RTryEncode
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class PersonAddModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PersonAddContract.Model {

    /**
     * Takes the same request type as updateAccount; the presenter sends here only when account_id
     * is 0.
     */
    override fun uploadAccount(r: RPersonAddEdit): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).uploadAccount(r)

    override fun updateAccount(r: RPersonAddEdit): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).updateAccount(r)

    /**
     * The presenter sends the stored permission node, or 0 when that node is -1.
     */
    override fun queryServiceCompany(r: RServiceCompany): Observable<NetResponse<NetListExt<ServiceCompanyE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryProjectInfoServiceCompany(r)

    /**
     * The answer is typed Any because the presenter accepts either a plain string or a map holding
     * account_password.
     */
    override fun tryEncode(r: RTryEncode): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).tryEncode(r)
}
