package com.zenvevel.dynamic.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

/**
 * The stand-alone search screen fills its list itself; it loads nothing.
 */
interface SearchContract {
    /**
     * Has no methods of its own; BaseView alone covers what this screen needs.
     */
    interface View : BaseView

    interface Model : IModel
}
