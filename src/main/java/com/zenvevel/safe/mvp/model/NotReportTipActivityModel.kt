/*
 * Serves NotReportTipActivityPresenter with one query and one upload of education and inspection
 * records. Both request types come from the safe2 package, while the entity and SafeApi come from
 * safe. The two calls are independent, each taking the Retrofit service from the repository
 * manager.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.EducationAndInspectionE
import com.zenvevel.safe2.request.REducationAndInspection
import com.zenvevel.safe2.request.REducationAndInspectionAdd
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.NotReportTipActivityContract
import javax.inject.Inject

/**
 * Activity-scoped model of NotReportTipActivityPresenter; each method forwards one SafeApi call.
 */
@ActivityScope
class NotReportTipActivityModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        NotReportTipActivityContract.Model {

    /**
     * Returns a NetListExt even though the detail view shows one record, so the caller picks the
     * record out.
     */
    override fun querySafeEducationAndInspection(r: REducationAndInspection): Observable<NetResponse<NetListExt<EducationAndInspectionE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeEducationAndInspection(r)
    }

    /**
     * Sends the changed record. The reply is typed Any, so success is all the caller learns.
     */
    override fun uploadSafeEducationAndInspection(r: REducationAndInspectionAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .uploadSafeEducationAndInspection(r)
    }
}
