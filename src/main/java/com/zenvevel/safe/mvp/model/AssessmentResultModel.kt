/*
 * Queries assessment results by forwarding the request to the SafeApi Retrofit service from the
 * repository manager. It adds no caching and no threading.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.AssessmentE
import com.zenvevel.safe.request.RSafeAssessment
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.AssessmentResultContract
import javax.inject.Inject

/**
 * Activity-scoped model for the assessment results.
 */
@ActivityScope
class AssessmentResultModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        AssessmentResultContract.Model {

    /**
     * The RSafeAssessment request is passed through unchanged. Paging and filtering live in it,
     * and the result keeps the server's NetResponse wrapper so the caller can check it.
     */
    override fun querySafeExamine(r: RSafeAssessment): Observable<NetResponse<NetListExt<AssessmentE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeExamine(r)
    }
}
