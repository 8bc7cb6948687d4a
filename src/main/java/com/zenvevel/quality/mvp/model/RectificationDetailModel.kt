/*
 * Serves the rectification detail screen with two separate queries. querySafeRectify is answered
 * by queryQualityRectify, the list query, so one order arrives inside a page wrapper.
 * querySafeRectifyReply is answered by queryQualityRectifyReply, which returns that order's
 * replies. The two queries share no state and can be subscribed in either order.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.RectificationDetailE
import com.zenvevel.quality.entity.RectificationE
import com.zenvevel.quality.mvp.contract.RectificationDetailContract
import com.zenvevel.quality.request.RRectification
import com.zenvevel.quality.request.RRectificationDetailList
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Activity scoped. The safe-named queries the presenter calls are answered by the quality
 * rectification queries.
 */
@ActivityScope
class RectificationDetailModel
/**
 * Dagger supplies the repository manager, which the base model keeps as mRepositoryManager.
 */
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    RectificationDetailContract.Model {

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

    // The same query the rectification list uses, so the RRectification filter decides which order
    // comes back.
    override fun querySafeRectify(r: RRectification): Observable<NetResponse<NetListExt<RectificationE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityRectify(r)

    // Each reply may carry a rejection and its own media lists.
    override fun querySafeRectifyReply(r: RRectificationDetailList): Observable<NetResponse<NetListExt<RectificationDetailE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityRectifyReply(r)
}
