package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.jess.arms.mvp.IModel

/**
 * Contract for the technical briefing list, which asks the model for nothing.
 */
interface TechnicalContract {
    /**
     * Only the shared list calls; rows are field-less TechnicalE.
     */
    interface View : BaseListView

    interface Model : IModel
}
