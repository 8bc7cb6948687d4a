/** Stand-in for AndroidAutoSize (me.jessyan.autosize): start-up entry; no screen density is rewritten. */
package me.jessyan.autosize;

import android.content.Context;

public final class AutoSize {
    private AutoSize() {
    }

    /** Nothing to start: this stand-in keeps the system density (the app turns dp/sp adaptation off). */
    public static void initCompatMultiProcess(Context context) {
    }
}
