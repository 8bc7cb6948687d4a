/*
 * Dagger component that supplies InspectionModule's view, model and AdapterInspection, one of each
 * per component under FragmentScope.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.InspectionModule
import com.zenvevel.quality.mvp.ui.fragment.InspectionFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

/**
 * Built per fragment with the app-wide AppComponent as dependency.
 */
@FragmentScope
@Component(modules = [InspectionModule::class], dependencies = [AppComponent::class])
interface InspectionComponent {
    /**
     * Fills the fragment's injected fields; it needs a component built with its module.
     */
    fun inject(fragment: InspectionFragment)
}
