/*
 * Lists the persons of one organisation page by page, in one of two roles set by the "type" extra.
 * In type 0, rows open details, edit or delete, and the bottom button adds a person. In types 1
 * and 2, rows are picked (one or several) and the button returns them. The presenter loads pages
 * through loadListData and answers with updatePersons or loadListError. After a pick, a tip dialog
 * shows and the screen closes two seconds later.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.addPrefixAndSuffix
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPersonComponent
import com.zenvevel.person.di.module.PersonModule
import com.zenvevel.person.mvp.contract.PersonContract
import com.zenvevel.person.mvp.presenter.PersonPresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterPerson
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_person.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import per.goweii.anylayer.AnyLayer

class PersonActivity : IBaseActivity<PersonPresenter>(), PersonContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemChildClickCallBack {
    private var type = 0 //0：默认 1：选负责人 2：选参建人员
    /**
     * Not read here except to be echoed back in the result as "pos".
     */
    private var pos = -1 //非默认情况下专用
    private var org: Node? = null

    @Subscriber(tag = "update_person_info")
    private fun updateCount(type: Int) {
        listView.forceRefresh()
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPersonComponent.builder()
                .appComponent(appComponent)
                .personModule(PersonModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_person
    }

    override fun initData(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        pos = intent.getIntExtra("pos", -1)
        org = intent.getSerializableExtra("org") as Node?

        title = org?.organ.addPrefixAndSuffix("", "详情")

        if (org != null)
            // Runs only when an org was passed. The button is hidden just in type 0 for orgs whose
            // organ_type is neither 60 nor 70; in types 1 and 2 it always shows.
            btnSure.visibility = if (org?.organ_type != 60 && org?.organ_type != 70 && type == 0) View.GONE else View.VISIBLE
        if (type == 0) {
            btnIcon.setImageResource(R.mipmap.icon_personal_choose_add)
            btnTv.setText(R.string.person_add)
        } else {
            btnIcon.setImageResource(R.mipmap.icon_personal_choose_selected)
            btnTv.setText(R.string.person_sure_choose)
        }

        listView.init(LinearLayoutManager(baseContext), AdapterPerson(type), this, this, true, null, this)
    }

    override fun loadListData() {
        // With no org, organisation id 0 is queried.
        mPresenter?.queryPerson(org?.organ_id?:0, page)
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // The page is advanced before the check. With pageCount 3, pages 0, 1 and 2 load, and the
        // step to 3 calls setNoMore instead of making a request.
        page++
        if (page >= pageCount)
            listView.setNoMore()
        else
            loadListData()
    }

    override fun loadListError() {
        // Undoes the advance from onLoadMore, so the next load asks for the same page again; page
        // 0 stays at 0.
        if (page > 0) page--
        listView.loadFail()
    }

    override fun updatePersons(data: NetListExt<PersonE>) {
        pageCount = data.total_pages
        // In type 2, each loaded page is matched against the persons passed in "data" using
        // indexOf, which compares by equals. Matches are shown checked.
        if (type == 2 && intent.hasExtra("data") && !data.result.isNullOrEmpty()) {
            intent.getParcelableArrayListExtra<PersonE>("data")?.forEach {
                val pos = data.result.indexOf(it)
                if (pos != -1) data.result[pos].checked = true
            }
        }

        listView.notifyData(data.result)
    }

    override fun delSuccessful(position: Int) {
        ToastUtil.show(baseContext, R.string.del_successful)
        // The event also reaches updateCount here, which forces a refresh; the row is then removed
        // locally as well.
        EventBus.getDefault().post(1, "update_person_info")
        listView.adappter!!.data.removeAt(position)
        listView.adappter!!.notifyItemRemoved(position)
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        val person = listView.adappter!!.data[position] as PersonE
        if (clickId == R.id.btnEdit) {
            // Edit and delete act only when the permission query's callback reports true.
            PermissionOperateUtil.queryPermission(baseContext,
                    PermissionOperateUtil.ModuleParentEng.Account,
                    PermissionOperateUtil.Action.UPDATE, onActionGet = {
                if (it) {
                    val intent = Intent(this, PersonAddActivity::class.java)
                    intent.putExtra("data", person)
                    intent.putExtra("type", 1)
                    launchActivity(intent)
                }
            })
        } else if (clickId == R.id.btnDel) {
            PermissionOperateUtil.queryPermission(baseContext,
                    PermissionOperateUtil.ModuleParentEng.Account,
                    PermissionOperateUtil.Action.DELETE,
                    onActionGet = {
                        if (it) mPresenter?.delPerson(person, position)
                    }
            )
        } else if (clickId == R.id.btnContent) {
            when (type) {
                1 -> {
                    // In both selection modes, only rows with account_status 1 can be picked.
                    if (person.account_status != 1) return
                    listView.adappter!!.data.forEach {
                        (it as PersonE).checked = false
                    }
                    // The loop has just cleared this row, so the toggle always leaves it checked:
                    // tapping a row always selects it alone.
                    person.checked = !person.checked
                    listView.adappter!!.notifyDataSetChanged()
                }
                2 -> {
                    if (person.account_status != 1) return
                    person.checked = !person.checked
                    listView.adappter!!.notifyItemChanged(position)
                }
                else -> {
                    // Type 0, or any other value, opens the detail screen.
                    val intent = Intent(this, PersonDetailActivity::class.java)
                    intent.putExtra("data", person)
                    launchActivity(intent)
                }
            }
        }
    }

    fun btnClick(view: View) {
        if (type != 0) {
            //选择人员
            val selected = arrayListOf<PersonE>()
            // Loaded pages are scanned for checked rows. Pre-selected persons on pages never
            // fetched are kept in the result as they were passed in.
            for (o in listView.adappter!!.data as List<PersonE>) {
                if (o.checked)
                    selected.add(o)
            }
            if (type == 2)
                // Matching is by account_id. A passed-in person who is loaded but unchecked is
                // dropped, so unchecking a row removes that person.
                intent.getParcelableArrayListExtra<PersonE>("data")?.forEach { p ->
                    if ((listView.adappter!!.data as List<PersonE>).none { it.account_id == p.account_id }) selected.add(p)
                }
            if (selected.isEmpty())
                ToastUtil.show(this, getString(R.string.person_please_select_person))
            else {
                // orgId is -1 when no org was given.
                setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("data", selected)
                        .putExtra("orgId", org?.organ_id ?: -1)
                        .putExtra("pos", pos))
                // The result is set here, but the screen closes only when the dialog's timer
                // fires.
                showDialog()
            }
        } else {
            //增加人员
            PermissionOperateUtil.queryPermission(baseContext,
                    PermissionOperateUtil.ModuleParentEng.Account,
                    PermissionOperateUtil.Action.UPLOAD, onActionGet = {
                if (it) {
                    val intent = Intent(this, PersonAddActivity::class.java)
                    intent.putExtra("data", org)
                    launchActivity(intent)
                }
            })
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private fun showDialog() {
        val anyLayer = AnyLayer.dialog(this)
                .contentView(R.layout.person_dialog_person_choose_tip)
                .backgroundColorRes(com.zenvevel.common.R.color.color_dialog_background)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
        anyLayer.show()

        timer = RxTimer()
        // 1000 * 2 gives 2000 ms; when it elapses the dialog is dismissed and finish delivers the
        // result set in btnClick.
        timer?.timer(1000 * 2.toLong(), object : RxTimer.IRxNext {
            override fun doNext(time: Long) {
                anyLayer.dismiss()
                finish()
            }
        })

    }
}
