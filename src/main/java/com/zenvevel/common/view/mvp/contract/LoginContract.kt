package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.PermissionNode
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface LoginContract {
    interface View : BaseView {
        fun loginSuccessful()
    }

    interface Model : IModel {
        fun login(account: String, password: String): Observable<NetResponse<NetListExt<LoginE>>>
        fun queryAccountToOrgan(): Observable<NetResponse<NetListExt<PermissionNode>>>
    }
}
