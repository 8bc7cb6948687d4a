/*
 * Wraps a single string of process inspection ids as a request value.
 */
package com.zenvevel.quality.request

data class RProcessDetail(val process_inspection_ids: String)
