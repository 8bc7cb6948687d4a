package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): written from the app's calls; holds settings and data, no renderer. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    private float cubicIntensity = 0.2f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private float lineWidth = 2.5f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public Mode getMode() { return mode; }

    public void setMode(Mode mode) { this.mode = mode; }

    public float getCubicIntensity() { return cubicIntensity; }

    public void setCubicIntensity(float intensity) { this.cubicIntensity = Math.max(0.05f, Math.min(1f, intensity)); }

    public void setDrawCircles(boolean enabled) { this.drawCircles = enabled; }

    public void setDrawCircleHole(boolean enabled) { this.drawCircleHole = enabled; }

    public void setDrawFilled(boolean enabled) { this.drawFilled = enabled; }

    public Drawable getFillDrawable() { return fillDrawable; }

    public void setFillDrawable(Drawable drawable) { this.fillDrawable = drawable; }

    public float getLineWidth() { return lineWidth; }

    /**
     * Stores the width exactly as given; MPAndroidChart clamps it to the range 0 to 10 and
     * converts it from dp to pixels.
     */
    public void setLineWidth(float width) { this.lineWidth = width; }
}
