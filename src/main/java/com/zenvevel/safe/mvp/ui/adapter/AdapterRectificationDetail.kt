/*
 * Binds one rectification reply record: a header with reviewer, reply time and content, a
 * rejection block with its own person, time and content, and two media sections. Section ll1
 * carries the reply's videos and pictures, and ll2 carries the rejection's. A section shows only
 * when it has at least one video or picture, and inside it each caption and list shows only when
 * its list is non-empty.
 */
package com.zenvevel.safe.mvp.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.widget.AffixListView
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.RectificationDetailE

class AdapterRectificationDetail : BaseAdapter<RectificationDetailE>(R.layout.safe_item_rectification_detail) {
    override fun convert(helper: BaseViewHolder, item: RectificationDetailE) {
        // layoutReject is visible only when deny_account_id_union is non-zero, since setGone's
        // flag means visible.
        helper.setGone(R.id.layoutReject, item.deny_account_id_union != 0).setText(R.id.tvReviewPerson, item.account_name).setText(R.id.tvTime1, item.rectify_reply_submit_time)
                .setText(R.id.tvDes1, item.rectify_reply_content).setText(R.id.tvReflectPerson, item.rectify_reply_deny_account_name).setText(R.id.tvTime2, item.rectify_reply_deny_submit_time)
                .setText(R.id.tvDes2, item.rectify_reply_deny_content)


        // ll1 and ll2 contain the same inner ids, so each list is found through its own section
        // rather than through the holder.
        val select1 = helper.getView<View>(R.id.ll1)
        val select2 = helper.getView<View>(R.id.ll2)
        val list1Video = select1.findViewById<AffixListView>(R.id.videoList)
        val list2Video = select2.findViewById<AffixListView>(R.id.videoList)
        val list1Pic = select1.findViewById<PhotoPicker>(R.id.pictureList)
        val list2Pic = select2.findViewById<PhotoPicker>(R.id.pictureList)


        // Fresh lists are built on every bind, so a recycled row never shows a previous item's
        // media.
        val video1 = ArrayList<String>()
        val video2 = ArrayList<String>()
        val pic1 = ArrayList<String>()
        val pic2 = ArrayList<String>()

        // Each entry's url is unwrapped with !!, so a single null url throws while the row is
        // bound.
        for (itemN1 in item.video_list) video1.add(itemN1.url!!)
        for (itemN1 in item.pic_list) pic1.add(itemN1.url!!)
        for (itemN1 in item.deny_video_list) video2.add(itemN1.url!!)
        for (itemN1 in item.deny_pic_list) pic2.add(itemN1.url!!)

        // Example: one video and no pictures keeps ll1 visible, shows videoTv and the video list,
        // and hides picTv and the picture list.
        if (video1.isNullOrEmpty() && pic1.isNullOrEmpty()) select1.visibility = View.GONE
        else {
            select1.visibility = View.VISIBLE
            if (video1.isNotEmpty()) {
                select1.findViewById<View>(R.id.videoTv).visibility = View.VISIBLE
                list1Video.visibility = View.VISIBLE
                // A new AdapterVideo is filled and handed to the list on each bind.
                val adapter = AdapterVideo()
                adapter.notifyData(video1)
                list1Video.setData(adapter)
            } else {
                // Hidden parts are set to GONE explicitly because a recycled row may still show
                // them from an earlier item.
                select1.findViewById<View>(R.id.videoTv).visibility = View.GONE
                list1Video.visibility = View.GONE
            }
            if (pic1.isNotEmpty()) {
                select1.findViewById<View>(R.id.picTv).visibility = View.VISIBLE
                list1Pic.visibility = View.VISIBLE
                list1Pic.setNewData(pic1)
            } else {
                select1.findViewById<View>(R.id.picTv).visibility = View.GONE
                list1Pic.visibility = View.GONE
            }
        }

        // The rejection section follows the same rules, using the deny video and picture lists.
        if (video2.isNullOrEmpty() && pic2.isNullOrEmpty()) select2.visibility = View.GONE
        else {
            select2.visibility = View.VISIBLE
            if (video2.isNotEmpty()) {
                select2.findViewById<View>(R.id.videoTv).visibility = View.VISIBLE
                list2Video.visibility = View.VISIBLE
                val adapter = AdapterVideo()
                adapter.notifyData(video2)
                list2Video.setData(adapter)
            } else {
                select2.findViewById<View>(R.id.videoTv).visibility = View.GONE
                list2Video.visibility = View.GONE
            }
            if (pic2.isNotEmpty()) {
                select2.findViewById<View>(R.id.picTv).visibility = View.VISIBLE
                list2Pic.visibility = View.VISIBLE
                list2Pic.setNewData(pic2)
            } else {
                select2.findViewById<View>(R.id.picTv).visibility = View.GONE
                list2Pic.visibility = View.GONE
            }
        }

    }


}
