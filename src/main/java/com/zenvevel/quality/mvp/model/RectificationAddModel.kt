/*
 * Serves the new-rectification screen by passing each contract call straight to QualityApi.
 * uploadSafeRectify goes to uploadQualityRectify, querySafeRectifyPosition goes to
 * queryQualityRectifyPosition, and queryOrgan keeps its name. No state is kept; every call fetches
 * the service and returns its Observable.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.RectificationLocateE
import com.zenvevel.quality.mvp.contract.RectificationAddContract
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RQueryLocate
import com.zenvevel.quality.request.RRectificationAdd
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Activity scoped. The safe-named methods the presenter calls are answered by the quality
 * rectification operations.
 */
@ActivityScope
class RectificationAddModel
/**
 * Dagger supplies the repository manager that the base model stores.
 */
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    RectificationAddContract.Model {

    // Field-injected after construction. Because it is lateinit, reading it before injection
    // throws.
    @Inject
    lateinit var mApplication: Application
    // Field-injected, with the same lateinit rule.
    @Inject
    lateinit var mGson: Gson

    // Adds nothing, but the super call must stay for the base teardown.
    override fun onDestroy() {
        super.onDestroy()
    }

    // The request is sent when the presenter subscribes; the response has no typed payload.
    override fun uploadSafeRectify(r: RRectificationAdd): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).uploadQualityRectify(r)

    // Suggestions come back as RectificationLocateE, whose toString is the address label.
    override fun querySafeRectifyPosition(r: RQueryLocate): Observable<NetResponse<NetListExt<RectificationLocateE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityRectifyPosition(r)

    // Same section query the lists use.
    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryOrgan(r)
}
