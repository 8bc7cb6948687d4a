/*
 * Declares the staff home screen. The model fetches the organisation tree with staff counts and a
 * staff search; the view receives each result.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.request.ROrgan
import com.zenvevel.person.request.RPerson
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * The staff home: the organisation tree with staff counts, and the keyword search of staff.
 */
interface HomeContract {
    interface View : BaseView {
        /**
         * Receives the tree as the row list from queryOrganAccountCountTree's reply.
         */
        fun updateOrg(data: List<OrgEntity>)
        /**
         * Takes the whole list wrapper rather than just its rows.
         */
        fun updatePersons(data: NetListExt<PersonE>)
    }

    interface Model : IModel {
        /**
         * Unlike OrgChooseContract's queryOrganTree, this asks for the tree with staff counts.
         */
        fun queryOrganAccountCountTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>
        fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>>
    }
}
