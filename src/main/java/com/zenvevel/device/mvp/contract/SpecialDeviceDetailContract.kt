package com.zenvevel.device.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

/**
 * Contract for the special-device detail screen, which shows the device it is given.
 */
interface SpecialDeviceDetailContract {

    /**
     * Empty, because the device arrives with the screen and nothing is fetched.
     */
    interface Model : IModel

    interface View : BaseView
}
