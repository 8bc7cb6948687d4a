/*
 * Implements the bridge-select model by sending the given organ id to the bridge-unit endpoint of
 * BeamApi and returning the Observable unchanged. The Retrofit service is obtained from the
 * injected repository manager on each call, and nothing is sent until the returned Observable is
 * subscribed.
 */
package com.zenvevel.beam.mvp.model

import android.app.Application

import com.zenvevel.beam.BeamApi
import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE
import com.zenvevel.beam.entity.QueryProjectInfoBridgeUnitBody
import com.zenvevel.beam.mvp.contract.BeamBridgeSelectContract
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Under ActivityScope, one instance is shared within the hosting activity's component.
 */
@ActivityScope
class BeamBridgeSelectModel @Inject constructor(repositoryManager: IRepositoryManager):BaseModel(repositoryManager),
    BeamBridgeSelectContract.Model {
    override fun queryProjectInfoBridgeUnit(organIdUnion: Int): Observable<NetResponse<NetListExt<ProjectInfoBridgeUnitE>>> {
        return mRepositoryManager.obtainRetrofitService(BeamApi::class.java)
            .queryProjectInfoBridgeUnit(QueryProjectInfoBridgeUnitBody(organIdUnion))
    }

    @Inject
    lateinit var mApplication:Application
    @Inject
    lateinit var mGson:Gson
    override fun onDestroy() {
        super.onDestroy()
    }
}
