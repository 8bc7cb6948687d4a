package com.zenvevel.bim.di.component

import com.zenvevel.bim.di.module.HomeModule
import com.zenvevel.bim.mvp.ui.activity.HomeActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * Activity-scoped component pairing AppComponent with HomeModule for the BIM map screen.
 */
@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(HomeModule::class))
interface HomeComponent {
    /**
     * Fills the activity's injected fields; call it before those fields are read.
     */
    fun inject(activity: HomeActivity)
}
