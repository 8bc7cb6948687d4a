/*
 * Declares a paged list view and a model with three queries: daily-progress info by page, field id
 * and search key; per-field piece statistics; and piece info from a request body. Each result
 * reaches the view through its own update method.
 */
package com.zenvevel.beam.mvp.contract

import com.zenvevel.beam.entity.BeamDailyProgressInfo
import com.zenvevel.beam.entity.BeamFieldStat
import com.zenvevel.beam.entity.BeamPieceE
import com.zenvevel.beam.request.RBeamPiece
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface BeamContract {
    interface View : BaseListView{
        fun updateData(listExt: NetListExt<BeamDailyProgressInfo>)
        fun updateData2(listExt: NetListExt<BeamPieceE>)
        /**
         * Takes a bare list, unlike the two paged updates, which keep the NetListExt wrapper.
         */
        fun updateWisdomBeamBeamField(result:List<BeamFieldStat>)
    }
    interface Model : IModel{
        fun queryBeamDailyProgressInfo(page:Int, beam_field_id:Int, searchKey:String):Observable<NetResponse<NetListExt<BeamDailyProgressInfo>>>
        fun queryWisdomBeamFieldPieceStat():Observable<NetResponse<NetListExt<BeamFieldStat>>>
        fun queryWisdomBeamPieceInfo(body:RBeamPiece):Observable<NetResponse<NetListExt<BeamPieceE>>>
    }
}
