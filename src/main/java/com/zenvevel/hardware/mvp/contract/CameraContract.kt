/*
 * Declares the camera list pairing: the model queries one page of cameras, and the view receives
 * the list wrapper.
 */
package com.zenvevel.hardware.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.hardware.entity.CameraE
import com.zenvevel.hardware.request.RCamera
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface CameraContract {
    interface View : BaseListView {
        /**
         * Receives the whole list wrapper, so the view handles its paging data itself.
         */
        fun setListData(listExt: NetListExt<CameraE>)
    }

    interface Model : IModel {
        fun queryYsyVideo(r: RCamera): Observable<NetResponse<NetListExt<CameraE>>>
    }
}
