package com.zenvevel.beam.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

/**
 * Contract for the production journal host page; its two journal pages do the loading, so it
 * declares no calls of its own.
 */
interface ProductionJournalContract {
    /**
     * Nothing beyond BaseView, so the page only shows messages.
     */
    interface View : BaseView
    interface Model : IModel
}
