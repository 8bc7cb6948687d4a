package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

/** Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): written from the app's calls; holds settings and data, no renderer. */
public class ViewPortHandler {
    private final Matrix touchMatrix = new Matrix();
    private final float[] values = new float[9];
    private float scaleX = 1f;
    private float scaleY = 1f;

    public float getScaleX() { return scaleX; }

    /** Takes newMatrix as the touch matrix, keeps the scale at 1 or more, and writes the result back into newMatrix. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        // Unlike the library, only the scale is limited here; translation goes unchecked.
        touchMatrix.set(newMatrix);
        touchMatrix.getValues(values);
        scaleX = Math.max(1f, values[Matrix.MSCALE_X]);
        scaleY = Math.max(1f, values[Matrix.MSCALE_Y]);
        values[Matrix.MSCALE_X] = scaleX;
        values[Matrix.MSCALE_Y] = scaleY;
        touchMatrix.setValues(values);
        newMatrix.set(touchMatrix);
        if (invalidate && chart != null) chart.invalidate();
        return newMatrix;
    }
}
