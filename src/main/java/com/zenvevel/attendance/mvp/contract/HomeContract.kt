package com.zenvevel.attendance.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

/**
 * The attendance home only holds the tabs; it loads nothing itself.
 */
interface HomeContract {
    /**
     * No methods beyond BaseView: the tabs need nothing from a presenter.
     */
    interface View : BaseView

    interface Model : IModel
}
