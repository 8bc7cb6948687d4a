/*
 * Injects HomeActivity with bindings from HomeModule and AppComponent.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.HomeActivity
import com.zenvevel.safe.di.module.HomeModule
import dagger.Component

@ActivityScope
@Component(modules = [HomeModule::class], dependencies = [AppComponent::class])
interface HomeComponent {
    /**
     * Run this before HomeActivity reads any injected member.
     */
    fun inject(activity: HomeActivity)
}
