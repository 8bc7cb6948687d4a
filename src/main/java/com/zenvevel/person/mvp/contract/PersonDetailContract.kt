/*
 * Declares the person detail screen. It loads one account, lists that account's certificates and
 * deletes a certificate at a given list position.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.request.RCard
import com.zenvevel.person.request.RDelCard
import com.zenvevel.person.request.RPerson
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * One person with the certificates the account holds.
 */
interface PersonDetailContract {
    interface View : BaseView {
        /**
         * null when the account is no longer found.
         */
        fun updatePerson(bean: PersonE?)
        fun updateCards(cards: List<CardE>)
        /**
         * position is the removed certificate's place in the list shown by updateCards.
         */
        fun delCardSuccessful(position: Int)
    }

    interface Model : IModel {
        /**
         * The reply is a list wrapper even though updatePerson takes at most one person.
         */
        fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>>
        fun queryWorkerCredentials(r: RCard): Observable<NetResponse<NetListExt<CardE>>>
        /**
         * Deletes a single certificate; the view is then told which position to remove.
         */
        fun delWorkerCredentials(r: RDelCard): Observable<NetResponse<Any>>
    }
}
