/*
 * Defines the home screen's MVP contract: the Model issues two observable queries with the same
 * REvi request, one yielding EviChartE lists and one yielding EviLast lists, and the View receives
 * each result.
 */
package com.zenvevel.environmental.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.environmental.EviChartE
import com.zenvevel.environmental.EviLast
import com.zenvevel.environmental.REvi
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface EviHomeContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    //如显示隐藏进度条,和显示文字消息
    interface View : BaseView {
        /**
         * Nullable, so an implementation must handle a missing list.
         */
        fun updateChartData(data: List<EviChartE>?)
        fun updateLast(last: EviLast?)
    }

    //Module层定义网络请求需要的方法，必须继承IModel
    interface Model : IModel {
        fun queryProtectionEnvironmental(r: REvi): Observable<NetResponse<NetListExt<EviChartE>>>
        fun queryProtectionEnvironmentalLast(r: REvi): Observable<NetResponse<NetListExt<EviLast>>>
    }
}
