/*
 * Activity-scoped implementation of MainContract.Model that turns each call into a Retrofit
 * request through the repository manager. Five queries go to AppApi and pass the caller's request
 * unchanged. The version check goes to CommonApi with a caller-given url. Only queryAccount builds
 * its own request, from a value in shared preferences, and it reads mApplication, so field
 * injection must be done before it is called.
 */
package com.zenvevel.g360.mvp.model

import android.app.Application

import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE as BridgeUnitE
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RBridgeUnit
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.g360.entity.ProgressParentE
import com.zenvevel.g360.entity.ProjectInfoE
import com.zenvevel.g360.mvp.AppApi
import com.zenvevel.g360.mvp.contract.MainContract
import com.zenvevel.g360.request.RDevice
import com.zenvevel.g360.request.RPerson
import com.zenvevel.g360.request.RProjectInfo
import com.zenvevel.g360.request.RQueryProgress
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class MainModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MainContract.Model {
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Example: with no stored id the read gives -1 and RPerson(0) is sent, while a stored 12 is
     * sent as RPerson(12).
     */
    override fun queryAccount(): Observable<NetResponse<NetListExt<Any>>> {
        // -1 means no stored node id; fall back to 0
        var id = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        if (id == -1) id = 0
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryAccount(RPerson(id))
    }

    /**
     * Despite the name, it forwards the request as is to the equipment-device endpoint and returns
     * the untyped list response.
     */
    override fun queryDeviceCount(r: RDevice): Observable<NetResponse<NetListExt<Any>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryEquipmentDevice(r)
    }

    override fun queryProjectInfoBridgeUnit(r: RBridgeUnit): Observable<NetResponse<NetListExt<BridgeUnitE>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryProjectInfoBridgeUnit(r)
    }

    override fun queryProgressRateSummary(r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryProgressRateSummary(r)
    }

    override fun queryProjectInfoProject(r: RProjectInfo): Observable<NetResponse<NetListExt<ProjectInfoE>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryProjectInfoProject(r)
    }

    /**
     * The url goes straight to CommonApi.queryVersion, so the caller chooses where the version
     * request is sent.
     */
    override fun queryVersion(url: String, r: RVersion): Observable<NetResponse<NetListExt<VersionE>>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).queryVersion(url, r)
    }
}
