/*
 * A feedback screen: a blank entry shows a prompt and keeps the screen open, and any other text
 * shows a success toast and closes the activity.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.os.Bundle

import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter

import kotlinx.android.synthetic.main.activity_fk.*

class FkActivity : IBaseActivity<IPresenter>() {
    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_fk

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("意见反馈")
        btnSubmit.setOnClickListener {
            // isNullOrBlank also counts whitespace-only text as empty, so spaces alone are
            // rejected.
            if (tvFk.text.isNullOrBlank()) {
                ToastUtil.show(baseContext, "请输入您的意见")
                return@setOnClickListener
            } else {
                ToastUtil.show(baseContext, "提交成功")
                finish()
            }

        }
    }


    // Left empty because this screen builds no Dagger component.
    override fun setupActivityComponent(appComponent: AppComponent) {

    }


}
