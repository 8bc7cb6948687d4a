/*
 * Dagger component, scoped to the fragment, that builds on AppComponent and MsgListModule to
 * inject the message list fragment.
 */
package com.zenvevel.msgcenter.di.component

import com.zenvevel.msgcenter.di.module.MsgListModule
import com.zenvevel.msgcenter.mvp.ui.fragment.MsgListFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [MsgListModule::class])
interface MsgListComponent {
    fun inject(fragment: MsgListFragment)
}
