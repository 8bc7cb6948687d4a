/*
 * Declares the add-camera pairing: the model returns an observable upload response, and the view
 * hears only of success.
 */
package com.zenvevel.hardware.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.hardware.request.RCameraAdd
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface CameraAddContract {
    interface View : BaseView {
        fun uploadSuccessful()
    }

    interface Model : IModel {
        fun uploadYsyVideo(r: RCameraAdd): Observable<NetResponse<Any>>
    }
}
