package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

/**
 * Contract for the quality home screen, which only hosts the list tabs and asks for no data.
 */
interface HomeContract {
    /**
     * Empty: the home screen uses only BaseView's shared calls.
     */
    interface View : BaseView

    interface Model : IModel
}
