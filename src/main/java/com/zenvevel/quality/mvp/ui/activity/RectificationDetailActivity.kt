/*
 * Shows one rectification record, whose id arrives in the "id" intent extra, and lets the user
 * either reply to it or reject its latest reply. initData builds the list and its header, then
 * asks the presenter for the detail and the replies with the same id. updateDetail fills the
 * header text and the attachment views. updateReplyData fills the list and may switch the single
 * button into reject mode. The button's click listener reads type, rectifyId and rectifyReplyId
 * when it is clicked, so a click made before the replies arrive opens the reply screen.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.ARouterApi
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerRectificationDetailComponent
import com.zenvevel.quality.di.module.RectificationDetailModule
import com.zenvevel.quality.entity.RectificationDetailE
import com.zenvevel.quality.entity.RectificationE
import com.zenvevel.quality.mvp.contract.RectificationDetailContract
import com.zenvevel.quality.mvp.presenter.RectificationDetailPresenter
import com.zenvevel.quality.mvp.ui.adapter.AdapterRectificationDetail
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.quality_activity_rectification_detail.*
import kotlinx.android.synthetic.main.quality_header_rectification_detail.*
import javax.inject.Inject

@SuppressLint("SetTextI18n")
@Route(path = ARouterApi.QUALITY_ACTIVITY_RECTIFICATION_DETAIL)
class RectificationDetailActivity :
    IBaseActivity<RectificationDetailPresenter>(), RectificationDetailContract.View {

    @Inject
    lateinit var adapter: AdapterRectificationDetail

    @Inject
    lateinit var adapterVideo: AdapterVideo

    private var footerView: View? = null

    /**
     * Set from the "id" extra, which defaults to 0 when missing. It is used for both presenter
     * requests and passed to the reply screen.
     */
    private var id = 0

    private var rectifyReplyId = 0 //被否决的id
    private var rectifyId = 0 //整改单据id

    /**
     * Starts at 1, and only updateReplyData changes it, to 2. Nothing in this class sets it back
     * to 1.
     */
    private var type = 1 // 1：去提交 2：去打回


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerRectificationDetailComponent
            .builder()
            .appComponent(appComponent)
            .rectificationDetailModule(RectificationDetailModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.quality_activity_rectification_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.quality_rectification_detail)
        id = intent.getIntExtra("id", 0)

        listView.init(LinearLayoutManager(baseContext), adapter, null, null, false)
        // Passing the recycler view as parent with attachToRoot false gives the header proper
        // layout params and leaves attaching it to the adapter.
        val headerView = layoutInflater.inflate(
            R.layout.quality_header_rectification_detail,
            listView.recyclerView as ViewGroup,
            false
        )
        adapter.addHeaderView(headerView)

        btnReply.setOnClickListener {
            when (type) {
                1 -> {
                    ARouter.getInstance()
                        .build(ARouterApi.QUALITY_ACTIVITY_RECTIFICATION_REPLY)
                        .withInt("id", id)
                        .navigation()
                }
                // The reject screen gets the ids taken from the last reply rather than this
                // record's id.
                2 -> {
                    ARouter.getInstance()
                        .build(ARouterApi.QUALITY_ACTIVITY_RECTIFICATION_REJECT)
                        .withInt("id", rectifyId)
                        .withInt("replyId", rectifyReplyId)
                        .navigation()
                }
            }
        }

        mPresenter?.getDetail(id)
        mPresenter?.getReplies(id)
    }

    override fun updateDetail(data: RectificationE) {
        tvPerson1.text = data.rectify_account_name
        tvPerson2.text = data.account_name
        // Date and time are joined with two spaces.
        tvTime.text = "${data.rectify_date}  ${data.rectify_time}"
        tvContent.text = data.rectify_content
        // With organ "A", an empty position shows "A" and position "B" shows "A-B".
        tvAddress.text =
            if (data.rectify_position.isEmpty()) "${data.organ}" else "${data.organ}-${data.rectify_position}"

        // A null video or picture list adds nothing, and each url is kept as given, including
        // null.
        val videoPathList = mutableListOf<String?>()
        val picPathList = mutableListOf<String?>()
        data.video_list?.let {
            it.forEach { video ->
                videoPathList.add(video.url)
            }
        }
        data.pic_list?.let {
            it.forEach { pic ->
                picPathList.add(pic.url)
            }
        }
        // If there are no videos and no pictures, the whole attachment block is hidden. Otherwise,
        // each empty kind hides only its own list and label.
        if (videoPathList.isEmpty() && picPathList.isEmpty()) {
            layoutFj.visibility = View.GONE
        } else {
            if (videoPathList.isEmpty()) {
                videoList.visibility = View.GONE
                videoTv.visibility = View.GONE
            } else {
                adapterVideo.notifyData(videoPathList)
                videoList.setData(adapterVideo)
            }
            if (picPathList.isEmpty()) {
                pictureList.visibility = View.GONE
                picTv.visibility = View.GONE
            } else {
                pictureList.addItem(picPathList)
            }

        }
    }

    override fun updateReplyData(replies: MutableList<RectificationDetailE>) {
        // An empty reply list only hides the record label and leaves the adapter's current data as
        // it is.
        if (replies.isEmpty()) {
            tvRecord.visibility = View.GONE
        } else {
            tvRecord.visibility = View.VISIBLE
            adapter.setNewData(replies)

            // 最后一条回复未被否决时可打回
            if (replies[replies.size - 1].deny_account_id_union == 0) {
                rectifyId = replies[replies.size - 1].rectify_id_union
                rectifyReplyId = replies[replies.size - 1].rectify_reply_id
                type = 2
                btnReply.background = getDrawable(R.drawable.shape_btn_yellow)
                btnReply.text = getString(R.string.quality_rectification_reject)
            }

        }
    }
}
