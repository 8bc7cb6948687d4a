/*
 * Activity-scoped model backing the home contract. Each of its three queries gets the BimApi
 * Retrofit service from the repository manager and forwards the caller's request object unchanged.
 * The resulting Observable is returned as is, with nothing cached, mapped or filtered here.
 * Retrofit Observables are cold, so a request is only sent when the returned stream is subscribed.
 */
package com.zenvevel.bim.mvp.model

import android.app.Application
import com.zenvevel.bim.BimApi
import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.entity.UnitE
import com.zenvevel.bim.mvp.contract.HomeContract
import com.zenvevel.bim.request.RAllUnit
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE as BridgeUnitE
import com.zenvevel.common.view.request.RBridgeUnit
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Model层指的是数据仓库，把底层对象返回的数据，结果保存到实体类中，执行的是网络请求，
 * 或者做数据库存储
 * 不过它只是一个指挥官，实际的执行在它下面的Bean中
 */
@ActivityScope
class HomeModel @Inject constructor(repositoryManager: IRepositoryManager)
    : BaseModel(repositoryManager), HomeContract.Model {

    /**
     * lateinit and injected by Dagger after construction; accessing these before injection throws.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The RBridgeUnit request type comes from the common view package, unlike the bim request
     * types used by the other two queries.
     */
    override fun queryProjectInfoBridgeUnit(r: RBridgeUnit): Observable<NetResponse<NetListExt<BridgeUnitE>>> {
        return mRepositoryManager.obtainRetrofitService(BimApi::class.java)
                .queryProjectInfoBridgeUnit(r)

    }

    override fun queryAllUnitProjectInfo(r: RAllUnit): Observable<NetResponse<NetListExt<UnitE>>> {
        return mRepositoryManager.obtainRetrofitService(BimApi::class.java)
                .queryAllUnitProjectInfo(r)

    }

    override fun queryProgressRateSummary(r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>> {
        return mRepositoryManager.obtainRetrofitService(BimApi::class.java)
                .queryProgressRateSummary(r)
    }
}
