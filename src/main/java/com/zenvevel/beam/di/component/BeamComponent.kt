package com.zenvevel.beam.di.component

import com.zenvevel.beam.di.module.BeamModule
import com.zenvevel.beam.mvp.ui.fragment.BeamFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

/**
 * Fragment-scoped, matching BeamModule: one BeamAdapter, model and presenter per BeamFragment.
 */
@FragmentScope
@Component(modules = [BeamModule::class], dependencies = [AppComponent::class])
interface BeamComponent {
    /**
     * Every BeamFragment needs its own component; sharing one would share its scoped objects.
     */
    fun inject(fragment: BeamFragment)
}
