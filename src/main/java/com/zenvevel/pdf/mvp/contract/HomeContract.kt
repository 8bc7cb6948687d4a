/*
 * Pairs a view that takes a list of PdfE with a model that searches by keyword and returns the
 * wrapped network response as an Observable.
 */
package com.zenvevel.pdf.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.pdf.entity.PdfE
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface HomeContract {
    //对于经常使用的关于UI的方法可以定义到BaseView
    interface View : BaseView {
        fun setPdfList(pdfList: List<PdfE>)
    }

    //Model 层定义接口
    interface Model : IModel {
        fun getPdfData(keyWords: String): Observable<NetResponse<NetListExt<PdfE>>>
    }
}
