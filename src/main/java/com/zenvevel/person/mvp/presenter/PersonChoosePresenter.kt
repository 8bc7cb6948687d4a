/*
 * Loads the organisation tree and keyword search results for a person-choosing screen. Each call
 * goes from the model through RxUtils.load to an ErrorHandleSubscriber, which passes the data to
 * the view. When the caller gives node 0, the stored "permission_node_id" value is used in its
 * place. Two recursive helpers walk the tree in place: one sets each entry's depth and the other
 * updates one organisation's checked count.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.mvp.contract.PersonChooseContract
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
class PersonChoosePresenter @Inject constructor(model: PersonChooseContract.Model, rootView: PersonChooseContract.View)
    : BasePresenter<PersonChooseContract.Model, PersonChooseContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Changes the caller's request in place. If the stored id is 5, organ_node becomes 5; if the
     * lookup returns -1, organ_node stays 0.
     */
    fun getOrg(r: ROrgan) {
        if(r.organ_node == 0){
            val intergerSF =
                    DataHelper.getIntergerSF(mApplication, "permission_node_id")
            r.organ_node = if(intergerSF == -1) 0 else intergerSF
        }
        mModel.queryOrganAccountCountTree(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .map { setLevel(it,0) }
                .subscribe(object :
                        ErrorHandleSubscriber<List<OrgEntity>>(mErrorHandler) {
                    override fun onNext(t: List<OrgEntity>) {
                        mRootView.updateOrg(t)
                    }
                })
    }

    /**
     * Depth-first, in place: roots get 0, their leaves 1, grandchildren 2. It returns the same
     * list it was given, so the map step can hand it on.
     */
    private fun setLevel(data:List<OrgEntity>, level:Int):List<OrgEntity>{
        for(item in data){
            item.level = level
            if(!item.leaves.isNullOrEmpty()){
                setLevel(item.leaves,level+1)
            }
        }
        return data
    }

    fun queryPerson(page: Int,keyword: String?, organ_node:Int) {
        // A null or blank keyword returns at once, so no request goes out and the view is not
        // updated.
        if(keyword.isNullOrBlank()){
            return
        }

        var node = organ_node
        if(node == 0){
            node =
                    DataHelper.getIntergerSF(
                        mApplication,
                        "permission_node_id"
                    )
        }

        val r = RPerson(
            node, page, 0, keyword, null, null, 0, 0, 0
        )

        // No mapping happens here, so the view gets the whole NetListExt, including total_pages
        // for paging.
        mModel.queryAccount(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object :
                        ErrorHandleSubscriber<NetListExt<PersonE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<PersonE>) {
                        mRootView.updatePersons(t)
                    }
                })

    }

    /**
     * Pre-order depth-first search. It updates only the first node whose organ_id matches, then
     * stops. If a matching id appears twice, the later node keeps its old count. It returns false
     * when no node in the tree matches.
     */
    fun updateCheckedCount(data: List<OrgEntity>, orgId: Int, count: Int): Boolean {
        for(item in data){
            if(item.node.organ_id == orgId){
                item.node.checked_counts = count
                return true
            }
            else if(!item.leaves.isNullOrEmpty()){
                if (updateCheckedCount(item.leaves,orgId,count)) {
                    return true
                }
            }
        }
        return false
    }
}
