/*
 * Launch-screen MVP contracts that add no members to IModel or BaseView.
 */
package com.zenvevel.g360.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface LaunchContract {
    interface Model : IModel {

    }

    interface View : BaseView {
    }
}
