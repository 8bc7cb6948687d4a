package com.zenvevel.beam.mvp.model

import android.app.Application

import com.zenvevel.beam.BeamApi
import com.zenvevel.beam.entity.BeamDailyProgress
import com.zenvevel.beam.entity.BeamDailyProgressBody
import com.zenvevel.beam.entity.BeamMonthlyPlan
import com.zenvevel.beam.entity.BeamMonthlyPlanBody
import com.zenvevel.beam.mvp.contract.BeamJournalContract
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
 * Fragment-scoped, unlike the other beam models, because the journal screen is a fragment.
 */
@FragmentScope
class BeamJournalModel @Inject constructor(repositoryManager: IRepositoryManager):BaseModel(repositoryManager),
    BeamJournalContract.Model {
    override fun queryWisdomBeamMonthlyPlan(queryTime: String, page: Int): Observable<NetResponse<NetListExt<BeamMonthlyPlan>>> {
        val obs = mRepositoryManager.obtainRetrofitService(BeamApi::class.java)
        // The stored permission node id is sent as the organ node, so the journal covers the
        // units under that node.
        val nodeId = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        return obs.queryWisdomBeamMonthlyPlan(BeamMonthlyPlanBody(queryTime, page,organ_node = nodeId))
    }

    override fun queryWisdomBeamDailyProgress(queryTime: String, page: Int): Observable<NetResponse<NetListExt<BeamDailyProgress>>> {
        val obs = mRepositoryManager.obtainRetrofitService(BeamApi::class.java)
        // The same node id is used as the daily progress filter, so both journal lists cover the
        // same units.
        val nodeId = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        return obs.queryWisdomBeamDailyProgress(BeamDailyProgressBody(queryTime, page,organ_node = nodeId))
    }

    @Inject
    lateinit var mApplication:Application
    @Inject
    lateinit var mGson:Gson
    override fun onDestroy() {
        super.onDestroy()
    }
}
