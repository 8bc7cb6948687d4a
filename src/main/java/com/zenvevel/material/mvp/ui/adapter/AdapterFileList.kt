package com.zenvevel.material.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.material.R

/**
 * The attachments of a record: a file already on the device shows the "read" icon, any other the
 * "download" icon.
 */
class AdapterFileList : BaseAdapter<FileE>(R.layout.material_item_file) {
    override fun convert(helper: BaseViewHolder, item: FileE) {
        if (FileUtil.hasFile(mContext, item.url.orEmpty())) {
            helper.setImageResource(R.id.ivFileDown, R.mipmap.material_btn_fileread)
        } else {
            helper.setImageResource(R.id.ivFileDown, R.mipmap.material_btn_filedownload)
        }
        helper.setText(R.id.tvFileName, item.org_name)
                .setText(R.id.tvFileType, item.org_name)
                .setText(R.id.tvFileSize, FileUtil.formatFileSize(item.file_size))
    }
}
