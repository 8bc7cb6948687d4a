/* Stand-in for AnyLayer 3.x (per.goweii.anylayer), written from the app's calls. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AnyLayer 3.x (per.goweii.anylayer.DialogLayer): a chainable dialog that, on show(), puts a
 * full-screen container (background colour, content placed by gravity) on the Activity's decor view, runs the
 * DataBinders, wires the click ids, starts the content in-animator and fires the listeners. Touching the
 * container outside the content and the back key dismiss it when allowed; dismiss() removes it at once.
 * The content is inflated once per layer and reused by later show() calls; the binders run on every show().
 * Written from the app's calls.
 */
public class DialogLayer extends Layer {
    /** Click registrations without ids target the content view itself. */
    private static final int CONTENT_ID = Integer.MIN_VALUE;

    protected final Context mContext;
    protected final Activity mActivity;

    private int mContentLayoutId;
    private int mBackgroundColorRes;
    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelableOnClickKeyBack = true;
    private int mGravity = Gravity.CENTER;
    private boolean mGravitySet;
    private AnimatorCreator mContentAnimator;

    private final List<DataBinder> mDataBinders = new ArrayList<>();
    private final List<ClickEntry> mClicks = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
    private final List<OnVisibleChangeListener> mVisibleListeners = new ArrayList<>();

    private RootView mRoot;
    private View mContent;
    private Animator mInAnimator;

    public DialogLayer(Context context) {
        mContext = context;
        mActivity = findActivity(context);
    }

    // ---- builders ----

    public DialogLayer contentView(int layoutId) {
        mContentLayoutId = layoutId;
        if (mRoot != null && mContent != null) {
            mRoot.removeView(mContent);
            mContent = null;
        }
        return this;
    }

    public DialogLayer backgroundColorRes(int colorRes) {
        mBackgroundColorRes = colorRes;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        mGravity = gravity;
        mGravitySet = true;
        return this;
    }

    public DialogLayer contentAnimator(AnimatorCreator creator) {
        mContentAnimator = creator;
        return this;
    }

    public DialogLayer bindData(DataBinder binder) {
        if (binder != null) mDataBinders.add(binder);
        return this;
    }

    /** Clicking any of these views dismisses the layer. With no ids, clicking the content dismisses it. */
    public DialogLayer onClickToDismiss(int... viewIds) {
        return onClickToDismiss(null, viewIds);
    }

    /** Clicking any of these views calls the listener (if any), then dismisses. With no ids, the content is the target. */
    public DialogLayer onClickToDismiss(OnClickListener listener, int... viewIds) {
        return addClicks(listener, true, viewIds);
    }

    /** Clicking any of these views calls the listener only. With no ids, the content is the target. */
    public DialogLayer onClick(OnClickListener listener, int... viewIds) {
        return addClicks(listener, false, viewIds);
    }

    public DialogLayer onDismissListener(OnDismissListener listener) {
        if (listener != null) mDismissListeners.add(listener);
        return this;
    }

    public DialogLayer onVisibleChangeListener(OnVisibleChangeListener listener) {
        if (listener != null) mVisibleListeners.add(listener);
        return this;
    }

    private DialogLayer addClicks(OnClickListener listener, boolean dismiss, int... viewIds) {
        if (viewIds == null || viewIds.length == 0) {
            mClicks.add(new ClickEntry(CONTENT_ID, listener, dismiss));
        } else {
            for (int id : viewIds) mClicks.add(new ClickEntry(id, listener, dismiss));
        }
        if (isShow()) bindClicks();
        return this;
    }

    // ---- Layer ----

