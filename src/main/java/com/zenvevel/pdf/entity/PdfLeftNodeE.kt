/*
 * Read-only record of one document node: ids, page, file details, org_name and url; no field is
 * nullable.
 */
package com.zenvevel.pdf.entity

data class PdfLeftNodeE(
    val project_doc_id: Int,
    val project_doc: String,
    val project_doc_files: String,
    val project_doc_pid: Int,
    val project_doc_page: Int,
    val file_id: Int,
    val file_name: String,
    val org_name: String,
    val file_size: Long,
    val file_status: Int,
    val file_time: Long,
    val url: String
)
