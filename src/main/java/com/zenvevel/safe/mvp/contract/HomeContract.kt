package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView

/**
 * Contract for the safety home: its entries come from the permission list, with no data of its
 * own.
 */
interface HomeContract {

    interface View : BaseView

    /**
     * No members: the home screen makes no request through this model.
     */
    interface Model : IModel
}
