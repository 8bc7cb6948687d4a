/*
 * Binds attachment rows, choosing a read or download icon by whether FileUtil finds the file
 * locally for the item's URL, then showing the name and a formatted size.
 */
package com.zenvevel.safe.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.safe.R

class AdapterFileList : BaseAdapter<FileE>(R.layout.safe_item_file) {

    override fun convert(helper: BaseViewHolder, item: FileE) {

        // A null url throws here, before any view of the row is set.
        val path = item.url!!
        if (FileUtil.hasFile(mContext, path)) {
            helper.setImageResource(R.id.ivFileDown, R.mipmap.btn_safe_fileread)
        } else {
            helper.setImageResource(R.id.ivFileDown, R.mipmap.btn_safe_filedownload)
        }
        helper.setText(R.id.tvFileName, item.org_name).setText(R.id.tvFileType, item.org_name).setText(R.id.tvFileSize, FileUtil.formatFileSize(item.file_size))
    }

}
