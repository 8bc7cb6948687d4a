/*
 * Shows a paged, refreshable list of messages for one type under a parent tag, with per-row read
 * and delete actions and a check mode for acting on many rows at once. The type and parentTag
 * arguments, plus the chosen typeTag filter, go into every presenter load, and the results return
 * through updateMsg. The filter fetches module relations on first use, caches their names, and
 * maps the picked index back to a module code. After deletes, reads or filter changes it posts
 * EventBus events so other screens can refresh counts, and it listens for "update_list" to open a
 * message that was tapped earlier.
 */
package com.zenvevel.msgcenter.mvp.ui.fragment

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.MsgUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.msgcenter.R
import com.zenvevel.msgcenter.di.component.DaggerMsgListComponent
import com.zenvevel.msgcenter.di.module.MsgListModule
import com.zenvevel.msgcenter.entity.ModuleRelationE
import com.zenvevel.msgcenter.mvp.contract.MsgListContract
import com.zenvevel.msgcenter.mvp.presenter.MsgListPresenter
import com.zenvevel.msgcenter.mvp.ui.adapter.AdapterMsg1
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import per.goweii.anylayer.AnimatorHelper

class MsgListFragment : IBaseFragment<MsgListPresenter>(), MsgListContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemChildClickCallBack, View.OnClickListener {

    /**
     * Only this injection sets the lateinit adapter, so touching adapter before it runs throws.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMsgListComponent.builder()
                .appComponent(appComponent)
                .msgListModule(MsgListModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int {
        return R.layout.msg_fragment_msg_list
    }

    @Inject
    lateinit var adapter: AdapterMsg1

    /**
     * Holds an unread message tapped outside check mode until the "update_list" handler opens it.
     */
    private var clickItem: MsgE? = null
    private var type: Int = 0
    /**
     * The module code of the chosen filter; an empty string means all types, and it is sent with
     * every load.
     */
    private var typeTag: String = ""
    private var parentTag: String = ""
    /**
     * relationList and typeList are offset by one: typeList[0] is the "all types" entry, and
     * typeList[i] is relationList[i-1].module_chn.
     */
    private var relationList: List<ModuleRelationE> = emptyList()
    private val typeList = ArrayList<String>()

