/*
 * Dagger component that injects HomeActivity. It uses HomeModule, whose view argument the builder
 * needs, and the bindings AppComponent exposes.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.HomeModule
import com.zenvevel.person.mvp.ui.activity.HomeActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [HomeModule::class])
interface HomeComponent {
    fun inject(activity: HomeActivity)
}
