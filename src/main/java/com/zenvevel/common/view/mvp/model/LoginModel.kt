package com.zenvevel.common.view.mvp.model

import android.app.Application
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.PermissionNode
import com.zenvevel.common.view.mvp.contract.LoginContract
import com.zenvevel.common.view.request.RLogin
import com.zenvevel.common.view.request.ROperatePermission
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class LoginModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LoginContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun login(account: String, password: String): Observable<NetResponse<NetListExt<LoginE>>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).login(RLogin(account, password))
    }

    /**
     * The organisation nodes of the account that has just signed in.
     */
    override fun queryAccountToOrgan(): Observable<NetResponse<NetListExt<PermissionNode>>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java)
                .queryAccountToOrgan(ROperatePermission(DataHelper.getIntergerSF(mApplication, "accountId")))
    }
}
