package com.zenvevel.dynamic.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

/**
 * The news detail shows the article it is given; it loads nothing.
 */
interface DetailsContract {
    /**
     * Has no methods of its own; BaseView alone covers what this screen needs.
     */
    interface View : BaseView

    interface Model : IModel
}
