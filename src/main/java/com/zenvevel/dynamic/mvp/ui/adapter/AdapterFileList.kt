/*
 * Binds each FileE to a list row, showing a read or download icon depending on whether
 * FileUtil.hasFile finds the item's url, then filling in the name and formatted size.
 */
package com.zenvevel.dynamic.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.dynamic.R

class AdapterFileList : BaseAdapter<FileE>(R.layout.dynamic_item_file){
    override fun convert(helper: BaseViewHolder, item: FileE) {
        // Both branches set the icon on every bind, so a recycled row never keeps the previous
        // item's icon.
        if (FileUtil.hasFile(mContext, item.url)) {
            helper.setImageResource(R.id.ivFileDown, R.mipmap.btn_fileread)
        } else {
            helper.setImageResource(R.id.ivFileDown, R.mipmap.btn_filedownload)
        }
        helper.setText(R.id.tvFileName, item.org_name)
                .setText(R.id.tvFileType,item.org_name)
                .setText(R.id.tvFileSize, FileUtil.formatFileSize(item.file_size))
    }
}
