package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.person.entity.ServiceCompanyE
import com.zenvevel.person.request.RPersonAddEdit
import com.zenvevel.person.request.RServiceCompany
import com.zenvevel.person.request.RTryEncode
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * The form that adds a person to an organisation or edits one.
 */
interface PersonAddContract {
    interface View : BaseView {
        /**
         * Choices of service company for workers of a labour organisation (organ type 70).
         */
        fun updateServiceCompanies(list: List<ServiceCompanyE>)

        /**
         * The account was stored; edit tells an edit from an add.
         */
        fun submitSuccessful(edit: Boolean)
    }

    interface Model : IModel {
        /**
         * Add and edit send the same request type; submitSuccessful(edit) reports which one ran.
         */
        fun uploadAccount(r: RPersonAddEdit): Observable<NetResponse<Any>>
        fun updateAccount(r: RPersonAddEdit): Observable<NetResponse<Any>>
        /**
         * Fills the service-company choices through updateServiceCompanies.
         */
        fun queryServiceCompany(r: RServiceCompany): Observable<NetResponse<NetListExt<ServiceCompanyE>>>
        fun tryEncode(r: RTryEncode): Observable<NetResponse<Any>>
    }
}
