/*
 * Implements the day-report model over BeamApi. Field lookups are scoped by the stored permission
 * node id, the upload picks a create or update endpoint from the body's progress id, and the
 * grouped-history and component-group queries pass their input straight through. Every method gets
 * the Retrofit service from the repository manager and returns its Observable without subscribing,
 * so the caller decides threading and disposal.
 */
package com.zenvevel.beam.mvp.model

import android.app.Application

import com.zenvevel.beam.BeamApi
import com.zenvevel.beam.entity.BeamDailyProgressInfo
import com.zenvevel.beam.entity.BeamField
import com.zenvevel.beam.entity.ProjectInfoBridgeComponentGroupE
import com.zenvevel.beam.entity.QueryProjectInfoBridgeComponentGroupBody
import com.zenvevel.beam.entity.QueryWisdomBeamDailyProgressInfoGroupBody
import com.zenvevel.beam.entity.UploadBeamDailyProgressBody
import com.zenvevel.beam.mvp.contract.BeamDayReportContract
import com.zenvevel.beam.request.RBeam
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class BeamDayReportModel @Inject constructor(repositoryManager: IRepositoryManager):BaseModel(repositoryManager),
    BeamDayReportContract.Model {
    override fun queryWisdomBeamBeamField(): Observable<NetResponse<NetListExt<BeamField>>> {
        val obs = mRepositoryManager.obtainRetrofitService(BeamApi::class.java)
        // Read per call through mApplication, so that lateinit field must be injected first or
        // Kotlin throws UninitializedPropertyAccessException.
        val node_id = DataHelper.getIntergerSF(mApplication,"permission_node_id")
        return obs.queryWisdomBeamBeamField(RBeam(node_id))
    }

    override fun uploadWisdomBeamDailyProgress(body: UploadBeamDailyProgressBody): Observable<NetResponse<Any>> {
        // An id of 0 means a new record; otherwise the existing one is updated
        return if(body.wisdom_beam_daily_progress_id==0){
            // Both branches send the same body unchanged, so it must already carry every field the
            // chosen endpoint needs.
            mRepositoryManager.obtainRetrofitService(BeamApi::class.java).uploadWisdomBeamDailyProgress(
                body
            )
        }else{
            mRepositoryManager.obtainRetrofitService(BeamApi::class.java).updateWisdomBeamDailyProgress(
                body
            )
        }
    }

    /**
     * The caller builds the grouping body itself; unlike queryWisdomBeamBeamField, nothing from
     * stored preferences is added here.
     */
    override fun queryWisdomBeamDailyProgressInfoGroup(body: QueryWisdomBeamDailyProgressInfoGroupBody): Observable<NetResponse<NetListExt<BeamDailyProgressInfo>>> {
        return mRepositoryManager.obtainRetrofitService(BeamApi::class.java).queryWisdomBeamDailyProgressInfoGroup(body)
    }

    override fun queryProjectInfoBridgeComponentGroup(bridgeProjectId: Int): Observable<NetResponse<NetListExt<ProjectInfoBridgeComponentGroupE>>> {
        // The id is wrapped in QueryProjectInfoBridgeComponentGroupBody rather than sent bare.
        return mRepositoryManager.obtainRetrofitService(BeamApi::class.java).queryProjectInfoBridgeComponentGroup(
            QueryProjectInfoBridgeComponentGroupBody(bridgeProjectId)
        )
    }

    @Inject
    lateinit var mApplication:Application
    @Inject
    lateinit var mGson:Gson
    override fun onDestroy() {
        super.onDestroy()
    }
}
