/*
 * Embeds a Unity player view and relays numeric command strings between it and the Android side.
 * Once the player reports ready, the activity sends a JSON object with the stored user id,
 * platform and organisation node. Incoming commands then store unit, project and beam ids, send
 * back the command and id from the launching intent, open beam screens through route intents, or
 * show a progress dialog. The dialog keeps its start and end date views and its adapter in fields,
 * so that the presenter's results (through upodateProgress) and the date picker's result (through
 * onActivityResult) can reach them. Until Unity sends the unit and project ids, every progress
 * query carries 0 for both.
 */
package com.zenvevel.bim.mvp.ui.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvevel.bim.R
import com.zenvevel.bim.di.component.DaggerUnityComponent
import com.zenvevel.bim.di.module.UnityModule
import com.zenvevel.bim.entity.ProgressE
import com.zenvevel.bim.mvp.contract.UnityContract
import com.zenvevel.bim.mvp.presenter.UnityPresenter
import com.zenvevel.bim.mvp.ui.adapter.AdapterLayerProgress
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.entity.UnityTzE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import kotlin.Pair

import me.jessyan.autosize.AutoSizeCompat

import org.json.JSONObject

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class UnityActivity : UnityPlayerActivity<UnityPresenter>(), UnityContract.View {
    /**
     * Filled in initData from the "command" extra, with an empty string when the extra is absent,
     * and sent back to Unity with id2 when command "6" arrives.
     */
    private lateinit var sendCommand: String
    private var id2: String? = null
    /**
     * These three ids stay 0 until the matching Unity command delivers a parsable number.
     */
    private var projectId: Int = 0
    private var unityId: Int = 0
    private var beamId: Int = 0
    /**
     * The adapter and the two date views are assigned only while the progress dialog is bound; on
     * dismiss the adapter is set back to null.
     */
    private var progressAdapter: AdapterLayerProgress? = null
    private var tvTimeStart: TextView? = null
    private var tvTimeEnd: TextView? = null
    private var progresses: List<ProgressE>? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerUnityComponent
            .builder()
            .appComponent(appComponent)
            .unityModule(UnityModule(this))
            .build()
            .inject(this)
    }

    /**
     * Density is converted against the given width on each call, before the resources are
     * returned.
     */
    override fun getResources(): Resources {
        AutoSizeCompat.autoConvertDensityBaseOnWidth(super.getResources(), 1334f)
        return super.getResources()
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.bim_activity_unity

    override fun initData(savedInstanceState: Bundle?) {
        sendCommand = intent.getStringExtra("command") ?: ""
        id2 = intent.getStringExtra("id")
        // mUnityPlayer comes from the base activity; it is added to the layout container and given
        // focus so that it receives input.
        findViewById<FrameLayout>(R.id.unityContainer).addView(mUnityPlayer)
        mUnityPlayer?.requestFocus()
    }

    override fun unityInitSuccessful() {
        super.unityInitSuccessful()
        JSONObject().apply {
            put("userid", DataHelper.getStringSF(baseContext, "UserId"))
            put("platform", 4)
            put("organ_node", DataHelper.getIntergerSF(baseContext, "permission_node_id"))
            sendMsgToUnity("3", toString(0))
        }
    }

    override fun handleCommand(command: String, params: String?) {
        when (command) {
            "6" -> {
                // Logs the command and id before they are echoed back to Unity.
                AppLog.e("command=$sendCommand, id=$id2")
                sendMsgToUnity(sendCommand, id2)
            }
            "2000" -> {
                // isDigitsOnly rejects signs and decimals; an empty string passes it, but
                // toIntOrNull then gives null, as it also does for numbers too large for Int, so
                // in both cases the old id is kept.
                if (params != null && TextUtils.isDigitsOnly(params))
                    params.toIntOrNull()?.let { unityId = it }
            }
            "2004" -> {
                if (params != null && TextUtils.isDigitsOnly(params))
                    params.toIntOrNull()?.let { projectId = it }
            }
            "2003" -> {
                // The dialog is built through runOnUiThread, which runs it directly when already
                // on the UI thread and posts it otherwise.
                runOnUiThread {
                    showProgressLayer()
                }
            }
        /*开启钢梁界面*/
            "4000" -> {
                if (params != null && TextUtils.isDigitsOnly(params))
                    params.toIntOrNull()?.let { beamId = it }
            }
            "4001" -> {
                // A blank payload is ignored. Malformed JSON or a missing key makes JSONObject or
                // getString throw.
                if (params.isNullOrBlank())
                    return
                val json = JSONObject(params)
                val wo = json.getString("daily_progress_info_bz_num")
                val gj = json.getString("daily_progress_info_lm_num")
                val zZ = json.getString("daily_progress_info_cl_num")
                // beamId is whatever the last "4000" command stored, or 0 if none came.
                val tz = UnityTzE(beamId, "", wo, gj, zZ)
                val cardMain = NavigateUtil.newIntent("/field/BeamMainActivity")
                // The putExtra extension returns a nullable value, so navigation runs only when it
                // returns non-null.
                cardMain.putExtra("tz", tz)?.navigation(this)
            }
            "4002" -> {
                if (params.isNullOrBlank())
                    return
                val json = JSONObject(params)
                val serial = json.getString("daily_progress_info_serial")
                // getInt also accepts a numeric string and throws if the value cannot be read as
                // an int.
                val beamInfoId = json.getInt("wisdom_beam_daily_progress_info_id")
                val cardBeamDetail = NavigateUtil.newIntent("/field/BeamDetailActivity")
                    .putExtra("beamId", beamId)
                    .putExtra("beamInfoId", beamInfoId)
                    .putExtra("pieceNum", serial)
                cardBeamDetail?.navigation(this)
            }
            "4003" -> {
            }
        }
    }

    override fun useAutoSize(): Boolean = false

    /**
     * Only an OK result carrying request code 2110, the code used when the date row is clicked, is
     * handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    2110 -> {
                        val dateDuring = data?.getSerializableExtra("data") as Pair<*, *>
                        // The picker returns a Pair, whose two values become the start and end
                        // date texts before the date query is repeated.
                        tvTimeStart?.text = "${dateDuring.first}"
                        tvTimeEnd?.text = "${dateDuring.second}"
                        getDayProgress()
                    }
                }
            }
        }
    }

    private fun showProgressLayer() {
        AnyLayer.dialog(this)
            .contentView(R.layout.bim_layer_progress)
            .backgroundColorRes(R.color.color_dialog_background)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)
            .gravity(Gravity.CENTER)
            .contentAnimator(DialogUtil.unifyAnimator)
            .bindData { layer ->
                tvTimeStart = layer.getView(R.id.progress_chart_begin_time)
                // The views are kept in fields so that later date results and queries can read and
                // rewrite the range.
                tvTimeEnd = layer.getView(R.id.progress_chart_end_time)
                // The range starts from TimeUtil's first date and ends at the current time.
                tvTimeStart?.text = TimeUtil.getFirstDate()
                tvTimeEnd?.text = TimeUtil.getCurrentTime()
                val proListView = layer.getView<RecyclerView>(R.id.listView)
                proListView?.layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false)
                progressAdapter = AdapterLayerProgress()
                // A new adapter is created each time the dialog is bound, replacing any earlier
                // one.
                proListView.adapter = progressAdapter
                // Switching tabs first clears the rows. The first button shows the date row and
                // queries that range; the second hides it and queries without dates.
                layer.getView<RadioGroup>(R.id.progress_chart_rg).setOnCheckedChangeListener { _, checkedId ->
                    progressAdapter?.setNewData(null)
                    if (checkedId == R.id.progress_chart_rb1) {
                        layer.getView<View>(R.id.timeLl).visibility = View.VISIBLE
                        getDayProgress()
                    } else if (checkedId == R.id.progress_chart_rb2) {
                        layer.getView<View>(R.id.timeLl).visibility = View.GONE
                        getAllProgress()
                    }
                }
                layer.getView<View>(R.id.timeLl).setOnClickListener {
                    // Opens the date picker; its result comes back through onActivityResult with
                    // code 2110.
                    startActivityForResult(Intent(this, DateChooseActivity::class.java), 2110)
                }

                // The first load is the same date-bounded query as getDayProgress, but without its
                // blank-text check.
                mPresenter?.getProgresses(
                    RQueryProgress(
                        start_date = "${tvTimeStart?.text}",
                        end_date = "${tvTimeEnd?.text}",
                        bridge_unit_id = unityId,
                        bridge_project_id = projectId
                    ),
                    false
                )
            }
            .onDismissListener(object : Layer.OnDismissListener {
                override fun onDismissed(layer: Layer?) {
                }

                override fun onDismissing(layer: Layer?) {
                    // Once the adapter is cleared and nulled, any presenter result that arrives
                    // later finds no adapter and is dropped.
                    progressAdapter?.data?.clear()
                    progressAdapter = null
                }
            })
            .show()
    }

    private fun getDayProgress() {
        // The query is skipped when either date view is missing or its text is blank, for example
        // before the dialog has been bound.
        if (tvTimeStart?.text.isNullOrBlank() || tvTimeEnd?.text.isNullOrBlank())
            return
        mPresenter?.getProgresses(
            RQueryProgress(
                start_date = "${tvTimeStart?.text}",
                end_date = "${tvTimeEnd?.text}",
                bridge_unit_id = unityId,
                bridge_project_id = projectId
            ),
            false
        )
    }

    private fun getAllProgress() {
        // Queries by unit and project only, with no dates, and the flag true marks the result as
        // the full set.
        mPresenter?.getProgresses(RQueryProgress(bridge_unit_id = unityId, bridge_project_id = projectId), true)
    }

    override fun upodateProgress(progresses: List<ProgressE>, isAll: Boolean) {
        // The adapter's display type is set before its data, so the new rows are shown in the mode
        // that matches the query.
        progressAdapter?.setType(isAll)
        if (isAll)
            // Both branches drop the first three (summary) entries of the result; a shorter list
            // leaves nothing to show.
            progressAdapter?.setNewData(progresses.drop(3))
        else
            progressAdapter?.setNewData(progresses.drop(3))
    }
}
