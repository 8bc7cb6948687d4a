/*
 * Sends a filled-in certificate to the server and tells the view once it is stored. submit picks
 * the update or upload call by the certificate's id, wraps it with RxUtils.load with loading
 * shown, and lets RxErrorHandler report failures. The view is called back only on success.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.util.RxUtils
import com.zenvevel.person.mvp.contract.CertificateAddContract
import com.zenvevel.person.request.RAddEditCard
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class CertificateAddPresenter @Inject constructor(model: CertificateAddContract.Model, rootView: CertificateAddContract.View)
    : BasePresenter<CertificateAddContract.Model, CertificateAddContract.View>(model, rootView) {
    /**
     * Each subscriber in this presenter hands request errors to this handler.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Stores the certificate: UpdateWorkerCredentials when it has an id, else
     * UploadWorkerCredentials.
     */
    fun submit(r: RAddEditCard) {
        (if (r.worker_credentials_id != 0) mModel.updateWorkerCredentials(r) else mModel.uploadWorkerCredentials(r))
                .compose(RxUtils.load(mRootView, this, true))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // Any answer counts as success; the body is not read.
                    override fun onNext(t: Any) {
                        mRootView.submitSuccessful()
                    }
                })
    }
}
