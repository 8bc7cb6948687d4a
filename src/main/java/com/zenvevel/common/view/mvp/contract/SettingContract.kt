/*
 * Declares the settings screen's MVP contract: the model returns observables for avatar upload,
 * logout and push-message requests, and the view gets success callbacks for the first two.
 */
package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SettingContract {
    interface View : BaseView {
        fun updatePicSuccessful(picUrl: String?)
        fun loginOutSuccessful()
    }

    interface Model : IModel {
        fun updatePic(picPath: String): Observable<NetResponse<Any>>
        fun logout(): Observable<NetResponse<Any>>
        fun pushMsg(): Observable<NetResponse<Any>>
    }
}
