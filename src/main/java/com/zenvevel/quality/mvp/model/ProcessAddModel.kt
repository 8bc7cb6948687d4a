/*
 * Serves the process inspection form. It chooses no path itself: the caller picks upload for a new
 * record or a reapplication, and update for an edit. Both calls send the same RProcessAdd to
 * QualityApi and keep no state.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.mvp.contract.ProcessAddContract
import com.zenvevel.quality.request.RProcessAdd
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Activity scoped; a new record and a reapplication are uploaded, an edit is updated.
 */
@ActivityScope
class ProcessAddModel
/**
 * Dagger supplies the repository manager for the base model.
 */
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    ProcessAddContract.Model {

    // Field-injected after construction; reading it earlier throws.
    @Inject
    lateinit var mApplication: Application
    // Field-injected, with the same lateinit rule.
    @Inject
    lateinit var mGson: Gson

    // Adds nothing; super keeps the base teardown.
    override fun onDestroy() {
        super.onDestroy()
    }

    // Creates a record from the request.
    override fun uploadQualityProcessInspection(r: RProcessAdd): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).uploadQualityProcessInspection(r)

    // Changes an existing record from the same request type. Calling the wrong method sends the
    // form to the other operation.
    override fun updateQualityProcessInspection(r: RProcessAdd): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(QualityApi::class.java).updateQualityProcessInspection(r)
}
