/*
 * Turns a keyword and page number into a news request and runs it through RxUtils.load, bound to
 * the view and this presenter. The subscriber then hands the page to the view, or reports the
 * error and tells the list view the load failed.
 */
package com.zenvevel.dynamic.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.dynamic.entity.DynamicE
import com.zenvevel.dynamic.mvp.contract.HomeContract
import com.zenvevel.dynamic.request.RQueryArticleNews
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Dagger builds one per activity from the model and view bound in its module.
 */
@ActivityScope
class HomePresenter @Inject constructor(model: HomeContract.Model, rootView: HomeContract.View) :
    BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {
    /**
     * Passed to every ErrorHandleSubscriber this presenter creates, so failures share one handling
     * path.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * One page (from 0) of news matching [keyword]; an empty keyword asks for all.
     */
    fun queryArticleNews(keyword: String, page: Int) {
        // A new request is built on every call; the page is sent exactly as given, so the caller
        // decides which page comes next.
        mModel.queryArticleNews(RQueryArticleNews(news_search = keyword, page = page))
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<DynamicE>>(mErrorHandler) {
                // Gets the page after the compose step has taken it out of the NetResponse,
                // matching the subscriber's type.
                override fun onNext(t: NetListExt<DynamicE>) {
                    mRootView.setQueryArticleNewsSuc(t)
                }

                override fun onError(t: Throwable) {
                    // Calling super first hands the error to the injected RxErrorHandler, so it is
                    // reported before the view reacts.
                    super.onError(t)
                    // Without this call the list view would get no callback at all for a failed
                    // page.
                    mRootView.loadListError()
                }
            })
    }
}
