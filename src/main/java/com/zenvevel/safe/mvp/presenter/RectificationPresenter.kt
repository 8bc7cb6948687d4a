/*
 * Serves the rectification list screen with two independent requests: a paged list built from the
 * view's RRectification filter, and the sections that fill its organisation filter. Both run
 * through RxUtils.load and an ErrorHandleSubscriber. The list passes its whole wrapper to the
 * view, while the organisation call unwraps its rows with NetListExtFunc. Only a failed page is
 * reported back to the view. Organisation failures go to the injected RxErrorHandler alone.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.RectificationE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.RectificationContract
import com.zenvevel.safe.request.RRectification
import com.zenvevel.safe.request.ROrgan
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class RectificationPresenter @Inject constructor(model: RectificationContract.Model, rootView: RectificationContract.View) :
        BasePresenter<RectificationContract.Model, RectificationContract.View>(model, rootView) {
    /**
     * Dagger sets this field after construction; both subscribers in this class use it.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Loads one page of rectifications; the view gets the whole wrapper, so it can read the page
     * count as well as the rows.
     */
    fun getData(r: RRectification) {
        // The filter, page included, comes complete from the view and is sent unchanged.
        mModel.querySafeRectify(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<RectificationE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<RectificationE>) {
                        mRootView.updateData(t)
                    }

                    override fun onError(t: Throwable) {
                        // The global handler runs first, then the view is told that the page
                        // failed.
                        super.onError(t)
                        mRootView.loadListError()
                    }
                })
    }

    /**
     * The sections under the permission node saved at login, for the organisation filter.
     */
    fun queryOrgan() {
        // organ_type 40 is a fixed argument used as it stands, and the node id is read again on
        // every call. The other ROrgan fields keep their defaults because named arguments are
        // used.
        mModel.queryOrgan(ROrgan(organ_node = DataHelper.getIntergerSF(mApplication, "permission_node_id"), organ_type = 40))
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                    override fun onNext(t: List<OrganE>) {
                        // If this call fails, setOrganList is not called and only the error
                        // handler reacts.
                        mRootView.setOrganList(t)
                    }
                })
    }
}
