/*
 * Holds one flat record that pairs a directory (id, name, parent id, page, file count) with one
 * file's name, uploading organization, size, review status, time and url.
 */
package com.zenvevel.pdf.entity

data class PdfNodeE(
        val project_doc_id: Int,//目录ID
        val project_doc: String, //目录名称"1.道路系统"
        val project_doc_files: String, //目录下文件个数"0"
        val project_doc_pid: Int,
        val project_doc_page: Int,
        val file_id: Int,
        val file_name: String, //文件名称" 公路基本建设项目代码.pdf"
        val org_name: String, //上传机构"隧道"
        val file_size: Long,
        val file_status: Int, //0.新上传；1.已审核通过；2.审核驳回
        val file_time: Long,
        val url: String
)
