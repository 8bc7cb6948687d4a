package com.zenvevel.quality.mvp.ui.activity

import android.os.Bundle
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.quality.R
import com.jess.arms.mvp.IPresenter

/**
 * The add screen of the technical briefing list. The briefings have no operation on the server,
 * so the screen shows its title only and keeps no presenter.
 */
class TechnicalAddActivity : IBaseActivity<IPresenter>() {

    /**
     * Only the layout is supplied, and nothing is read from savedInstanceState.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.quality_activity_technical_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Nothing but the title is set, so there is no state to restore after recreation.
        setTitle(R.string.quality_technical_add)
    }
}
