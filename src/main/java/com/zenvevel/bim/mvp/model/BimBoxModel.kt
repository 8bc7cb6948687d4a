/*
 * Fragment-scoped model that turns each BIM box query into a call on the BimApi Retrofit service
 * taken from the repository manager. The progress query forwards the caller's request unchanged.
 * The road-base and beam-field queries build an OrganNodeBody from the integer stored under
 * "permission_node_id". Observables are returned untouched, so nothing is sent until they are
 * subscribed.
 */
package com.zenvevel.bim.mvp.model

import android.app.Application
import com.zenvevel.bim.BimApi
import com.zenvevel.bim.entity.BeamStaE
import com.zenvevel.bim.entity.OrganNodeBody
import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.entity.RoadBaseStat
import com.zenvevel.bim.mvp.contract.BimBoxContract
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Model层指的是数据仓库，把底层对象返回的数据，结果保存到实体类中，执行的是网络请求，
 * 或者做数据库存储
 * 不过它只是一个指挥官，实际的执行在它下面的Bean中
 */
@FragmentScope
class BimBoxModel @Inject constructor(repositoryManager: IRepositoryManager)
    : BaseModel(repositoryManager), BimBoxContract.Model {

    /**
     * Filled by Dagger member injection after construction; because these are lateinit, reading
     * them before injection throws.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun queryProgressRateSummary(r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>> {
        return mRepositoryManager.obtainRetrofitService(BimApi::class.java)
                .queryProgressRateSummary(r)

    }

    override fun queryRoadBaseBuildStat(): Observable<NetResponse<NetListExt<RoadBaseStat>>> {
        val p = mRepositoryManager.obtainRetrofitService(BimApi::class.java)
        // Read from stored preferences on every call, as in queryWisdomBeamBeamFieldSummary, so a
        // changed stored id is used by the next request.
        val organNodeId = DataHelper.getIntergerSF(mApplication, "permission_node_id")

        return p.queryRoadBaseBuildStat(OrganNodeBody(organNodeId))
    }

    override fun queryWisdomBeamBeamFieldSummary(): Observable<NetResponse<NetListExt<BeamStaE>>> {
        val p = mRepositoryManager.obtainRetrofitService(BimApi::class.java)
        val organNodeId = DataHelper.getIntergerSF(mApplication, "permission_node_id")

        return p.queryWisdomBeamBeamFieldSummary(OrganNodeBody(organNodeId))
    }
}
