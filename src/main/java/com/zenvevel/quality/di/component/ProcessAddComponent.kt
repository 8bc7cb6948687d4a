/*
 * Dagger component that supplies ProcessAddModule's view and model, keeping one of each per
 * component under ActivityScope.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.ProcessAddModule
import com.zenvevel.quality.mvp.ui.activity.ProcessAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Built per activity with the app-wide AppComponent as dependency.
 */
@ActivityScope
@Component(modules = [ProcessAddModule::class], dependencies = [AppComponent::class])
interface ProcessAddComponent {
    /**
     * Fills the activity's injected fields; it needs a component built with its module.
     */
    fun inject(activity: ProcessAddActivity)
}
