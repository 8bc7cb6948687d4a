/*
 * Implements the home screen's Model by forwarding each query to the EviApi Retrofit service
 * obtained from the repository manager and returning its Observable untouched, so subscription,
 * threading and error handling are left to the caller. Dagger creates one per activity scope and
 * injects the Gson and Application fields after construction.
 */
package com.zenvevel.environmental.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.environmental.EviApi
import com.zenvevel.environmental.EviChartE
import com.zenvevel.environmental.EviLast
import com.zenvevel.environmental.REvi
import com.zenvevel.environmental.mvp.contract.EviHomeContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class EviHomeModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), EviHomeContract.Model {
    /**
     * Filled only after the constructor runs; reading a lateinit field before that throws.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Both queries take the same REvi and call different EviApi methods.
     */
    override fun queryProtectionEnvironmental(r: REvi): Observable<NetResponse<NetListExt<EviChartE>>> {
        return mRepositoryManager.obtainRetrofitService(EviApi::class.java).queryProtectionEnvironmental(r)
    }

    override fun queryProtectionEnvironmentalLast(r: REvi): Observable<NetResponse<NetListExt<EviLast>>> {
        return mRepositoryManager.obtainRetrofitService(EviApi::class.java).queryProtectionEnvironmentalLast(r)
    }
}
