/**
 * Stand-in for the Material Components AppBarLayout (com.google.android.material), not served: the
 * served SmartRefreshLayout names it to follow a collapsing app bar, and no layout of the app has
 * one. A plain vertical bar that never scrolls; written from SmartRefreshLayout's calls.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        // Listeners are stored but never called, while the real bar reports each offset change.
        listeners.add(listener);
    }

    /** Nothing of this bar scrolls away. */
    public int getTotalScrollRange() {
        return 0;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
