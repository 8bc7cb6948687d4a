package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.safe.mvp.ui.fragment.SafeAssessmentFragment
import com.zenvevel.safe.di.module.SafeAssessmentModule
import dagger.Component

/**
 * Scoped to one fragment; it depends on AppComponent for app-wide bindings.
 */
@FragmentScope
@Component(modules = [SafeAssessmentModule::class], dependencies = [AppComponent::class])
interface SafeAssessmentComponent {
    fun inject(fragment: SafeAssessmentFragment)
}
