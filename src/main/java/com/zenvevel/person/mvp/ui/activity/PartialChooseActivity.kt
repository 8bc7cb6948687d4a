/*
 * Two-list chooser: the left list shows the build tree as flat rows with depths, and the right
 * list shows the parts of the selected node. Tapping a build marks it through selectedId and asks
 * the presenter for its parts. updateBuilds opens the first node by itself. Checked parts are kept
 * in one list across node changes, and updateParts puts the check marks back on each newly loaded
 * list by samePart.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.common.view.entity.PartialE
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPartialChooseComponent
import com.zenvevel.person.di.module.PartialChooseModule
import com.zenvevel.person.mvp.contract.PartialChooseContract
import com.zenvevel.person.mvp.presenter.PartialChoosePresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterPartial
import com.zenvevel.person.mvp.ui.adapter.AdapterPartialChild
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_partial_choose.*
import javax.inject.Inject

/**
 * Picks project parts of the section "id": the section's build tree on one side, the parts of the
 * open build node on the other. Type 1 returns the tapped part at once as "data" (PartialChildE);
 * type 2 checks any number of parts across build nodes, starting from the "data" list the caller
 * passes, and returns them all as "data" (ArrayList<PartialChildE>) on submit.
 */
@Route(path = "/personnel/PartialChoose")
class PartialChooseActivity : IBaseActivity<PartialChoosePresenter>(), PartialChooseContract.View {
    @Inject
    lateinit var adapterBuild: AdapterPartial
    @Inject
    lateinit var adapterPart: AdapterPartialChild

    /**
     * Read from the "type" extra, which defaults to 1 when missing.
     */
    private var type = 1 //1单选 2多选
    private var organId = 0
    /**
     * Parts chosen in multi mode, kept while the user moves between build nodes. They are matched
     * with samePart because each node load brings new objects.
     */
    private val checked = arrayListOf<PartialChildE>()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPartialChooseComponent.builder()
                .appComponent(appComponent)
                .partialChooseModule(PartialChooseModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.person_activity_partial_choose

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.person_title_partial)
        type = intent.getIntExtra("type", 1)
        organId = intent.getIntExtra("id", 0)
        // Only multi mode starts the checked list from the caller's "data" and keeps the submit
        // button tvRight; other types hide it.
        if (type == 2) intent.getParcelableArrayListExtra<PartialChildE>("data")?.let { checked.addAll(it) }
        else tvRight.visibility = View.GONE

        buildList.layoutManager = LinearLayoutManager(this)
        buildList.adapter = adapterBuild
        // Build rows open a node; part rows pick or toggle a part.
        adapterBuild.setOnItemClickListener { _, _, position -> openBuild(position) }
        partList.layoutManager = LinearLayoutManager(this)
        partList.adapter = adapterPart
        adapterPart.setOnItemClickListener { _, _, position -> pick(position) }

        // Parts are not requested here; they load once the builds arrive.
        mPresenter?.getBuilds(organId)
    }

    private fun openBuild(position: Int) {
        val build = adapterBuild.data[position].first
        // Setting selectedId and then redrawing every row moves the highlight from the old row to
        // the new one.
        adapterBuild.selectedId = build.project_build_id
        adapterBuild.notifyDataSetChanged()
        mPresenter?.getParts(build.project_build_id, organId)
    }

    private fun pick(position: Int) {
        val part = adapterPart.data[position]
        // Single mode returns the part at once and never touches the checked list.
        if (type == 1) {
            setResult(Activity.RESULT_OK, Intent().putExtra("data", part))
            finish()
            return
        }
        // Flips the mark, then drops any entry for this part before adding it back, so checked
        // never holds the same part twice; checking, unchecking and checking again leaves one
        // entry.
        part.checked = !part.checked
        checked.removeAll { it.samePart(part) }
        if (part.checked) checked.add(part)
        // Only the tapped row is redrawn.
        adapterPart.notifyItemChanged(position)
    }

    /**
     * An empty tree opens nothing, so the parts list stays as it was.
     */
    override fun updateBuilds(builds: List<Pair<PartialE, Int>>) {
        adapterBuild.setNewData(builds)
        // The first build node opens at once, so its parts show without a tap.
        if (builds.isNotEmpty()) openBuild(0)
    }

    override fun updateParts(parts: List<PartialChildE>) {
        // Marks are set before setNewData so the rows bind with the right state; in single mode
        // checked stays empty, so every part starts unchecked.
        parts.forEach { part -> part.checked = checked.any { it.samePart(part) } }
        adapterPart.setNewData(parts)
    }

    fun btnClick(view: View) {
        if (view.id == R.id.tvRight) {
            // Submitting with nothing checked is refused with a toast.
            if (checked.isEmpty()) {
                ToastUtil.show(this, R.string.person_please_choose_one_less)
                return
            }
            // Returns the whole checked list, including parts seeded from the caller that were
            // never on screen.
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("data", checked))
            finish()
        }
    }
}
