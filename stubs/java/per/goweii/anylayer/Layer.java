/* Stand-in for AnyLayer 3.x (per.goweii.anylayer), written from the app's calls. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

/**
 * Stand-in for AnyLayer 3.x (per.goweii.anylayer.Layer): the base of every layer plus its callback interfaces,
 * written from the app's calls.
 */
public abstract class Layer {

    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShow();

    /** Finds a view in the layer's content (the content is inflated on first use). */
    public abstract <V extends View> V getView(int id);

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    public interface OnDismissListener {
        void onDismissing(Layer layer);

        void onDismissed(Layer layer);
    }
}
