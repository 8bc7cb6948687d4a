package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): written from the app's calls; holds settings and data, no renderer. */
public class Legend extends ComponentBase {
}
