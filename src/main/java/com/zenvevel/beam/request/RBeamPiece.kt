/*
 * Request data with two integer ids, several string filter fields, a search string, organ_node and
 * paging values (page defaults to -1, page_size to 20); every field has a default, so callers set
 * only the ones they need.
 */
package com.zenvevel.beam.request

data class RBeamPiece(
        val beam_field_id: Int = 0,
        val wisdom_beam_daily_progress_info_id: Int = 0,
        val daily_progress_info_serial: String = "",
        val daily_progress_info_bz_num: String = "",
        val daily_progress_info_cl_num: String = "",
        val daily_progress_info_lm_num: String = "",
        val wisdom_beam_piece_search: String = "",
        val organ_node: Int = 0,
        val page: Int = -1,
        val page_size: Int = 20,
)
