/*
 * Declares empty view and model interfaces that only inherit the base contracts.
 */
package com.zenvevel.beam.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface BeamMainContract {
    interface View : BaseView
    interface Model : IModel
}
