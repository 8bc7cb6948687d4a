package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.mvp.contract.HomeContract
import com.zenvevel.person.request.ROrgan
import com.zenvevel.person.request.RPerson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class HomePresenter @Inject constructor(model: HomeContract.Model, rootView: HomeContract.View)
    : BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * The account's own node, from the permission node stored at login; none stored (-1) asks for
     * the whole tree (0).
     */
    private fun nodeId(): Int = DataHelper.getIntergerSF(mApplication, "permission_node_id").let { if (it == -1) 0 else it }

    /**
     * The organisation tree under the account's node, each organisation with its staff count and
     * its depth.
     */
    fun getOrg(showLoading: Boolean) {
        // The tree is rooted at the account's node, so that node's top rows get level 0.
        mModel.queryOrganAccountCountTree(ROrgan(nodeId()))
                .compose(RxUtils.load(mRootView, this, showLoading))
                .map(NetListExtFunc())
                .map { setLevel(it, 0) }
                .subscribe(object : ErrorHandleSubscriber<List<OrgEntity>>(mErrorHandler) {
                    override fun onNext(t: List<OrgEntity>) {
                        mRootView.updateOrg(t)
                    }
                })
    }

    /**
     * Writes the depth into each entity in place and returns the same list. Example: a top row is
     * 0, its leaves 1, theirs 2. A null or empty leaves list ends that branch.
     */
    private fun setLevel(data: List<OrgEntity>, level: Int): List<OrgEntity> {
        for (item in data) {
            item.level = level
            if (!item.leaves.isNullOrEmpty()) setLevel(item.leaves, level + 1)
        }
        return data
    }

    /**
     * One page (from 0) of the staff under the account's node whose name, phone or job holds the
     * keyword. A blank keyword asks nothing.
     */
    fun queryPerson(page: Int, keyword: String?) {
        // Returns before any request, so the view gets no update at all.
        if (keyword.isNullOrBlank()) return
        // The same argument layout as PersonPresenter's query, with the account's node as the
        // first argument and the keyword filled in.
        mModel.queryAccount(RPerson(nodeId(), page, 0, keyword, null, null, 0, PAGE_SIZE, 0))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<PersonE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<PersonE>) {
                        mRootView.updatePersons(t)
                    }
                })
    }

    companion object {
        /**
         * PersonPresenter uses this too, so both staff lists page by 20. Changing it changes both.
         */
        const val PAGE_SIZE = 20
    }
}
