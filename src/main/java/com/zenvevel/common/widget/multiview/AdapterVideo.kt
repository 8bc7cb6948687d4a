/*
 * Shows picked videos as cover thumbnails with their durations, plus a footer tile for adding
 * more. Tapping the footer asks for storage permissions and then opens the video picker. The host
 * screen must forward its onActivityResult so that picked paths reach notifyData, which appends
 * them and drops the footer once there are four or more items. Deleting an item re-adds the
 * footer, and tapping an item opens the preview route with its resolved file path.
 */
package com.zenvevel.common.widget.multiview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.config.C
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.widget.RoundImageView
import com.jess.arms.integration.AppManager
import timber.log.Timber

/**
 * showDel is fixed for the adapter's lifetime and decides whether every row shows its delete
 * button.
 */
class AdapterVideo(private val showDel: Boolean = false) : BaseAdapter<FileE>(R.layout.affix_video){
    /**
     * addFooter builds this once and reuses it, so removing and re-adding the footer keeps the
     * same view and click handler.
     */
    private var footer: View? = null

    override fun convert(helper: BaseViewHolder, item: FileE) {
        val imgCover = helper.getView<RoundImageView>(R.id.imgCover)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val btnDelete = helper.getView<ImageView>(R.id.btnDelete)
        if (showDel) {
            btnDelete.visibility = View.VISIBLE
        } else {
            btnDelete.visibility = View.GONE
        }

        // Skipped if url is null or empty; each bind starts a new async lookup, so a recycled
        // holder may receive a result meant for an earlier item.
        if (!item.url.isNullOrEmpty()) {
            RxUtils.getVideoInfo(PicSelUtil.getRealFilePath(helper.itemView.context, item.url), false)
                    .compose(RxUtils.io_main())
                    .subscribe { info ->
                        info?.let {
                            // A null info leaves the time and cover views unchanged.
                            tvTime.text = it.duration
                            imgCover.setImageBitmap(it.bitmap)
                        }
                    }
        }

        btnDelete.setOnClickListener {
            // layoutPosition is read at click time rather than at bind time, so it stays correct
            // after earlier rows have been removed.
            deleteItem(helper.layoutPosition)
        }

        helper.itemView.setOnClickListener {
            if (!item.url.isNullOrEmpty()){
                try {
                    // Any exception from resolving the path or navigating is logged and swallowed.
                    C.ROUTER_VIDEO_PREVIEW[C.NAME.URL.name] = PicSelUtil.getRealFilePath(it.context, item.url)
                    C.ROUTER_VIDEO_PREVIEW.navigation()
                }catch (e: Exception){
                    Timber.e(e)
                }
            }
        }
    }

    fun addFooter(context: Context) {
        if (footer == null) {
            footer =
                RoundImageView(context).apply {
                    setCornerRadius(context.resources.getDimensionPixelSize(R.dimen.dm_radius_s))
                    setImageResource(R.mipmap.icon_safe_film)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    layoutParams = ViewGroup.LayoutParams( context.resources.getDimensionPixelSize(R.dimen.video_width), context.resources.getDimensionPixelSize(R.dimen.video_height))
                    setOnClickListener {
                        openGallery()
                    }
                }
        }
        // This guard keeps at most one footer attached, and index -1 appends it.
        if (footerLayoutCount == 0){
            addFooterView(footer, -1, 0)
        }
    }

    private fun removeFooter() {
        removeFooterView(footer)
    }

    private fun openGallery() {
        // The permission request runs whenever the count is not exactly four; at four, a toast
        // says the limit is reached.
        if (4 - data.size != 0) {
            requestPermissions()
        } else {
            ToastUtil.show(mContext, mContext.getString(R.string.reached_max_number))
        }
    }

    private fun requestPermissions() {
        val activity = AppManager.getAppManager().currentActivity as FragmentActivity
        PermissionUtil.requestPermission(activity, object : PermissionUtil.PermissionCallBack {
            override fun onGranted() {
                val alb = AppManager.getAppManager().currentActivity!!
                PicSelUtil.selVideo(alb, 3)
            }

            override fun onFail() {
                ToastUtil.show(mContext, mContext.getString(R.string.need_permission))
                val app = AppManager.getAppManager().currentActivity!!
                // Coming back from the settings page arrives in onActivityResult with
                // PERMISSION_CODE, which retries the request.
                PermissionUtil.toSetPage(app, PERMISSION_CODE)
            }
        }, *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Other request codes are ignored.
            PicSelUtil.RESULT_VIDEO_CODE -> notifyData(PicSelUtil.parseIntent(resultCode, data))
            PERMISSION_CODE -> requestPermissions()
        }
    }

    fun notifyData(list: List<String?>?) {
        val fileEList = ArrayList<FileE>()
        // A null list adds nothing, while null entries still become FileE items whose null url
        // convert skips.
        list?.forEach {
            fileEList.add(FileE(url = it))
        }
        val localList = data.toMutableList()
        localList.addAll(fileEList)
        setNewData(localList)
        // For example, 2 existing items plus 3 picked gives 5, so the footer is removed; 1 plus 2
        // gives 3, so it stays.
        if (data.size >= 4) {
            removeFooter()
        }
    }

    private fun deleteItem(position: Int) {
        remove(position)
        // The footer is re-attached only if none is present, so deleting from a full list brings
        // the add tile back.
        addFooter(mContext)
    }

    companion object {
        const val PERMISSION_CODE = 21111
    }
}
