package com.zenvevel.device.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

/**
 * Contract for the device home screen, which only hosts the three list tabs.
 */
interface HomeContract {

    /**
     * Empty, because the home screen sends no request of its own.
     */
    interface Model : IModel

    interface View : BaseView
}
