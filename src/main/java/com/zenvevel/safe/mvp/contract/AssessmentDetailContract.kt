package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView

/**
 * Contract for the detail of one assessment, shown from the record the list hands over.
 */
interface AssessmentDetailContract {

    /**
     * Both sides are empty. Add methods only if the screen starts loading data itself.
     */
    interface View : BaseView

    interface Model : IModel
}
