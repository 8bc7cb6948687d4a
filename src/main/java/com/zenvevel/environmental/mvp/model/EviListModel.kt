/*
 * Implements the list screen's Model with a single query that forwards the REvi request to the
 * EviApi Retrofit service from the repository manager and returns its Observable as is.
 */
package com.zenvevel.environmental.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.environmental.EviApi
import com.zenvevel.environmental.EviChartE
import com.zenvevel.environmental.REvi
import com.zenvevel.environmental.mvp.contract.EviListContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class EviListModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), EviListContract.Model {
    /**
     * Filled by field injection after construction; the lateinit fields throw if read before then.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application


    /**
     * Adds nothing to BaseModel's own cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun queryProtectionEnvironmental(r: REvi): Observable<NetResponse<NetListExt<EviChartE>>> {
        return mRepositoryManager.obtainRetrofitService(EviApi::class.java).queryProtectionEnvironmental(r)
    }
}
