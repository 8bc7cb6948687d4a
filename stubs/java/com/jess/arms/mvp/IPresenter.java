/** Stand-in for MVPArms (com.jess.arms): a screen's presenter, written from the app's calls. */
package com.jess.arms.mvp;

public interface IPresenter {
    void onStart();

    /** Called by BaseActivity / BaseFragment when they are destroyed. */
    void onDestroy();
}
