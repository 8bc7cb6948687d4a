/** Stand-in for MVPArms (com.jess.arms): the view side of a screen's contract, written from the app's calls. */
package com.jess.arms.mvp;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jess.arms.utils.ArmsUtils;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(String message);

    /** Starts the activity from this view when it is an Activity or Fragment, else from the current activity. */
    default void launchActivity(Intent intent) {
        if (this instanceof Activity) {
            ((Activity) this).startActivity(intent);
        } else if (this instanceof Fragment) {
            ((Fragment) this).startActivity(intent);
        } else {
            ArmsUtils.startActivity(intent);
        }
    }

    default void killMyself() {
    }
}
