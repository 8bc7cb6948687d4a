/** Stand-in for MVPArms (com.jess.arms): a screen's model, written from the app's calls. */
package com.jess.arms.mvp;

public interface IModel {
    /** Called by BasePresenter.onDestroy. */
    void onDestroy();
}
