/*
 * Implements the process inspection Model by passing each request unchanged to the QualityApi
 * Retrofit service taken from the repository manager and returning that Observable as is. Being
 * fragment-scoped, it is shared within one fragment's component. The Application and Gson fields
 * are injected after construction.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.mvp.contract.ProcessContract
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RProcess
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class ProcessModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    ProcessContract.Model {

    @Inject
    lateinit var mApplication: Application
    // lateinit, so it can be used only after field injection has run.
    @Inject
    lateinit var mGson: Gson

    override fun queryQualityProcessInspection(r: RProcess): Observable<NetResponse<NetListExt<ProcessE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityProcessInspection(r)

    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryOrgan(r)

    // Adds nothing to BaseModel's teardown.
    override fun onDestroy() {
        super.onDestroy()
    }

}
