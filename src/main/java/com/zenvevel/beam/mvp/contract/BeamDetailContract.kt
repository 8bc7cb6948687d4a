/*
 * Pairs a model that queries piece info with a view that is updated from one piece.
 */
package com.zenvevel.beam.mvp.contract

import com.zenvevel.beam.entity.BeamPieceE
import com.zenvevel.beam.request.RBeamPiece
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface BeamDetailContract {
    interface View : BaseView{
        /**
         * Takes a single piece while the model returns a list, so the caller has to pick one
         * element.
         */
        fun updateBeamPiece(piece: BeamPieceE)
    }
    interface Model : IModel{
        fun queryWisdomBeamPieceInfo(body: RBeamPiece):Observable<NetResponse<NetListExt<BeamPieceE>>>
    }
}
