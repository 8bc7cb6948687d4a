/*
 * Implements the add/edit hidden-danger Model by passing each request straight to the matching
 * SafeApi method, with no caching, mapping or error handling of its own. Each method gets the
 * SafeApi service from the repository manager at call time and returns its Observable unchanged.
 * Subscribing, threading and unwrapping NetResponse are therefore left to the caller.
 */
package com.zenvevel.safe.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.HiddenDangerAddContract
import com.zenvevel.safe.request.RAddDanger
import com.zenvevel.safe.request.RAddDangerReply
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.ROrgan
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * ActivityScope ties one instance to the activity component that injects it.
 */
@ActivityScope
class HiddenDangerAddModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        HiddenDangerAddContract.Model {

    /**
     * Field injection runs after construction, so reading these lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * Defers entirely to BaseModel's cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryOrgan(r)
    }

    override fun querySafeTrouble(r: RDanger): Observable<NetResponse<NetListExt<DangerDetail>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeTrouble(r)
    }

    /**
     * Sends a new hidden-danger record; updateSafeTrouble below sends the same RAddDanger shape to
     * edit an existing one.
     */
    override fun uploadSafeTrouble(r: RAddDanger): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .uploadSafeTrouble(r)
    }

    override fun updateSafeTrouble(r: RAddDanger): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .updateSafeTrouble(r)
    }

    /**
     * Rectification replies follow the same upload-versus-update split, using RAddDangerReply.
     */
    override fun uploadSafeTroubleRectify(r: RAddDangerReply): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .uploadSafeTroubleRectify(r)
    }

    override fun updateSafeTroubleRectify(r: RAddDangerReply): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .updateSafeTroubleRectify(r)
    }
}
