/*
 * Serves the screen that rejects a reply. Its one call passes straight to QualityApi under the
 * same name, and it keeps no state.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.mvp.contract.RectificationRejectContract
import com.zenvevel.quality.request.RRectificationReject
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Activity scoped, for turning down one reply.
 */
@ActivityScope
class RectificationRejectModel
/**
 * Dagger supplies the repository manager for the base model.
 */
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    RectificationRejectContract.Model {

    // Field-injected after construction; reading it earlier throws.
    @Inject
    lateinit var mApplication: Application
    // Field-injected, with the same lateinit rule.
    @Inject
    lateinit var mGson: Gson

    // Adds nothing; super keeps the base teardown.
    override fun onDestroy() {
        super.onDestroy()
    }

    // The request is sent when the presenter subscribes, and only success matters.
    override fun denyQualityRectifyReply(r: RRectificationReject): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).denyQualityRectifyReply(r)
}
