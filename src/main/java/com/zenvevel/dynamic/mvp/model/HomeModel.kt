/*
 * Backs the news list with one network call: it asks the repository manager for the DynamicApi
 * Retrofit service and passes the request to it unchanged. The presenter then composes and
 * subscribes to the returned Observable, which is when the request goes out.
 */
package com.zenvevel.dynamic.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.dynamic.DynamicApi
import com.zenvevel.dynamic.entity.DynamicE
import com.zenvevel.dynamic.request.RQueryArticleNews
import io.reactivex.Observable
import com.zenvevel.dynamic.mvp.contract.HomeContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

/**
 * The news list's calls; each returns a cold Observable, sent when the presenter subscribes.
 */
@ActivityScope
class HomeModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), HomeContract.Model {
    /**
     * Injected after construction; as lateinit, reading it before injection throws.
     */
    @Inject
    lateinit var mGson: Gson

    /**
     * Injected the same way.
     */
    @Inject
    lateinit var mApplication: Application

    override fun queryArticleNews(r: RQueryArticleNews): Observable<NetResponse<NetListExt<DynamicE>>> {
        // The service is asked of the repository manager on each call rather than kept in a field,
        // and errors arrive through the Observable instead of being thrown here.
        return mRepositoryManager.obtainRetrofitService(DynamicApi::class.java).queryArticleNews(r)
    }
}