    override fun initData(savedInstanceState: Bundle?) {
        // When the fragment was made without arguments, type falls back to 0 and parentTag to an
        // empty string.
        type = if (arguments != null) {
            arguments!!.getInt("type")
        } else {
            0
        }
        parentTag = if (arguments != null) {
            arguments!!.getString("parentTag", "") ?: ""
        } else {
            ""
        }

        val recyclerView = requireView().findViewById<RefreshRecyclerView>(R.id.listView)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.init(layoutManager, adapter, this, this, false, null, this)
        requireView().findViewById<RelativeLayout>(R.id.btnType).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnAll).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnDel).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnMarkRead).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnType -> {
                // The first tap fetches the modules, and updateMsgType then fills typeList and
                // opens the picker. typeList always holds at least the "all" entry after that, so
                // later taps reuse the cache.
                if (typeList.isEmpty()) {
                    mPresenter?.getModule(parentTag)
                } else {
                    showMsgTypePickDialog()
                }
            }
            R.id.btnAll -> {
                v?.isSelected = !v.isSelected
                adapter.data.forEach {
                    // When the toggle turns on, every item becomes checked; when it turns off,
                    // every item's check is cleared.
                    it.check = v.isSelected
                }
                adapter.notifyDataSetChanged()
            }
            R.id.btnDel -> {
                DialogUtil.showDialog(context!!, "是否删除？", object : DialogUtil.ConfirmListener {
                    override fun onConfirm() {
                        // The ids are read when the user confirms, so check changes made while the
                        // dialog is open still count.
                        val ids = getCheckIds()
                        if (ids.isBlank()) {
                            ToastUtil.show(context, R.string.msg_one_less)
                        } else {
                            // Batch calls pass id 0 and position -1, and the -1 makes
                            // delSuccessful reload the list instead of changing one row.
                            mPresenter?.delMsg(0, -1, ids)
                        }
                    }
                })
            }
            R.id.btnMarkRead -> {
                val ids = getCheckIds()
                if (ids.isBlank()) {
                    ToastUtil.show(context, R.string.msg_one_less)
                } else {
                    mPresenter?.readMsg(0, -1, ids)
                }
            }
        }
    }

    /**
     * Joins the msg_id of each checked item with commas and drops the trailing comma. Checked ids
     * 7 and 9 give "7,9", and no checks give an empty string, which both batch buttons treat as
     * nothing selected.
     */
    private fun getCheckIds(): String {
        val sb = StringBuilder()
        adapter.data.forEach {
            if (it.check) {
                sb.append(it.msg_id).append(",")
            }
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        if (clickId == R.id.btnDel) {
            DialogUtil.showDialog(context!!, "是否删除？", object : DialogUtil.ConfirmListener {
                override fun onConfirm() {
                    mPresenter?.delMsg(adapter.data[position].msg_id, position)
                }

            })
        } else if (clickId == R.id.btnRead) {
            // Only messages with msg_status 1 are sent. A successful read sets the status to 2, so
            // tapping again sends nothing.
            if (adapter.data[position].msg_status == 1) {
                mPresenter?.readMsg(adapter.data[position].msg_id, position)
            }
        } else if (clickId == R.id.rlItem) {
            // In check mode a row tap only toggles that row's check. Otherwise it opens the
            // message, first marking it read when it is unread.
            if (adapter.checkStyle) {
                adapter.data[position].check = !adapter.data[position].check
                adapter.notifyItemChanged(position)
            } else {
                // The unread path does not open the message here: it stores it in clickItem and
                // asks for a read with jump = true, while an already read message opens at once.
                clickItem = adapter.data[position]
                if (adapter.data[position].msg_status == 1) {
                    mPresenter?.readMsg(adapter.data[position].msg_id, position, jump = true)
                } else {
                    MsgUtil.handle(context, adapter.data[position])
                }
            }
        }
    }

    override fun onLazyLoad() {
        requireView().findViewById<RefreshRecyclerView>(R.id.listView).forceRefresh()
    }

    override fun loadListData() {
        // page and pageCount come from the base class, and the account id is read from stored
        // preferences.
        mPresenter?.getMsg(DataHelper.getIntergerSF(context, "accountId"), page, type, parentTag, typeTag)
    }

    override fun loadListError() {
        // Undoes the increment made in onLoadMore so a retry asks for the same page again; page 0
        // stays at 0.
        if (page > 0) page--
        requireView().findViewById<RefreshRecyclerView>(R.id.listView).loadFail()
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // page is incremented before the check. With pageCount 3, pages 0 to 2 load, and the next
        // call reaches 3 and marks the end without sending a request.
        if (++page >= pageCount) {
            requireView().findViewById<RefreshRecyclerView>(R.id.listView).setNoMore()
        } else {
            loadListData()
        }
    }

    override fun updateMsgType(list: List<ModuleRelationE>) {
        // An empty result still shows the picker, with only the "all types" entry in it.
        if (list.isEmpty()) {
            ToastUtil.show(activity, getString(R.string.default_no_data))
        }
        relationList = list
        if (typeList.isNotEmpty()) {
            typeList.clear()
        }
        typeList.add(getString(R.string.all_type))
        list.forEach {
            typeList.add(it.module_chn)
        }
        showMsgTypePickDialog()
    }

    override fun updateMsg(listExt: NetListExt<MsgE>) {
        // The page limit comes from each response's total_pages, so the latest load decides when
        // loading more stops.
        pageCount = listExt.total_pages
        requireView().findViewById<RefreshRecyclerView>(R.id.listView).notifyData(listExt.result)
    }

    override fun delSuccessful(position: Int) {
        EventBus.getDefault().post(Triple(type, typeTag, false), "update_msgcount_list")
        // Position -1 marks a batch delete. A single delete removes only that row locally, while a
        // batch posts "handle_over" with the (type, typeTag) pair and reloads the whole list.
        if (position != -1) {
            adapter.data.removeAt(position)
            adapter.notifyItemRemoved(position)
            adapter.notifyDataSetChanged()
        } else {
            EventBus.getDefault().post(Pair(type, typeTag), "handle_over")
            requireView().findViewById<RefreshRecyclerView>(R.id.listView).forceRefresh()
        }
    }

    override fun markReadSuccessful(position: Int, isOperate: Boolean) {
        EventBus.getDefault().post(Triple(type, typeTag, isOperate), "update_msgcount_list")
        if (position != -1) {
            // A single read updates the row's status to 2 in place with no reload. A batch read
            // posts the Int 1 on "handle_over", not a pair, and then reloads.
            adapter.data[position].msg_status = 2
            adapter.notifyItemChanged(position)
        } else {
            EventBus.getDefault().post(1, "handle_over")
            requireView().findViewById<RefreshRecyclerView>(R.id.listView).forceRefresh()
        }
    }

    /**
     * Check mode starts only when there is data. The handle bar is made visible before its
     * slide-in animation starts, so the animation can be seen.
     */
    fun showLayer() {
        if (adapter.data.isEmpty()) {
            ToastUtil.show(context, R.string.no_data)
        } else {
            adapter.checkStyle = true
            adapter.notifyDataSetChanged()
            val layout = requireView().findViewById<View>(R.id.layoutHandle)
            layout.visibility = View.VISIBLE
            AnimatorHelper.createBottomAlphaInAnim(requireView().findViewById(R.id.layoutHandle)).start()
        }
    }

    /**
     * Check mode ends at once, but the handle bar is set GONE only in onAnimationEnd, so it stays
     * on screen while it fades out.
     */
    fun hideLayer() {
        adapter.checkStyle = false
        adapter.notifyDataSetChanged()
        AnimatorHelper.createBottomAlphaOutAnim(requireView().findViewById(R.id.layoutHandle)).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    requireView().findViewById<View>(R.id.layoutHandle).visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
            start()
        }
    }

    private fun showMsgTypePickDialog() {
        DialogUtil.showSinglePickDialog(context!!, getString(R.string.please_choose_type), typeList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                requireView().findViewById<TextView>(R.id.tvType).text = selStr
                // Position 0 is the "all types" entry and clears the filter. Any other position
                // maps back through position-1; for example, position 2 picks
                // relationList[1].module_eng.
                typeTag = if (position == 0) {
                    ""
                } else {
                    relationList[position - 1].module_eng
                }
                // Counters are told about the new filter before the list is reloaded from the top
                // by onLazyLoad.
                EventBus.getDefault().post(Triple(type, typeTag, false), "update_msgcount_list")
                onLazyLoad()//更新列表
            }
        })
    }

    @Subscriber(tag = "update_list")
    fun updateCount(msg_type: Int) {
        // Both tabs receive this: only the tab of the type, with an item clicked, opens it, once.
        if (msg_type == type && clickItem != null) {
            MsgUtil.handle(context, clickItem!!)
            clickItem = null
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         * Stores type and parentTag under the same keys that initData reads back.
         */
        fun newInstance(type: Int, parentTag: String): MsgListFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putString("parentTag", parentTag)
            val fragment = MsgListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
