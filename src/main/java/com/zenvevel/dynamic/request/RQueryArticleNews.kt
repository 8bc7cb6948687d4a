/*
 * Request body for the article news query. Every property has a default, so callers set only the
 * filters they use; page defaults to -1 and page_size to 20.
 */
package com.zenvevel.dynamic.request

data class RQueryArticleNews(
      val account_id_union:Int=0,
      val news_files: String = "",
      val news_from : String = "",
      val news_id : Int = 0,
      val news_ids :String = "",
      val news_submit_time: String = "",
      val news_title :String = "",
      val news_type :Int = 0,
      val news_search :String = "",
      val page:Int=-1,
      val page_size:Int=20

)
