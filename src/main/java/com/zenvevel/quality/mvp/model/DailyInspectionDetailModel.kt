/*
 * Serves the inspection detail screen. Its one contract method, querySafeDailyInspection, is
 * answered by the list query queryQualityDailyInspection, so the result is a page wrapper that the
 * caller narrows to one record. No state is kept.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.DailyInspectionE
import com.zenvevel.quality.mvp.contract.DailyInspectionDetailContract
import com.zenvevel.quality.request.RInspection
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Activity scoped. The safe-named query the presenter calls is answered by the quality one.
 */
@ActivityScope
class DailyInspectionDetailModel
/**
 * Dagger supplies the repository manager that the base model stores.
 */
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    DailyInspectionDetailContract.Model {

    // Field-injected after construction. Because it is lateinit, reading it before injection
    // throws.
    @Inject
    lateinit var mApplication: Application
    // Field-injected, with the same lateinit rule.
    @Inject
    lateinit var mGson: Gson

    // Adds nothing, but keeps the base teardown by calling super.
    override fun onDestroy() {
        super.onDestroy()
    }

    // The same query the inspection list uses, so the RInspection filter decides which record
    // comes back.
    override fun querySafeDailyInspection(r: RInspection): Observable<NetResponse<NetListExt<DailyInspectionE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityDailyInspection(r)
}
