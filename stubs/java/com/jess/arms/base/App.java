/** Stand-in for MVPArms (com.jess.arms): the Application side of the framework, written from the app's calls. */
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

/** Implemented by the Application; ArmsUtils.obtainAppComponentFromContext reaches the component through it. */
public interface App {
    AppComponent getAppComponent();
}
