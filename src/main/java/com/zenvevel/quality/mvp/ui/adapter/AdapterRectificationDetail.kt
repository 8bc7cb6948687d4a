/*
 * Binds one rectification reply to a row: reviewer, submit time and reply text, plus an optional
 * rejection block. Attachments are split into two containers, ll1 for the reply's videos and
 * pictures and ll2 for the rejection's, each filled from URL lists built from the item. A
 * container is hidden when it has no media. Otherwise its video and picture sections are shown or
 * hidden independently, with a fresh AdapterVideo fed to the video list and the URLs handed to the
 * PhotoPicker.
 */
package com.zenvevel.quality.mvp.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.widget.AffixListView
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.RectificationDetailE

class AdapterRectificationDetail
    : BaseAdapter<RectificationDetailE>(R.layout.quality_item_rectification_detail) {

    override fun convert(helper: BaseViewHolder, item: RectificationDetailE) {
        // setGone shows layoutReject only when deny_account_id_union is nonzero, so a reply with
        // id 0 hides the rejection texts set below.
        helper.setGone(R.id.layoutReject, item.deny_account_id_union != 0)
            .setText(R.id.tvReviewPerson, item.account_name)
            .setText(R.id.tvTime1, item.rectify_reply_submit_time)
            .setText(R.id.tvDes1, item.rectify_reply_content)
            .setText(R.id.tvReflectPerson, item.rectify_reply_deny_account_name)
            .setText(R.id.tvTime2, item.rectify_reply_deny_date + "  " + item.rectify_reply_deny_time)
            .setText(R.id.tvDes2, item.rectify_reply_deny_content)
        val ll1 = helper.getView<View>(R.id.ll1)
        val ll2 = helper.getView<View>(R.id.ll2)
        // Both containers hold children with the same ids, so each lookup is scoped to its own
        // container; a lookup through the holder alone could not tell them apart.
        val videoList1 = ll1.findViewById<AffixListView>(R.id.videoList)
        val videoList2 = ll2.findViewById<AffixListView>(R.id.videoList)
        val pictureList1 = ll1.findViewById<PhotoPicker>(R.id.pictureList)
        val pictureList2 = ll2.findViewById<PhotoPicker>(R.id.pictureList)

        val videoList: MutableList<String?> = ArrayList()
        val denyVideoList: MutableList<String?> = ArrayList()
        val picList: MutableList<String?> = ArrayList()
        val denyPicList: MutableList<String?> = ArrayList()

        // Only the url of each attachment is kept, in source order.
        for (i in item.video_list)
            videoList.add(i.url)
        for (i in item.pic_list)
            picList.add(i.url)
        for (i in item.deny_video_list)
            denyVideoList.add(i.url)
        for (i in item.deny_pic_list)
            denyPicList.add(i.url)
        // Example: no videos and two pictures keep ll1 visible, hide the video label and list, and
        // give both picture URLs to pictureList1.
        if (videoList.isEmpty() && picList.isEmpty())
            ll1.visibility = View.GONE
        else {
            // Every branch sets visibility explicitly because recycled rows keep the previous
            // item's state.
            ll1.visibility = View.VISIBLE
            if (videoList.isNotEmpty()) {
                ll1.findViewById<View>(R.id.videoTv).visibility = View.VISIBLE
                videoList1.visibility = View.VISIBLE
                // A new AdapterVideo is created on each bind rather than reused across rows.
                val adapterVideo = AdapterVideo()
                adapterVideo.notifyData(videoList)
                videoList1.setData(adapterVideo)
            } else {
                ll1.findViewById<View>(R.id.videoTv).visibility = View.GONE
                videoList1.visibility = View.GONE
            }
            if (picList.isNotEmpty()) {
                ll1.findViewById<View>(R.id.picTv).visibility = View.VISIBLE
                pictureList1.visibility = View.VISIBLE
                pictureList1.setNewData(picList)
            } else {
                ll1.findViewById<View>(R.id.picTv).visibility = View.GONE
                pictureList1.visibility = View.GONE
            }
        }
        // The rejection container follows the same rules, using the deny lists.
        if (denyVideoList.isEmpty() && denyPicList.isEmpty())
            ll2.visibility = View.GONE
        else {
            ll2.visibility = View.VISIBLE
            if (denyVideoList.isNotEmpty()) {
                ll2.findViewById<View>(R.id.videoTv).visibility = View.VISIBLE
                videoList2.visibility = View.VISIBLE
                val adapterVideo = AdapterVideo()
                adapterVideo.notifyData(denyVideoList)
                videoList2.setData(adapterVideo)
            } else {
                ll2.findViewById<View>(R.id.videoTv).visibility = View.GONE
                videoList2.visibility = View.GONE
            }
            if (denyPicList.isNotEmpty()) {
                ll2.findViewById<View>(R.id.picTv).visibility = View.VISIBLE
                pictureList2.visibility = View.VISIBLE
                pictureList2.setNewData(denyPicList)
            } else {
                ll2.findViewById<View>(R.id.picTv).visibility = View.GONE
                pictureList2.visibility = View.GONE
            }
        }
    }

}
