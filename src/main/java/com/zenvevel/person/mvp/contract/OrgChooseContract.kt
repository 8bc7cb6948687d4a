/*
 * Declares the organisation picker. It makes one request for the organisation tree, without staff
 * counts, and the view receives the tree.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.request.ROrgan
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * The organisation picker.
 */
interface OrgChooseContract {
    interface View : BaseView {
        fun updateOrg(data: List<OrgEntity>)
    }

    interface Model : IModel {
        /**
         * The ROrgan request is the same type the staff home and the person picker send for their
         * counted trees.
         */
        fun queryOrganTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>
    }
}
