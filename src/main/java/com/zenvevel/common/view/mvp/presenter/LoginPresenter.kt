/*
 * Signs a user in through the model, stores the returned account details and the password choice
 * in shared preferences, then fetches the account's permission nodes and tells the view the login
 * succeeded. The two requests run in order: queryPermissionNode is started only from login's
 * success callback, so loginSuccessful fires only after both calls succeed. Failures in either
 * request go to the injected RxErrorHandler and end the chain before loginSuccessful.
 */
package com.zenvevel.common.view.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.PasswordUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.PermissionNode
import com.zenvevel.common.view.mvp.contract.LoginContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class LoginPresenter @Inject constructor(model: LoginContract.Model, rootView: LoginContract.View) : BasePresenter<LoginContract.Model, LoginContract.View>(model, rootView) {
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    /**
     * remember defaults to true, so callers that omit it have the password remembered.
     */
    fun login(account: String, psw: String, remember: Boolean = true) {
        mModel.login(account, psw)
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<LoginE>(mErrorHandler) {
                    override fun onNext(t: LoginE) {
                        DataHelper.setStringSF(mApplication, "account", account)
                        DataHelper.setIntergerSF(mApplication, "accountId", t.account_id)
                        // A digest of the password is kept for the change-password check; the
                        // password itself only when remembered, for the login form to show again.
                        PasswordUtil.save(mApplication, psw, remember)
                        // The flag is stored as an integer, so remember = false writes 0 and true
                        // writes 1.
                        DataHelper.setIntergerSF(mApplication, "rememberPassword", if (remember) 1 else 0)
                        DataHelper.setStringSF(mApplication, "UserId", t.userid)
                        DataHelper.setStringSF(mApplication, "userName", t.account_name)
                        // The whole LoginE response is also kept under "user", next to the
                        // separate fields above.
                        DataHelper.saveDeviceData(mApplication, "user", t)
                        queryPermissionNode()
                    }
                })
    }

    private fun queryPermissionNode() {
        mModel.queryAccountToOrgan()
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<PermissionNode>>(mErrorHandler) {
                    override fun onNext(t: List<PermissionNode>) {
                        // Only the first node's id is kept. An empty list writes nothing and
                        // leaves any earlier permission_node_id in place, yet the login still
                        // counts as successful.
                        t.firstOrNull()?.let { DataHelper.setIntergerSF(mApplication, "permission_node_id", it.permission_node_id) }
                        mRootView.loginSuccessful()
                    }
                })
    }
}
