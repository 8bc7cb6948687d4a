/*
 * Implements the detail model by passing the caller's piece request straight to BeamApi and
 * returning the Observable, which yields a list even though the detail view shows one piece.
 */
package com.zenvevel.beam.mvp.model

import android.app.Application

import com.zenvevel.beam.BeamApi
import com.zenvevel.beam.entity.BeamPieceE
import com.zenvevel.beam.mvp.contract.BeamDetailContract
import com.zenvevel.beam.request.RBeamPiece
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class BeamDetailModel @Inject constructor(repositoryManager: IRepositoryManager):BaseModel(repositoryManager),
    BeamDetailContract.Model {
    /**
     * No node id or other stored value is added, so the filter is whatever the caller put in the
     * RBeamPiece.
     */
    override fun queryWisdomBeamPieceInfo(body: RBeamPiece): Observable<NetResponse<NetListExt<BeamPieceE>>> {
        return mRepositoryManager.obtainRetrofitService(BeamApi::class.java).queryWisdomBeamPieceInfo(body)
    }

    @Inject
    lateinit var mApplication:Application
    @Inject
    lateinit var mGson:Gson
    override fun onDestroy() {
        super.onDestroy()
    }
}
