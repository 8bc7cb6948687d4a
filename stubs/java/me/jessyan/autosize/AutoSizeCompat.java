/** Stand-in for AndroidAutoSize (me.jessyan.autosize): density re-adaptation calls made from getResources(); no-ops here. */
package me.jessyan.autosize;

import android.content.res.Resources;

/** The resources keep the system density: the app turns dp/sp adaptation off, so these change nothing. */
public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
    }

    public static void autoConvertDensityBaseOnWidth(Resources resources, float designWidthInDp) {
    }
}
