/** Stand-in for AndroidAutoSize (me.jessyan.autosize): unit to pixel conversions with the context's DisplayMetrics, written from the app's calls. */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    /** Millimetres to pixels (rounded): value * xdpi / 25.4. */
    public static int mm2px(Context context, float value) {
        return toPx(context, TypedValue.COMPLEX_UNIT_MM, value);
    }

    /** dp to pixels (rounded): value * density. */
    public static int dp2px(Context context, float value) {
        return toPx(context, TypedValue.COMPLEX_UNIT_DIP, value);
    }

    private static int toPx(Context context, int unit, float value) {
        float px = TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }
}
