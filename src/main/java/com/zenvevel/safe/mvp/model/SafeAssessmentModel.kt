/*
 * Implements the safety-assessment Model by forwarding organization and assessment queries to
 * SafeApi. Each call gets the service from the repository manager and returns its Observable
 * unchanged.
 */
package com.zenvevel.safe.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.AssessmentE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.SafeAssessmentContract
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RSafeAssessment
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Unlike the other models here, it is FragmentScope, so one instance lives with the injecting
 * fragment's component.
 */
@FragmentScope
class SafeAssessmentModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        SafeAssessmentContract.Model {

    /**
     * These lateinit fields are filled by field injection, so they cannot be used from the
     * constructor.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryOrgan(r)
    }

    /**
     * RSafeAssessment carries the query, and the result list comes back wrapped in NetListExt
     * inside NetResponse.
     */
    override fun querySafeExamine(r: RSafeAssessment): Observable<NetResponse<NetListExt<AssessmentE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeExamine(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
