/*
 * Shows one rectification record with its reply history, and lets the user either confirm the
 * record or reject its latest reply. initData reads the record id from the intent, sets up the
 * list with a header layout, and asks the presenter for the detail and the replies. The presenter
 * calls back updateDetail to fill the header and attachments, and updateReplyData to fill the
 * list. The reply button reads the type, rectifyId and rectifyReplyId fields, which
 * updateReplyData sets, to choose which screen to open.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerRectificationDetailComponent
import com.zenvevel.safe.di.module.RectificationDetailModule
import com.zenvevel.safe.entity.RectificationDetailE
import com.zenvevel.safe.entity.RectificationE
import com.zenvevel.safe.mvp.contract.RectificationDetailContract
import com.zenvevel.safe.mvp.presenter.RectificationDetailPresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterRectificationDetail
import com.jess.arms.di.component.AppComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.safe_activity_rectification_detail.*
import kotlinx.android.synthetic.main.safe_header_rectification_detail.*

class RectificationDetailActivity : IBaseActivity<RectificationDetailPresenter>(), RectificationDetailContract.View {
    // Rectification id taken from the "id" extra; it stays 0 when the extra is missing, and is
    // passed to both presenter calls and to the confirm screen.
    private var id: Int = 0
    // Copied from the latest reply in updateReplyData and sent to the reject screen as its "id"
    // extra.
    private var rectifyId: Int = 0
    private var rectifyReplyId: Int = 0
    // 1 opens the confirm screen and 2 opens the reject screen; only updateReplyData changes it,
    // and nothing here sets it back to 1.
    private var type = 1
    private var footerView: View? = null
    @Inject
    lateinit var adapter: AdapterRectificationDetail
    @Inject
    lateinit var adapterVideo: AdapterVideo
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerRectificationDetailComponent
                .builder()
                .appComponent(appComponent)
                .rectificationDetailModule(RectificationDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_rectification_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_rectification_detail)
        id = intent.getIntExtra("id", 0)

        listView.init(LinearLayoutManager(baseContext), adapter, null, null, false)
        // The header is inflated against the recycler view for its layout params but not attached,
        // since the adapter places it above the reply rows.
        adapter.addHeaderView(layoutInflater.inflate(R.layout.safe_header_rectification_detail, listView.recyclerView as ViewGroup, false))

        btnReply.setOnClickListener {
            // Until the replies have arrived and the last one is undenied, type is still 1, so a
            // click opens the confirm screen.
            if (type == 2) {
                startActivity(Intent(this, RectificationRejectActivity::class.java)
                        .putExtra("id", rectifyId)
                        .putExtra("replyId", rectifyReplyId))
            } else {
                startActivity(Intent(this, RectificationConfirmActivity::class.java)
                        .putExtra("id", id))
            }
        }

        mPresenter?.getDetail(id)
        mPresenter?.getReplies(id)
    }

    override fun updateDetail(data: RectificationE) {
        tvPerson1.text = data.rectify_account_name
        tvPerson2.text = data.account_name
        tvTime.text = "${data.rectify_date}  ${data.rectify_time}"
        tvContent.text = data.rectify_content
        // Position is appended to the organ only when present, e.g. organ "A" with position "B"
        // shows "A-B", and with an empty position just "A".
        tvAddress.text = if (data.rectify_position.isEmpty()) "${data.organ}" else "${data.organ}-${data.rectify_position}"

        val videoUrls = mutableListOf<String>()//url
        val pictureUrls = mutableListOf<String>()//url

        // Items whose url is null are skipped, so such an entry does not count as an attachment.
        data.video_list.forEach { it.url?.let(videoUrls::add) }
        data.pic_list.forEach { it.url?.let(pictureUrls::add) }
        // With no attachment of either kind the whole attachment block is hidden and the per-list
        // handling below is skipped.
        if (videoUrls.isEmpty() && pictureUrls.isEmpty()) {
            layoutFj.visibility = View.GONE
            return
        }

        if (videoUrls.isEmpty()) {
            videoList.visibility = View.GONE
            videoTv.visibility = View.GONE
        } else {
            adapterVideo.notifyData(videoUrls)
            videoList.setData(adapterVideo)
        }
        if (pictureUrls.isEmpty()) {
            pictureList.visibility = View.GONE
            picTv.visibility = View.GONE
        } else {
            pictureList.addItem(pictureUrls)
        }

    }

    override fun updateReplyData(replies: MutableList<RectificationDetailE>) {
        if (replies.isEmpty()) {
            tvRecord.visibility = View.GONE
        } else {
            tvRecord.visibility = View.VISIBLE
            adapter.setNewData(replies)
            //最新回复尚未被驳回时, 按钮改为驳回
            if (replies.get(replies.lastIndex).deny_account_id_union == 0) {
                rectifyId = replies.get(replies.lastIndex).rectify_id_union
                rectifyReplyId = replies.get(replies.lastIndex).rectify_reply_id
                type = 2
                btnReply.background = getDrawable(R.drawable.shape_btn_yellow)
                btnReply.text = getString(R.string.safe_rectification_reject)
            }
        }
    }
}
