/*
 * The model returns one news page wrapped in a NetResponse, while the view receives the bare page;
 * failures reach the view through the list callbacks it inherits from BaseListView.
 */
package com.zenvevel.dynamic.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.dynamic.entity.DynamicE
import com.zenvevel.dynamic.request.RQueryArticleNews
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * The paged news list, and the search over it.
 */
interface HomeContract {
    interface View : BaseListView {
        /**
         * Gets a NetListExt page, not a plain list, so the view also has the list's paging data.
         */
        fun setQueryArticleNewsSuc(listExt: NetListExt<DynamicE>)
    }

    interface Model : IModel {
        /**
         * The request carries both the search keyword and the page, so one call serves plain
         * browsing and searching.
         */
        fun queryArticleNews(r: RQueryArticleNews): Observable<NetResponse<NetListExt<DynamicE>>>
    }
}
