/*
 * Serves the process inspection detail screen. It loads one inspection as a page wrapper and sends
 * an approval, passing both calls straight to QualityApi under the same names. No state is kept;
 * the presenter subscribes to each Observable.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.mvp.contract.ProcessDetailContract
import com.zenvevel.quality.request.RApprovalProcess
import com.zenvevel.quality.request.RProcessDetail
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Activity scoped, for one process inspection and its approval.
 */
@ActivityScope
class ProcessDetailModel
/**
 * Dagger supplies the repository manager, which the base model holds as mRepositoryManager.
 */
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    ProcessDetailContract.Model {

    // Field-injected after construction. Because it is lateinit, reading it before injection
    // throws.
    @Inject
    lateinit var mApplication: Application
    // Field-injected, with the same lateinit rule.
    @Inject
    lateinit var mGson: Gson

    // Adds nothing; super keeps the base teardown.
    override fun onDestroy() {
        super.onDestroy()
    }

    // Answers with a page wrapper, so the caller takes the record from the list.
    override fun queryQualityProcessInspectionInfo(r: RProcessDetail): Observable<NetResponse<NetListExt<ProcessE>>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityProcessInspectionInfo(r)

    // The response carries no typed payload; the presenter acts only on success.
    override fun approvalQualityProcessInspection(r: RApprovalProcess): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).approvalQualityProcessInspection(r)
}
