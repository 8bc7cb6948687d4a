/*
 * Serves the rectification list fragment by passing both contract calls straight to QualityApi
 * under the same names. One call returns a page of orders and the other the sections for the
 * filter. No state is kept; each call returns a fresh Observable.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.RectificationE
import com.zenvevel.quality.mvp.contract.RectificationContract
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RRectification
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Fragment scoped, living as long as the rectification list.
 */
@FragmentScope
class RectificationModel
/**
 * Dagger supplies the repository manager that the base model stores.
 */
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    RectificationContract.Model {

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
    override fun queryQualityRectify(r: RRectification): Observable<NetResponse<NetListExt<RectificationE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityRectify(r)

    // The sections come back wrapped in a page, which the caller has to unwrap.
    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryOrgan(r)
}
