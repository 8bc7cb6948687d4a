/*
 * Serves the add-inspection screen by passing each contract call straight to QualityApi.
 * uploadSafeDailyInspection goes to uploadQualityDailyInspection, querySafeDailyInspectionPosition
 * goes to queryQualityDailyInspectionPosition, and queryOrgan keeps its name. No state is kept
 * between calls.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.InspectionLocateE
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.DailyInspectionAddContract
import com.zenvevel.quality.request.RInspectionAdd
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RQueryLocate
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Activity scoped. The safe-named methods the presenter calls are answered by the quality
 * daily inspection operations.
 */
@ActivityScope
class DailyInspectionAddModel
/**
 * Dagger supplies the repository manager. The base model holds it as mRepositoryManager, and every
 * query below goes through it.
 */
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    DailyInspectionAddContract.Model {

    // Field-injected after construction. Because it is lateinit, reading it before injection
    // throws.
    @Inject
    lateinit var mApplication: Application
    // Field-injected like mApplication and bound by the same lateinit rule.
    @Inject
    lateinit var mGson: Gson

    // Adds nothing of its own, but the super call must stay so the base teardown still runs.
    override fun onDestroy() {
        super.onDestroy()
    }

    // Fetches the QualityApi service on each call and returns the Observable unsubscribed. The
    // presenter chooses threads and subscribes.
    override fun uploadSafeDailyInspection(r: RInspectionAdd): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).uploadQualityDailyInspection(r)

    // Address suggestions come back as InspectionLocateE, whose toString is its label.
    override fun querySafeDailyInspectionPosition(r: RQueryLocate): Observable<NetResponse<NetListExt<InspectionLocateE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityDailyInspectionPosition(r)

    // Same section query the lists use.
    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryOrgan(r)
}
