/*
 * Sends one pre-job education record to the server through the SafeApi Retrofit service, which the
 * repository manager supplies.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.request.RUploadPreEducation
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.AddPreEducationContract
import javax.inject.Inject

/**
 * Activity-scoped model for recording a pre-job education session.
 */
@ActivityScope
class AddPreEducationModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        AddPreEducationContract.Model {

    /**
     * Returns the Retrofit Observable as it is. The request goes out only when the presenter
     * subscribes, and this method sets no scheduler and maps no errors.
     */
    override fun uploadSafeEducation(r: RUploadPreEducation): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .uploadSafeEducation(r)
    }
}
