/*
 * Serves the person list screen with one organisation's accounts, a page at a time, and with the
 * deletion of an account. Both calls go straight to PersonApi through the repository manager and
 * come back as Observables.
 */
package com.zenvevel.person.mvp.model

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.PersonContract
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RPersonDel
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class PersonModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PersonContract.Model {

    /**
     * The page and page size come inside RPerson; PersonPresenter uses HomePresenter.PAGE_SIZE.
     */
    override fun queryOrganAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryOrganAccount(r)

    /**
     * Deletes by account id alone, taken from the tapped PersonE.
     */
    override fun delAccount(r: RPersonDel): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).delAccount(r)
}
