/*
 * Defines the list screen's MVP contract: the Model runs a single REvi query returning a
 * NetListExt of EviChartE, and the View, a BaseListView, receives that wrapper rather than a bare
 * list.
 */
package com.zenvevel.environmental.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.environmental.EviChartE
import com.zenvevel.environmental.REvi
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface EviListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    //如显示隐藏进度条,和显示文字消息
    interface View : BaseListView {
        fun updateData(data: NetListExt<EviChartE>?)
    }

    //Module层定义网络请求需要的方法，必须继承IModel
    interface Model : IModel {
        fun queryProtectionEnvironmental(r: REvi): Observable<NetResponse<NetListExt<EviChartE>>>
    }
}
