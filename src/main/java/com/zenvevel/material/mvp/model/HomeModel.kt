/*
 * Gives the material home screen one request stream: the organisation query, using whatever
 * section and type the caller puts in RQueryOrgan.
 */
package com.zenvevel.material.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.MaterialApi
import com.zenvevel.material.entity.QueryOrganE
import com.zenvevel.material.mvp.contract.HomeContract
import com.zenvevel.material.request.RQueryOrgan
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Model of the material home screen: passes each request to MaterialApi unchanged.
 */
@ActivityScope
class HomeModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HomeContract.Model {

    /**
     * Uses the same endpoint as the organisation query in the usage add/edit model.
     */
    override fun queryOrgan(r: RQueryOrgan): Observable<NetResponse<NetListExt<QueryOrganE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryOrgan(r)
    }
}
