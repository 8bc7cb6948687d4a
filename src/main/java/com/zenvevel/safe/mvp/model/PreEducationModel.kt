/*
 * Queries the pre-job education list. It is fragment-scoped, so each fragment component gets its
 * own instance, unlike the activity-scoped models nearby.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.PreEducationE
import com.zenvevel.safe.request.RSafePreEducation
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.PreEducationContract
import javax.inject.Inject

/**
 * Fragment-scoped model for the pre-job education list.
 */
@FragmentScope
class PreEducationModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        PreEducationContract.Model {

    /**
     * RSafePreEducation carries the paging, organisation and date filters, and this method passes
     * it on untouched, without a scheduler.
     */
    override fun querySafeEducation(r: RSafePreEducation): Observable<NetResponse<NetListExt<PreEducationE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeEducation(r)
    }
}
