/*
 * Implements the hidden-danger list Model as two pass-through calls to SafeApi. Each call gets the
 * service from the repository manager and returns its Observable untouched, so the subscriber
 * handles threading and NetResponse unwrapping.
 */
package com.zenvevel.safe.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.HiddenDangerE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.HiddenDangerContract
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.ROrgan
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class HiddenDangerModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        HiddenDangerContract.Model {

    /**
     * Filled by field injection after construction; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryOrgan(r)
    }

    /**
     * Uses the same RDanger type as HiddenDangerAddModel.querySafeTrouble, but this call yields
     * HiddenDangerE list items rather than DangerDetail.
     */
    override fun querySafeTroubleList(r: RDanger): Observable<NetResponse<NetListExt<HiddenDangerE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeTroubleList(r)
    }

}
