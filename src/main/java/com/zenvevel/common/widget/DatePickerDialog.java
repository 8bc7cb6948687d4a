package com.zenvevel.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvevel.common.R;
import com.zenvevel.common.widget.loopview.LoopView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * @function: 日期（时间）选择弹窗
 *
 * A bottom dialog with year / month / day wheels and, when needTime, hour / minute wheels. Each
 * wheel only offers values allowed by the wheels before it: the day wheel follows the month's
 * length and every wheel follows the min and max dates. Determine reports the picked values and
 * dismisses; cancel only dismisses.
 *
 * Written in Java so that OnDateSelectedListener is a Java interface: Kotlin callers override it
 * with both nullable and non-null parameter types.
 **/

public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        /**
         * values: year, month, day (+ hour, minute); names: the same values zero-padded to two
         * digits; formatted: "yyyy-MM-dd" (+ " HH:mm") with the builder's split.
         */
        void onDateSelected(int[] values, String[] names, String formatted);
    }

    private final OnDateSelectedListener listener;
    private final int[] minDate;
    private final int[] maxDate;
    private final int startYear;
    private final int endYear;
    private final String split;
    private final boolean needTime;
    /** 3 wheels for a date, 5 with the time. */
    private final int count;
    private final LoopView[] wheels;
    /** The value each wheel's first row stands for, and its last. */
    private final int[] lows = new int[5];
    private final int[] highs = new int[5];

    private DatePickerDialog(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        minDate = limit(builder.minDate);
        maxDate = limit(builder.maxDate);
        split = builder.split;
        needTime = builder.needTime;
        count = needTime ? 5 : 3;

        // A year of 0 or less means none was given. The range is widened to reach the limits.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int start = builder.startYear > 0 ? builder.startYear : thisYear - 10;
        int end = builder.endYear > 0 ? builder.endYear : thisYear + 10;
        if (end < start) end = start;
        if (minDate != null && minDate[0] > end) end = minDate[0];
        if (maxDate != null && maxDate[0] < start) start = maxDate[0];
        startYear = start;
        endYear = end;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }

        wheels = new LoopView[]{
                findViewById(R.id.loopYear),
                findViewById(R.id.loopMonth),
                findViewById(R.id.loopDay),
                findViewById(R.id.loopHour),
                findViewById(R.id.loopMinute)
        };
        wheels[3].setVisibility(needTime ? View.VISIBLE : View.GONE);
        wheels[4].setVisibility(needTime ? View.VISIBLE : View.GONE);
        wheels[0].setNotLoop();
        for (int i = 0; i < count; i++) {
            final int next = i + 1;
            wheels[i].setListener(index -> refresh(next));
        }
        findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btnDetermine).setOnClickListener(v -> determine());

        apply(initialValues(builder.preDate), 0, true);
    }

    /**
     * The values determine would report now: year, month, day (+ hour, minute). Wheels still
     * moving are read at their nearest row, and later wheels are first brought in range.
     */
    public int[] getSelectedValues() {
        int[] values = currentValues();
        apply(values, 0, false);
        return Arrays.copyOf(values, count);
    }

    private void determine() {
        int[] values = getSelectedValues();
        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++) names[i] = pad(values[i]);
        StringBuilder formatted = new StringBuilder()
                .append(names[0]).append(split).append(names[1]).append(split).append(names[2]);
        if (needTime) formatted.append(' ').append(names[3]).append(':').append(names[4]);
        if (listener != null) listener.onDateSelected(values, names, formatted.toString());
        dismiss();
    }

    /**
     * Now, overwritten by the pre-selected fields that are given, then moved into the limits.
     */
    private int[] initialValues(@Nullable int[] pre) {
        Calendar now = Calendar.getInstance();
        int[] values = {
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE)
        };
        if (pre != null && pre.length >= 3 && pre[0] > 0) {
            System.arraycopy(pre, 0, values, 0, Math.min(pre.length, values.length));
        }
        if (minDate != null && compare(values, minDate) < 0) {
            System.arraycopy(minDate, 0, values, 0, Math.min(minDate.length, values.length));
        }
        if (maxDate != null && compare(values, maxDate) > 0) {
            System.arraycopy(maxDate, 0, values, 0, Math.min(maxDate.length, values.length));
        }
        return values;
    }

    /** Called when wheel from - 1 settles: the wheels after it follow the new value. */
    private void refresh(int from) {
        apply(currentValues(), from, false);
    }

    private int[] currentValues() {
        int[] values = new int[5];
        for (int i = 0; i < count; i++) values[i] = lows[i] + wheels[i].getCurrentItem();
        return values;
    }

    /**
     * Works out each wheel's range from the values before it, clamps its value into that range
     * and refills the wheel when the range changed (always when force).
     */
    private void apply(int[] values, int from, boolean force) {
        for (int i = from; i < count; i++) {
            int baseLow = baseLow(i);
            int baseHigh = Math.max(baseLow, baseHigh(i, values));
            int low = limits(minDate, i, values) ? clamp(minDate[i], baseLow, baseHigh) : baseLow;
            int high = limits(maxDate, i, values) ? clamp(maxDate[i], baseLow, baseHigh) : baseHigh;
            if (high < low) high = low;
            values[i] = clamp(values[i], low, high);
            LoopView wheel = wheels[i];
            if (force || low != lows[i] || high != highs[i]) {
                lows[i] = low;
                highs[i] = high;
                wheel.setArrayList(labels(low, high));
                wheel.setCurrentItem(values[i] - low);
            } else if (wheel.getCurrentItem() != values[i] - low) {
                wheel.setCurrentItem(values[i] - low);
            }
        }
    }

    private int baseLow(int field) {
        switch (field) {
            case 0: return startYear;
            case 1:
            case 2: return 1;
            default: return 0;
        }
    }

    private int baseHigh(int field, int[] values) {
        switch (field) {
            case 0: return endYear;
            case 1: return 12;
            case 2: return daysOf(values[0], values[1]);
            case 3: return 23;
            default: return 59;
        }
    }

    /** A limit bounds a field only while all fields before it equal the limit's. */
    private static boolean limits(@Nullable int[] limit, int field, int[] values) {
        if (limit == null || field >= limit.length) return false;
        for (int j = 0; j < field; j++) if (values[j] != limit[j]) return false;
        return true;
    }

    /** Compares the fields both arrays hold, up to the wheel count. */
    private int compare(int[] values, int[] limit) {
        int n = Math.min(count, limit.length);
        for (int i = 0; i < n; i++) {
            if (values[i] != limit[i]) return values[i] < limit[i] ? -1 : 1;
        }
        return 0;
    }

    /** Without a usable year (e.g. [0, 0, 0]) there is no limit; a copy is kept. */
    @Nullable
    private static int[] limit(@Nullable int[] date) {
        return date != null && date.length >= 3 && date[0] > 0 ? date.clone() : null;
    }

    private static int daysOf(int year, int month) {
        switch (month) {
            case 2: return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11: return 30;
            default: return 31;
        }
    }

    private static int clamp(int value, int low, int high) {
        return Math.max(low, Math.min(high, value));
    }

    private static List<String> labels(int low, int high) {
        List<String> list = new ArrayList<>();
        for (int v = low; v <= high; v++) list.add(pad(v));
        return list;
    }

    private static String pad(int value) {
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int[] preDate;
        private int[] maxDate;
        private int[] minDate;
        private int startYear;
        private int endYear;
        private String split = "-";
        private boolean needTime;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /** year, month, day (+ hour, minute); null means now. */
        public Builder setPreSelectedDate(@Nullable int[] date) {
            this.preDate = date;
            return this;
        }

        /** The latest date that can be picked; null means no limit. */
        public Builder setMaxDate(@Nullable int[] date) {
            this.maxDate = date;
            return this;
        }

        /** The earliest date that can be picked; null means no limit. */
        public Builder setMinDate(@Nullable int[] date) {
            this.minDate = date;
            return this;
        }

        /** 0 or less means not given (ten years back from now). */
        public Builder setStartYear(int year) {
            this.startYear = year;
            return this;
        }

        /** 0 or less means not given (ten years on from now). */
        public Builder setEndYear(int year) {
            this.endYear = year;
            return this;
        }

        /** The date separator; null falls back to "-". */
        public Builder setSplit(String split) {
            this.split = split == null ? "-" : split;
            return this;
        }

        public Builder isNeedTime(boolean needTime) {
            this.needTime = needTime;
            return this;
        }

        public DatePickerDialog create() {
            return new DatePickerDialog(this);
        }
    }
}
