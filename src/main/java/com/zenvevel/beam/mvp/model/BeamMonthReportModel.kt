/*
 * Activity-scoped model behind the monthly beam report: it lists beam fields for the stored
 * permission_node_id, lists component groups for a bridge project, and saves a monthly plan. Every
 * call obtains the BeamApi Retrofit service from the repository manager and returns an Observable
 * for the presenter to subscribe to. The beam-field query reads mApplication, so field injection
 * must already have run.
 */
package com.zenvevel.beam.mvp.model

import android.app.Application

import com.zenvevel.beam.BeamApi
import com.zenvevel.beam.entity.BeamField
import com.zenvevel.beam.entity.ProjectInfoBridgeComponentGroupE
import com.zenvevel.beam.entity.QueryProjectInfoBridgeComponentGroupBody
import com.zenvevel.beam.entity.UploadBeamMonthPlanBody
import com.zenvevel.beam.mvp.contract.BeamMonthReportContract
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
class BeamMonthReportModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), BeamMonthReportContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryWisdomBeamBeamField(): Observable<NetResponse<NetListExt<BeamField>>> {
        return mRepositoryManager.obtainRetrofitService(BeamApi::class.java)
            .queryWisdomBeamBeamField(RBeam(DataHelper.getIntergerSF(mApplication, "permission_node_id")))
    }

    // The same UploadBeamMonthPlanBody goes to one of two endpoints: isModify true sends it to
    // updateWisdomBeamMonthlyPlan and false sends it to uploadWisdomBeamMonthlyPlan. The response
    // is typed NetResponse of Any, so callers get no typed payload back.
    override fun uploadWisdomBeamMonthlyPlan(body: UploadBeamMonthPlanBody, isModify: Boolean): Observable<NetResponse<Any>> {
        return if (isModify)
            mRepositoryManager.obtainRetrofitService(BeamApi::class.java).updateWisdomBeamMonthlyPlan(body)
        else
            mRepositoryManager.obtainRetrofitService(BeamApi::class.java).uploadWisdomBeamMonthlyPlan(body)
    }

    // The bridge project id is the only value passed into the request body.
    override fun queryProjectInfoBridgeComponentGroup(bridgeProjectId: Int): Observable<NetResponse<NetListExt<ProjectInfoBridgeComponentGroupE>>> {
        return mRepositoryManager.obtainRetrofitService(BeamApi::class.java)
            .queryProjectInfoBridgeComponentGroup(
                QueryProjectInfoBridgeComponentGroupBody(
                    bridgeProjectId
                )
            )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
