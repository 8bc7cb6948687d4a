/*
 * Contract for a video list screen: the Model's queryProtectionSandTable fetches VideoE items for
 * an RVideo request, and the View, a BaseListView, receives them through update, whose list may be
 * null.
 */
package com.zenvevel.bim.mvp.contract

import com.zenvevel.bim.entity.VideoE
import com.zenvevel.bim.request.RVideo
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface EleListContract {
    interface View: BaseListView {


        fun update(data: List<VideoE>?)
    }

    interface Model: IModel {

        fun queryProtectionSandTable(r: RVideo): Observable<NetResponse<NetListExt<VideoE>>>
    }
}
