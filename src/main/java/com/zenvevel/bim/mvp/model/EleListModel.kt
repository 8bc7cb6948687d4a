/*
 * Activity-scoped model for the video list. queryProtectionSandTable passes the RVideo request
 * straight to the BimApi Retrofit service from the repository manager and returns its Observable
 * without transformation. Subscription, threading and error handling are left to the caller.
 */
package com.zenvevel.bim.mvp.model

import android.app.Application
import com.zenvevel.bim.BimApi
import com.zenvevel.bim.entity.VideoE
import com.zenvevel.bim.mvp.contract.EleListContract
import com.zenvevel.bim.request.RVideo
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Model层指的是数据仓库，把底层对象返回的数据，结果保存到实体类中，执行的是网络请求，
 * 或者做数据库存储
 * 不过它只是一个指挥官，实际的执行在它下面的Bean中
 */
@ActivityScope
class EleListModel @Inject constructor(repositoryManager: IRepositoryManager)
    : BaseModel(repositoryManager), EleListContract.Model {

    /**
     * Filled by Dagger member injection after the constructor runs; reading either before then
     * fails because the properties are lateinit.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun queryProtectionSandTable(r: RVideo): Observable<NetResponse<NetListExt<VideoE>>> {
        return mRepositoryManager.obtainRetrofitService(BimApi::class.java)
                .queryProtectionSandTable(r)
    }
}
