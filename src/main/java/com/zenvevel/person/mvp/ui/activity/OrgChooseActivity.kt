/*
 * Lets the user pick organisation nodes, either exactly one (type 0) or any number (type 1), and
 * hands them back as the "data" result. initData reads the extras, attaches the injected adapter
 * and asks the presenter for the organisation list, which comes back through updateOrg. Adapter
 * clicks land in onChildClick, which keeps the checked flags and the nodes list in step. btnClick
 * then returns that list to the caller.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerOrgChooseComponent
import com.zenvevel.person.di.module.OrgChooseModule
import com.zenvevel.person.mvp.contract.OrgChooseContract
import com.zenvevel.person.mvp.presenter.OrgChoosePresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.request.ROrgan
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import io.reactivex.Observable
import kotlinx.android.synthetic.main.person_activity_org_choose.*
import javax.inject.Inject

@Route(path = "/personnel/OrgChoose")
class OrgChooseActivity : IBaseActivity<OrgChoosePresenter>(), OrgChooseContract.View, AdapterOrg.OnChildClickListener {
    private var type = 0 //0选组织 1选权限
    private var needParent = false
    private var organNode = 0
    private var organType = 0
    /**
     * Read on first use, once the context exists. It is the fallback for "organNode" when the
     * caller omits it.
     */
    private val organIdDefault: Int by lazy { DataHelper.getIntergerSF(baseContext, "permission_node_id") }
    /**
     * The current selection. It is seeded from the caller's "data" extra, edited by onChildClick
     * and returned by btnClick. In type 1 it also tells updateOrg which rows to pre-mark.
     */
    private var nodes: ArrayList<OrgEntity> = arrayListOf()

    @Inject
    lateinit var adapter: AdapterOrg

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerOrgChooseComponent.builder()
                .appComponent(appComponent)
                .orgChooseModule(OrgChooseModule(this))
                .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_org_choose
    }

    override fun initData(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        needParent = intent.getBooleanExtra("needParent", false)
        // When the caller gives no "organNode", the lazily read stored id is used instead.
        organNode = intent.getIntExtra("organNode", organIdDefault)
        organType = intent.getIntExtra("organType", 0)

        setTitle(if (type == 0) R.string.person_title_organ else R.string.person_title_access)
        tvTip.setText(if (type == 0) R.string.person_tip_choose_part else R.string.person_tip_choose_access)

        adapter.setCallback(this)
        listView.layoutManager = LinearLayoutManager(baseContext)
        listView.adapter = adapter
        if (intent.hasExtra("data")) {
            val array = intent.getSerializableExtra("data") as ArrayList<OrgEntity>
            nodes.clear()
            nodes.addAll(array)
        }
        mPresenter?.getOrg(ROrgan(organNode, organType), needParent, true)
    }

    override fun updateOrg(data: List<OrgEntity>) {
        // Pre-marking happens only in type 1 with a seeded selection; otherwise the list is shown
        // as received.
        if (type == 1 && nodes.isNotEmpty()) {
            Observable.create<Boolean> {
                // findChecked gets a copy of nodes, so clicks that later edit nodes do not alter
                // the list it works on. The adapter receives the data only after this step emits.
                mPresenter?.findChecked(data, arrayListOf<OrgEntity>().apply { addAll(nodes) })
                it.onNext(true)
                it.onComplete()
            }.compose(RxUtils.io_main())
                    .subscribe {
                        adapter.setNewData(data)
                    }
        } else
            adapter.setNewData(data)
    }

    override fun onChildClick(org: OrgEntity, position: Int) {
        val node = org.node
        // Single choice: every row is unchecked, the clicked one is checked, and nodes is replaced
        // by that one entry. The whole list redraws because other rows changed too.
        if (type == 0) {
            for (o in adapter.data) {
                o.node.checked = false
            }
            node.checked = true
            nodes.clear()
            nodes.add(org)
            adapter.notifyDataSetChanged()
        } else {
            node.checked = !node.checked

            // Keeps nodes free of duplicates: checking an org already in nodes adds nothing, and
            // unchecking one that is absent removes nothing. Only the clicked row redraws.
            val index = nodes.indexOf(org)
            if (index == -1) {
                if (node.checked)
                    nodes.add(org)
            } else {
                if (!node.checked)
                    nodes.removeAt(index)
            }
            adapter.notifyItemChanged(position)
        }
    }

    fun btnClick(view: View) {
        // With nothing chosen, the screen stays open and shows a toast.
        if (nodes.isEmpty()) {
            ToastUtil.show(baseContext, R.string.person_please_choose_one_less)
            return
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("data", nodes))
        finish()
    }
}
