/*
 * Empty home view and model contracts that declare no calls.
 */
package com.zenvevel.hardware.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface HomeContract {
    interface View : BaseView
    interface Model : IModel
}
