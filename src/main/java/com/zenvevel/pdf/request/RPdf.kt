package com.zenvevel.pdf.request

/**
 * Holds request parameters for organisation and project-document queries, and every field has a
 * default, so callers set only what they need. By default, page is -1 and page_size is 20.
 */
data class RPdf(
        val organ: String = "",
        val organ_child_node: String = "",
        val organ_company: String = "",
        val organ_id: Int = 0,
        val organ_ids: String = "",
        val organ_node: Int = 0,
        val organ_parent_node: String = "",
        val organ_pid: Int = 0,
        val organ_search: String = "",
        val organ_type: Int = 0,
        val page: Int = -1,
        val page_size: Int = 20,
        val project_doc: String = "",
        val project_doc_id: Int = 0,
        val project_doc_ids: String = "",
        val project_doc_page: Int = 0,
        val project_doc_pid: Int = 0,
        val project_doc_search: String = ""
)
