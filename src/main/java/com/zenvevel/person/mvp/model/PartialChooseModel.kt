/*
 * Fetches, for the part picker, a section's build tree and the parts of one build node from
 * PersonApi through the injected repository manager. Each call returns an Observable that nobody
 * has subscribed to yet. The presenter adds loading, list unwrapping and error handling.
 */
package com.zenvevel.person.mvp.model

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.common.view.entity.PartialE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.PartialChooseContract
import com.zenvevel.person.request.RPartial
import com.zenvevel.person.request.RPartialChild
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class PartialChooseModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PartialChooseContract.Model {

    /**
     * Returns the tree nested as the server sends it; PartialChoosePresenter flattens it into rows
     * with their depths.
     */
    override fun queryBuildTree(r: RPartial): Observable<NetResponse<NetListExt<PartialE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryProjectInfoProjectBuildTree(r)

    /**
     * The request carries both the build node and the section id.
     */
    override fun queryParts(r: RPartialChild): Observable<NetResponse<NetListExt<PartialChildE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryProjectInfoProjectItem(r)
}
