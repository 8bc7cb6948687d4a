/*
 * Builds each settings request on the CommonApi Retrofit service obtained from the repository
 * manager and returns the observable unsubscribed, leaving scheduling and subscription to the
 * presenter.
 */
package com.zenvevel.common.view.mvp.model

import android.app.Application
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.mvp.contract.SettingContract
import com.zenvevel.common.view.request.RPic
import com.zenvevel.common.view.request.RPush
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class SettingModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SettingContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun logout(): Observable<NetResponse<Any>> {
        // Logout carries no data of its own, so a bare Any instance is sent as the request body.
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).logout(Any())
    }

    override fun updatePic(picPath: String): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).updatePic(RPic(picPath))
    }

    override fun pushMsg(): Observable<NetResponse<Any>> {
        // The device token is read from shared preferences under the key device_token; the
        // remaining RPush arguments are fixed values.
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java)
                .MsgPush(RPush(DataHelper.getStringSF(mApplication, "device_token"), 0, 2, null))
    }
}
