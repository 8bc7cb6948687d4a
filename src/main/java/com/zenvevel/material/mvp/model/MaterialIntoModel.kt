/*
 * Implements MaterialIntoContract.Model by forwarding each request to the MaterialApi Retrofit
 * service obtained from the repository manager, returning that Observable unchanged. Nothing is
 * cached or transformed here; callers subscribe and unwrap the NetResponse themselves. The class
 * is bound in fragment scope, so one instance serves one fragment's injection graph.
 */
package com.zenvevel.material.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.MaterialApi
import com.zenvevel.material.entity.MaterialIntoE
import com.zenvevel.material.entity.QueryMaterialNameE
import com.zenvevel.material.entity.QueryMaterialSpecE
import com.zenvevel.material.entity.QueryOrganE
import com.zenvevel.material.mvp.contract.MaterialIntoContract
import com.zenvevel.material.request.RQueryMaterialInto
import com.zenvevel.material.request.RQueryMaterialName
import com.zenvevel.material.request.RQueryMaterialSpec
import com.zenvevel.material.request.RQueryOrgan
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class MaterialIntoModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MaterialIntoContract.Model {
    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mGson: Gson

    /**
     * Each query asks the repository manager for the MaterialApi service at call time rather than
     * holding a field. No request is sent until the returned Observable is subscribed, since
     * Retrofit's RxJava observables are cold.
     */
    override fun queryOrgan(r: RQueryOrgan): Observable<NetResponse<NetListExt<QueryOrganE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryOrgan(r)
    }

    override fun queryMaterialManagementApproachCount(r: RQueryMaterialInto): Observable<NetResponse<NetListExt<MaterialIntoE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialManagementApproachCount(r)
    }

    override fun queryMaterialManagementMaterialInformationNameSelect(r: RQueryMaterialName): Observable<NetResponse<NetListExt<QueryMaterialNameE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialManagementMaterialInformationNameSelect(r)
    }

    override fun queryMaterialManagementMaterialInformationSpecSelect(r: RQueryMaterialSpec): Observable<NetResponse<NetListExt<QueryMaterialSpecE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialManagementMaterialInformationSpecSelect(r)
    }

    /**
     * Adds nothing to BaseModel's own cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
