/*
 * Declares the MVP contract for organ lookup: a Model returning a NetResponse-wrapped NetListExt
 * stream for an RQueryOrgan request, and a View receiving the resulting list.
 */
package com.zenvevel.material.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.entity.QueryOrganE
import com.zenvevel.material.request.RQueryOrgan
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface HomeContract {

    interface Model : IModel {
        fun queryOrgan(r: RQueryOrgan): Observable<NetResponse<NetListExt<QueryOrganE>>>
    }

    interface View : BaseView {
        fun setQueryOrganSuc(list: List<QueryOrganE>)
    }
}
