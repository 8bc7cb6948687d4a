package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RPersonDel
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * The staff of one organisation, paged; browsing deletes, picking selects.
 */
interface PersonContract {
    interface View : BaseListView {
        fun updatePersons(data: NetListExt<PersonE>)

        /**
         * The person at position was deleted on the server.
         */
        fun delSuccessful(position: Int)
    }

    interface Model : IModel {
        /**
         * The staff of one organisation, page by page, for a BaseListView.
         */
        fun queryOrganAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>>
        /**
         * On success the view gets the position of the row to drop through delSuccessful.
         */
        fun delAccount(r: RPersonDel): Observable<NetResponse<Any>>
    }
}
