/*
 * Implements the danger list Model as a thin pass-through: each call gets the QualityApi Retrofit
 * service from the repository manager and returns its Observable unchanged. It is fragment-scoped
 * and built by constructor injection, and its Application and Gson fields are set afterwards.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.HiddenDangerE
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.HiddenDangerContract
import com.zenvevel.quality.request.RDanger
import com.zenvevel.quality.request.ROrgan
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class HiddenDangerModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    HiddenDangerContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // Only calls BaseModel.onDestroy and adds no cleanup.
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryOrgan(r)

    // Whatever RDanger carries is passed on as is; this method adds and checks nothing.
    override fun queryQualityTroubleList(r: RDanger): Observable<NetResponse<NetListExt<HiddenDangerE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityTroubleList(r)

}
