package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.safe.mvp.ui.fragment.PreEducationFragment
import com.zenvevel.safe.di.module.PreEducationModule
import dagger.Component

/**
 * Scoped to one fragment; it depends on AppComponent for app-wide bindings.
 */
@FragmentScope
@Component(modules = [PreEducationModule::class], dependencies = [AppComponent::class])
interface PreEducationComponent {
    /**
     * Injects PreEducationFragment. Fragment-scoped bindings live only as long as this component.
     */
    fun inject(fragment: PreEducationFragment)
}
