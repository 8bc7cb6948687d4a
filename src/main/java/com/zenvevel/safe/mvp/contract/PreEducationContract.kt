/*
 * Declares what the pre-job education list fragment and its model must provide. The model pages
 * records from the server, and the view takes each page plus the organisations used by the filter.
 */
package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.PreEducationE
import com.zenvevel.safe.request.RSafePreEducation
import io.reactivex.Observable

/**
 * Contract for the paged pre-job education list, filtered by organisation and date.
 */
interface PreEducationContract {

    interface View : BaseListView {
        fun setListData(listExt: NetListExt<PreEducationE>)
        /**
         * The model has no organisation query, so the list passed here comes from outside this
         * contract.
         */
        fun setOrganList(list: List<OrganE>)
    }

    interface Model : IModel {
        fun querySafeEducation(r: RSafePreEducation): Observable<NetResponse<NetListExt<PreEducationE>>>
    }
}