    @Override
    public void show() {
        if (isShow()) return;
        ViewGroup parent = findParent();
        if (parent == null) return;
        ensureViews();
        mRoot.setBackgroundColor(mBackgroundColorRes != 0
                ? ContextCompat.getColor(mRoot.getContext(), mBackgroundColorRes) : Color.TRANSPARENT);
        if (mContent != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContent.getLayoutParams();
            if (mGravitySet || lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) lp.gravity = mGravity;
            mContent.setLayoutParams(lp);
        }
        parent.addView(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRoot.requestApplyInsets();
        mRoot.requestFocus();
        bindClicks();
        for (DataBinder binder : new ArrayList<>(mDataBinders)) binder.bindData(this);
        if (!isShow()) return;
        if (mContent != null) placeContent(mRoot, mContent);
        if (mContentAnimator != null && mContent != null) {
            mInAnimator = mContentAnimator.createInAnimator(mContent);
            if (mInAnimator != null) mInAnimator.start();
        }
        for (OnVisibleChangeListener l : new ArrayList<>(mVisibleListeners)) l.onShow(this);
    }

    /**
     * This stub never calls the content AnimatorCreator's createOutAnimator and removes the
     * container at once, unlike AnyLayer, which plays the out-animator first and removes the layer
     * when it ends.
     */
    @Override
    public void dismiss() {
        if (!isShow()) return;
        for (OnDismissListener l : new ArrayList<>(mDismissListeners)) l.onDismissing(this);
        if (mInAnimator != null) {
            mInAnimator.cancel();
            mInAnimator = null;
        }
        ViewGroup parent = (ViewGroup) mRoot.getParent();
        if (parent != null) parent.removeView(mRoot);
        for (OnDismissListener l : new ArrayList<>(mDismissListeners)) l.onDismissed(this);
        for (OnVisibleChangeListener l : new ArrayList<>(mVisibleListeners)) l.onDismiss(this);
    }

    @Override
    public boolean isShow() {
        return mRoot != null && mRoot.getParent() != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        ensureViews();
        return mContent == null ? null : (V) mContent.findViewById(id);
    }

    // ---- internals ----

    /** Places the content inside the full-screen container; the dialog relies on gravity only. */
    protected void placeContent(FrameLayout root, View content) {
    }

    protected Context layerContext() {
        return mActivity != null ? mActivity : mContext;
    }

    private void ensureViews() {
        Context context = layerContext();
        if (mRoot == null) {
            mRoot = new RootView(context);
            mRoot.setClickable(true);
            mRoot.setFocusable(true);
            mRoot.setFocusableInTouchMode(true);
            mRoot.setDefaultFocusHighlightEnabled(false);
            mRoot.setOnClickListener(v -> {
                if (mCancelableOnTouchOutside) dismiss();
            });
            mRoot.setOnApplyWindowInsetsListener((v, insets) -> {
                v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
                return insets;
            });
        }
        if (mContent == null && mContentLayoutId != 0) {
            mContent = LayoutInflater.from(context).inflate(mContentLayoutId, mRoot, false);
            if (!mContent.isClickable()) mContent.setClickable(true);
            mRoot.addView(mContent);
        }
    }

    private void bindClicks() {
        if (mContent == null) return;
        List<Integer> done = new ArrayList<>();
        for (ClickEntry entry : mClicks) {
            if (done.contains(entry.id)) continue;
            done.add(entry.id);
            View view = entry.id == CONTENT_ID ? mContent : mContent.findViewById(entry.id);
            if (view == null) continue;
            final int id = entry.id;
            view.setOnClickListener(v -> handleClick(id, v));
        }
    }

    private void handleClick(int id, View view) {
        boolean dismiss = false;
        for (ClickEntry entry : new ArrayList<>(mClicks)) {
            if (entry.id != id) continue;
            if (entry.listener != null) entry.listener.onClick(this, view);
            if (entry.dismiss) dismiss = true;
        }
        if (dismiss) dismiss();
    }

    private ViewGroup findParent() {
        if (mActivity == null || mActivity.getWindow() == null) return null;
        View decor = mActivity.getWindow().getDecorView();
        if (decor instanceof FrameLayout) return (ViewGroup) decor;
        return mActivity.findViewById(android.R.id.content);
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) return (Activity) context;
            if (!(context instanceof ContextWrapper)) break;
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) break;
            context = base;
        }
        return null;
    }

    private static final class ClickEntry {
        final int id;
        final OnClickListener listener;
        final boolean dismiss;

        ClickEntry(int id, OnClickListener listener, boolean dismiss) {
            this.id = id;
            this.listener = listener;
            this.dismiss = dismiss;
        }
    }

    /** The full-screen container; it takes the back key while the layer shows. */
    private final class RootView extends FrameLayout {
        RootView(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && mCancelableOnClickKeyBack) dismiss();
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
