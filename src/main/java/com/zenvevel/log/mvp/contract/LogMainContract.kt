/*
 * Declares empty view and model contracts, adding nothing to BaseView or IModel.
 */
package com.zenvevel.log.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface LogMainContract {
    interface View : BaseView {

    }

    interface Model : IModel {

    }
}
