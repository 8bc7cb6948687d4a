/*
 * Implements the danger add Model by passing each call straight to the QualityApi Retrofit service
 * that it gets from the repository manager. No request is changed and no response is mapped, so
 * error handling and NetResponse unwrapping are left to subscribers. Dagger builds it through the
 * injected constructor and then fills in the Application and Gson fields. It is activity-scoped,
 * so one instance serves that activity's component.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.DangerDetail
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.HiddenDangerAddContract
import com.zenvevel.quality.request.RAddDanger
import com.zenvevel.quality.request.RAddDangerReply
import com.zenvevel.quality.request.RDanger
import com.zenvevel.quality.request.ROrgan
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class HiddenDangerAddModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    HiddenDangerAddContract.Model {

    // lateinit and field-injected: reading it before injection has run throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // Only calls BaseModel.onDestroy; this class holds no subscriptions of its own to release.
    override fun onDestroy() {
        super.onDestroy()
    }

    // The service is looked up on every call rather than kept in a field, and the same pattern
    // repeats in each method below.
    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryOrgan(r)

    override fun queryQualityTrouble(r: RDanger): Observable<NetResponse<NetListExt<DangerDetail>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityTrouble(r)

    override fun uploadQualityTrouble(r: RAddDanger): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).uploadQualityTrouble(r)

    override fun updateQualityTrouble(r: RAddDanger): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).updateQualityTrouble(r)

    override fun uploadQualityTroubleRectify(r: RAddDangerReply): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).uploadQualityTroubleRectify(r)

    override fun updateQualityTroubleRectify(r: RAddDangerReply): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).updateQualityTroubleRectify(r)

}
