/*
 * Drives the person-detail screen: it re-reads one account, loads its certificates and deletes a
 * single certificate. Each call goes through the model, RxUtils.load and an ErrorHandleSubscriber,
 * and only a success reaches the view. The account query keeps the list wrapper and picks out the
 * matching row. The certificate list is unwrapped with NetListExtFunc.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.request.RCard
import com.zenvevel.person.request.RDelCard
import com.zenvevel.person.request.RPerson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class PersonDetailPresenter @Inject constructor(model: PersonDetailContract.Model, rootView: PersonDetailContract.View)
    : BasePresenter<PersonDetailContract.Model, PersonDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * The account as stored now; the view gets null when it is gone.
     */
    fun queryPerson(accountId: Int) {
        // Only the third slot is set, to accountId; every other slot is 0 or null.
        mModel.queryAccount(RPerson(0, 0, accountId, null, null, null, 0, 0, 0))
                .compose(RxUtils.load(mRootView, this, true))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<PersonE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<PersonE>) {
                        // The answer may hold other rows or none; firstOrNull keeps only the exact
                        // account, so the view gets null both for an empty list and for a list
                        // without that id.
                        mRootView.updatePerson(t.result.firstOrNull { it.account_id == accountId })
                    }
                })
    }

    /**
     * Loads the account's certificates with the loading indicator off (false), unlike the other
     * two calls here.
     */
    fun queryCard(accountId: Int) {
        mModel.queryWorkerCredentials(RCard(accountId))
                .compose(RxUtils.load(mRootView, this, false))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<CardE>>(mErrorHandler) {
                    override fun onNext(t: List<CardE>) {
                        mRootView.updateCards(t)
                    }
                })
    }

    /**
     * The request needs only the certificate's id; position is handed back to the view so it can
     * remove that row on success.
     */
    fun delCard(card: CardE, position: Int) {
        mModel.delWorkerCredentials(RDelCard(card.worker_credentials_id))
                .compose(RxUtils.load(mRootView, this, true))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.delCardSuccessful(position)
                    }
                })
    }
}
