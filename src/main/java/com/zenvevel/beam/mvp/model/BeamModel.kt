/*
 * Fragment-scoped model that turns beam queries into Retrofit calls on BeamApi, each returning an
 * Observable of a NetResponse wrapping a NetListExt list. The field-stat query scopes itself by
 * the integer DataHelper stores under permission_node_id. The daily-progress query takes the field
 * id, page and search text from the caller, and the piece query forwards a ready-built RBeamPiece.
 * Nothing is sent until a presenter subscribes to the returned Observable.
 */
package com.zenvevel.beam.mvp.model

import android.app.Application

import com.zenvevel.beam.BeamApi
import com.zenvevel.beam.entity.BeamDailyProgressInfo
import com.zenvevel.beam.entity.BeamFieldStat
import com.zenvevel.beam.entity.BeamPieceE
import com.zenvevel.beam.entity.QueryWisdomBeamDailyProgressInfoGroupBody
import com.zenvevel.beam.mvp.contract.BeamContract
import com.zenvevel.beam.request.RBeam
import com.zenvevel.beam.request.RBeamPiece
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@FragmentScope
class BeamModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), BeamContract.Model {
    // Dagger fills this after construction, so mApplication must be injected before
    // queryWisdomBeamFieldPieceStat runs, or reading it throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryWisdomBeamFieldPieceStat(): Observable<NetResponse<NetListExt<BeamFieldStat>>> {
        return mRepositoryManager.obtainRetrofitService(BeamApi::class.java)
            .queryWisdomBeamFieldPieceStat(RBeam(DataHelper.getIntergerSF(mApplication, "permission_node_id")))
    }

    // The search key is sent as info_search; page is passed through unchanged for paging.
    override fun queryBeamDailyProgressInfo(
        page: Int,
        beam_field_id: Int,
        searchKey: String
    ): Observable<NetResponse<NetListExt<BeamDailyProgressInfo>>> {
        return mRepositoryManager.obtainRetrofitService(BeamApi::class.java).queryWisdomBeamDailyProgressInfoGroup(
            QueryWisdomBeamDailyProgressInfoGroupBody(
                beam_field_id,
                info_search = searchKey,
                page = page
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // This call reads no injected field, so it does not depend on member injection having run.
    override fun queryWisdomBeamPieceInfo(body: RBeamPiece): Observable<NetResponse<NetListExt<BeamPieceE>>> =
        mRepositoryManager.obtainRetrofitService(BeamApi::class.java).queryWisdomBeamPieceInfo(body)
}
