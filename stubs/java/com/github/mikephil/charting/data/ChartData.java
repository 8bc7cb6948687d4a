/*
 * Tracks only the overall y range across all data sets; MPAndroidChart also keeps the x range and
 * a separate y range for each axis.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): written from the app's calls; holds settings and data, no renderer. */
public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> dataSets;
    private float yMin;
    private float yMax;

    public ChartData() {
        this(new ArrayList<T>());
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    public int getDataSetCount() { return dataSets == null ? 0 : dataSets.size(); }

    public T getDataSetByIndex(int index) {
        return dataSets == null || index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    public List<T> getDataSets() { return dataSets; }

    /** Recomputes the y range over all entries of all data sets. */
    public void notifyDataChanged() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        if (dataSets != null) {
            for (T set : dataSets) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float y = set.getEntryForIndex(i).getY();
                    yMin = Math.min(yMin, y);
                    yMax = Math.max(yMax, y);
                }
            }
        }
        if (yMin > yMax) yMin = yMax = 0f;
    }

    public float getYMin() { return yMin; }

    public float getYMax() { return yMax; }
}
