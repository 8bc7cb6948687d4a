package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView

/**
 * Contract for the safety education screen, which only hosts the education, assessment and communication tabs.
 */
interface SafeEducationContract {

    interface View : BaseView

    /**
     * No members: the screen only hosts tabs and requests nothing itself.
     */
    interface Model : IModel
}
