/* Stand-in for AnyLayer 3.x (per.goweii.anylayer), written from the app's calls. */
package per.goweii.anylayer;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for AnyLayer 3.x (per.goweii.anylayer.PopupLayer): a DialogLayer whose content is placed next to a
 * target view (computed once on show from the target's window location, the alignment enums and the content's
 * measured size; inside(true) keeps it within the screen). Written from the app's calls.
 */
public class PopupLayer extends DialogLayer {
    private final View mTargetView;
    private Align.Direction mDirection = Align.Direction.VERTICAL;
    private Align.Horizontal mHorizontal = Align.Horizontal.CENTER;
    private Align.Vertical mVertical = Align.Vertical.BELOW;
    private boolean mInside = true;

    public PopupLayer(View targetView) {
        super(targetView.getContext());
        mTargetView = targetView;
    }

    public PopupLayer direction(Align.Direction direction) {
        mDirection = direction;
        return this;
    }

    public PopupLayer horizontal(Align.Horizontal horizontal) {
        mHorizontal = horizontal;
        return this;
    }

    public PopupLayer vertical(Align.Vertical vertical) {
        mVertical = vertical;
        return this;
    }

    public PopupLayer inside(boolean inside) {
        mInside = inside;
        return this;
    }

    @Override
    protected void placeContent(FrameLayout root, View content) {
        int[] target = new int[2];
        int[] origin = new int[2];
        mTargetView.getLocationInWindow(target);
        root.getLocationInWindow(origin);
        int left = target[0] - origin[0];
        int top = target[1] - origin[1];
        int right = left + mTargetView.getWidth();
        int bottom = top + mTargetView.getHeight();

        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        int parentW = root.getWidth() > 0 ? root.getWidth() : dm.widthPixels;
        int parentH = root.getHeight() > 0 ? root.getHeight() : dm.heightPixels;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        content.measure(spec(lp.width, parentW), spec(lp.height, parentH));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();

        int x;
        switch (mHorizontal) {
            case TO_LEFT: x = left - w; break;
            case TO_RIGHT: x = right; break;
            case ALIGN_LEFT: x = left; break;
            case ALIGN_RIGHT: x = right - w; break;
            default: x = (left + right - w) / 2;
        }
        int y;
        switch (mVertical) {
            case ABOVE: y = top - h; break;
            case ALIGN_TOP: y = top; break;
            case ALIGN_BOTTOM: y = bottom - h; break;
            case CENTER: y = (top + bottom - h) / 2; break;
            default: y = bottom;
        }
        if (mInside) {
            x = Math.max(0, Math.min(x, parentW - w));
            y = Math.max(0, Math.min(y, parentH - h));
        }
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.leftMargin = x;
        lp.topMargin = y;
        content.setLayoutParams(lp);
    }

    private static int spec(int size, int max) {
        if (size >= 0) return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
        return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
    }
}
