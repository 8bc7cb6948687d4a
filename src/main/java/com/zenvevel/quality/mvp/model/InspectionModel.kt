/*
 * Serves the daily inspection list fragment by passing both contract calls straight to QualityApi
 * under the same names. One call returns a page of inspections and the other the sections for the
 * filter. No state is kept; each call returns a fresh Observable for the presenter to subscribe.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.DailyInspectionE
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.InspectionContract
import com.zenvevel.quality.request.RInspection
import com.zenvevel.quality.request.ROrgan
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Fragment scoped, living as long as the inspection list.
 */
@FragmentScope
class InspectionModel
/**
 * Dagger supplies the repository manager, which the base model keeps as mRepositoryManager.
 */
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    InspectionContract.Model {

    // Field-injected after construction. Because it is lateinit, reading it before injection
    // throws.
    @Inject
    lateinit var mApplication: Application
    // Field-injected, with the same lateinit rule.
    @Inject
    lateinit var mGson: Gson

    // Adds nothing; super keeps the base teardown.
    override fun onDestroy() {
        super.onDestroy()
    }

    // The request is sent only when the presenter subscribes.
    override fun queryQualityDailyInspection(r: RInspection): Observable<NetResponse<NetListExt<DailyInspectionE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityDailyInspection(r)

    // The sections come back wrapped in a page, and the presenter unwraps them.
    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryOrgan(r)
}
