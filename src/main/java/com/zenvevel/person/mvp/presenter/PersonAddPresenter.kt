package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.person.entity.ServiceCompanyE
import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.request.RPersonAddEdit
import com.zenvevel.person.request.RServiceCompany
import com.zenvevel.person.request.RTryEncode
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class PersonAddPresenter @Inject constructor(model: PersonAddContract.Model, rootView: PersonAddContract.View)
    : BasePresenter<PersonAddContract.Model, PersonAddContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * The service companies of the account's project, for workers of labour organisations.
     */
    fun getServiceCompanies() {
        // No stored node (-1) becomes 0, the same fallback as the other screens.
        val node = DataHelper.getIntergerSF(mApplication, "permission_node_id").let { if (it == -1) 0 else it }
        mModel.queryServiceCompany(RServiceCompany(node))
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<ServiceCompanyE>>(mErrorHandler) {
                    override fun onNext(t: List<ServiceCompanyE>) {
                        mRootView.updateServiceCompanies(t)
                    }
                })
    }

    /**
     * Stores the account: UpdateAccount when r has an id, else UploadAccount. A new password is
     * first sent to TryEncode and the account carries what that answers; with no password the
     * account is sent as it is (an edit keeps the old password).
     */
    fun submit(r: RPersonAddEdit, password: String?) {
        // 0 means new. The flag also goes to the view, so it can tell a saved edit from an add.
        val edit = r.account_id != 0
        // A null or empty password skips TryEncode. Otherwise the save waits for its answer, and a
        // failed or unreadable encode stops the save with nothing stored.
        val account: Observable<RPersonAddEdit> = if (password.isNullOrEmpty()) Observable.just(r)
        else mModel.tryEncode(RTryEncode(password))
                .subscribeOn(Schedulers.io())
                .map(NetResponseFunc())
                .map { r.copy(account_password = encoded(it)) }
        // flatMap fixes the order: encode first, then exactly one upload or update with the copied
        // request. r itself is left as it was.
        account.flatMap { if (edit) mModel.updateAccount(it) else mModel.uploadAccount(it) }
                .compose(RxUtils.load(mRootView, this, true))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.submitSuccessful(edit)
                    }
                })
    }

    /**
     * The encoded password in TryEncode's answer: the text itself, or the answered request's
     * account_password.
     */
    private fun encoded(answer: Any): String = when (answer) {
        is String -> answer
        is Map<*, *> -> answer["account_password"]?.toString() ?: throw IllegalStateException("TryEncode answered no password")
        else -> throw IllegalStateException("TryEncode answered no password")
    }
}
