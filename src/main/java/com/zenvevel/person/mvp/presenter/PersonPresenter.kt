/*
 * Pages one organisation's staff and deletes accounts for the person list screen. queryPerson asks
 * for pages of HomePresenter.PAGE_SIZE (20) rows and, unlike the delete, also tells the view when
 * a page fails. delPerson shows loading and reports the removed position back on success.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.mvp.contract.PersonContract
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RPersonDel
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class PersonPresenter @Inject constructor(model: PersonContract.Model, rootView: PersonContract.View)
    : BasePresenter<PersonContract.Model, PersonContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * One page (from 0) of the staff of the organisation; a failed page is reported to the list.
     */
    fun queryPerson(organId: Int, page: Int) {
        // RxUtils.load is called here without a loading flag, unlike delPerson, which passes true.
        mModel.queryOrganAccount(RPerson(organId, page, 0, null, null, null, 0, HomePresenter.PAGE_SIZE, 0))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<PersonE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<PersonE>) {
                        mRootView.updatePersons(t)
                    }

                    // The view is told first; super.onError then passes the error to
                    // RxErrorHandler, as the other subscribers do.
                    override fun onError(t: Throwable) {
                        mRootView.loadListError()
                        super.onError(t)
                    }
                })
    }

    /**
     * position plays no part in the request; it comes back through delSuccessful so the view can
     * remove that row.
     */
    fun delPerson(person: PersonE, position: Int) {
        mModel.delAccount(RPersonDel(person.account_id))
                .compose(RxUtils.load(mRootView, this, true))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.delSuccessful(position)
                    }
                })
    }
}
