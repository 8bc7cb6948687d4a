/*
 * Declares view and model contracts that add no members beyond BaseView and IModel.
 */
package com.zenvevel.pdf.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface PdfDetailContract {
    //对于经常使用的关于UI的方法可以定义到BaseView
    interface View : BaseView {

    }

    //Model 层定义接口
    interface Model : IModel {

    }
}
