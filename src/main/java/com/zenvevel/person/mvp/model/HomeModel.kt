/*
 * Forwards the staff home's two requests, the counted organisation tree and the staff search, to
 * PersonApi. Each call fetches the service from the repository manager and returns its Observable
 * unchanged for the presenter to subscribe to.
 */
package com.zenvevel.person.mvp.model

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.HomeContract
import com.zenvevel.person.request.ROrgan
import com.zenvevel.person.request.RPerson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class HomeModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HomeContract.Model {

    /**
     * Counted tree, as opposed to OrgChooseModel's plain queryOrganTree.
     */
    override fun queryOrganAccountCountTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryOrganAccountCountTree(r)

    /**
     * The RPerson request carries the search input; the reply is a list wrapper of PersonE.
     */
    override fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryAccount(r)
}
