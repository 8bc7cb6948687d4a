/*
 * Loads a section's build tree and the parts of one build node for the part picker. getBuilds
 * unwraps the list answer with NetListExtFunc and turns the tree into (node, depth) pairs in
 * depth-first order before handing it to the view. getParts passes the unwrapped parts list
 * through as it is. Both show loading and send errors to RxErrorHandler.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.common.view.entity.PartialE
import com.zenvevel.person.mvp.contract.PartialChooseContract
import com.zenvevel.person.request.RPartial
import com.zenvevel.person.request.RPartialChild
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class PartialChoosePresenter @Inject constructor(model: PartialChooseContract.Model, rootView: PartialChooseContract.View)
    : BasePresenter<PartialChooseContract.Model, PartialChooseContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * The build tree of the section, flattened depth first: each node follows its parent, with its
     * depth.
     */
    fun getBuilds(organId: Int) {
        // RPartial carries only the section id; the whole tree of that section comes back.
        mModel.queryBuildTree(RPartial(organId))
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc())
                .map { flatten(it, 0, mutableListOf()) }
                .subscribe(object : ErrorHandleSubscriber<List<Pair<PartialE, Int>>>(mErrorHandler) {
                    override fun onNext(t: List<Pair<PartialE, Int>>) {
                        mRootView.updateBuilds(t)
                    }
                })
    }

    /**
     * Appends to out and returns that same list, so every recursive call fills one shared buffer.
     * For example, roots A (with leaves B and C) and D give [(A,0), (B,1), (C,1), (D,0)].
     */
    private fun flatten(nodes: List<PartialE>, depth: Int, out: MutableList<Pair<PartialE, Int>>): List<Pair<PartialE, Int>> {
        for (node in nodes) {
            out.add(node to depth)
            // A null leaves list ends that branch; an empty one adds nothing.
            node.leaves?.let { flatten(it, depth + 1, out) }
        }
        return out
    }

    /**
     * The parts of one build node of the section.
     */
    fun getParts(buildId: Int, organId: Int) {
        // Called each time a build row is opened, including the first row that opens on its own
        // after the builds arrive.
        mModel.queryParts(RPartialChild(buildId, organId))
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<PartialChildE>>(mErrorHandler) {
                    override fun onNext(t: List<PartialChildE>) {
                        mRootView.updateParts(t)
                    }
                })
    }
}
