/*
 * Dagger component that injects PreEducationDetailActivity from PreEducationDetailModule plus
 * AppComponent's exposed bindings.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.PreEducationDetailActivity
import com.zenvevel.safe.di.module.PreEducationDetailModule
import dagger.Component

@ActivityScope
@Component(modules = [PreEducationDetailModule::class], dependencies = [AppComponent::class])
interface PreEducationDetailComponent {
    /**
     * Call it once per activity, before the injected fields are used.
     */
    fun inject(activity: PreEducationDetailActivity)
}
