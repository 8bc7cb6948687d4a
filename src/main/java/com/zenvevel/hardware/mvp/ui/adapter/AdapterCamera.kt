/*
 * Fills each camera row with its camera and organ text, and with its submit time passed through
 * TimeUtil.changeTimeFormat.
 */
package com.zenvevel.hardware.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.hardware.R
import com.zenvevel.hardware.entity.CameraE

/**
 * 摄像头
 */

class AdapterCamera : BaseAdapter<CameraE>(R.layout.hardware_item_camera) {
    
    override fun convert(helper: BaseViewHolder, item: CameraE) {
        // The setters chain on the same holder, so all three views belong to one row.
        helper.setText(R.id.tvName, item.camera)
            .setText(R.id.tvLocate, item.organ)
            .setText(R.id.tvTime, TimeUtil.changeTimeFormat(item.camera_submit_time))
    }

}
