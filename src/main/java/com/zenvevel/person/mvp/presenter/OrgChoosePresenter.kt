package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.mvp.contract.OrgChooseContract
import com.zenvevel.person.request.ROrgan
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class OrgChoosePresenter @Inject constructor(model: OrgChooseContract.Model, rootView: OrgChooseContract.View)
    : BasePresenter<OrgChooseContract.Model, OrgChooseContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * The organisation tree under r.organ_node (0 or -1: the account's own node, or the whole tree
     * when none is stored). The answer is rooted at that node: with needParent the root rows stay;
     * otherwise a root with organisations under it gives way to them (a root with none stays, as
     * the only one to pick).
     */
    fun getOrg(r: ROrgan, needParent: Boolean, showLoading: Boolean) {
        // 0 and negative both mean no node was given. r is changed in place, so the caller's
        // request keeps the filled node afterwards.
        if (r.organ_node <= 0) {
            r.organ_node = DataHelper.getIntergerSF(mApplication, "permission_node_id").let { if (it == -1) 0 else it }
        }
        // With needParent false, each root that has leaves is replaced by them before levels are
        // set. Example: root A with B and C gives B and C, both at level 0.
        mModel.queryOrganTree(r)
                .compose(RxUtils.load(mRootView, this, showLoading))
                .map(NetListExtFunc())
                .map { roots -> if (needParent) roots else roots.flatMap { if (it.leaves.isNullOrEmpty()) listOf(it) else it.leaves } }
                .map { setLevel(it, 0) }
                .subscribe(object : ErrorHandleSubscriber<List<OrgEntity>>(mErrorHandler) {
                    override fun onNext(t: List<OrgEntity>) {
                        mRootView.updateOrg(t)
                    }
                })
    }

    /**
     * The same in-place depth numbering as HomePresenter: top rows 0, each step down one more.
     */
    private fun setLevel(data: List<OrgEntity>, level: Int): List<OrgEntity> {
        for (item in data) {
            item.level = level
            if (!item.leaves.isNullOrEmpty()) setLevel(item.leaves, level + 1)
        }
        return data
    }

    /**
     * Marks checked every organisation of the tree that is one of the chosen ones, at any depth.
     */
    fun findChecked(data: List<OrgEntity>, chosen: ArrayList<OrgEntity>) {
        for (item in data) {
            // contains uses OrgEntity equality. A match only sets checked and never clears it, so
            // earlier marks stay.
            if (chosen.contains(item)) item.node.checked = true
            if (!item.leaves.isNullOrEmpty()) findChecked(item.leaves, chosen)
        }
    }
}
