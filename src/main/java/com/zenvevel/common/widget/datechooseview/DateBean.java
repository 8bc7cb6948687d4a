package com.zenvevel.common.widget.datechooseview;

import java.util.Calendar;

/**
 * A day (or, with day 1, a month) in the date lists; month is 1-based, week is
 * Calendar.DAY_OF_WEEK (0 when unknown). Equality looks at year, month and day only, so a bean
 * built without the week (or with another check state) finds its entry in a list.
 * Written in Java so that the check flag reads both as {@code check} and as {@code isCheck}.
 */
public class DateBean {
    public final int year;
    public final int month;
    public final int day;
    public final int week;
    /** whether this entry is the chosen one */
    public boolean check;

    public DateBean(int year, int month) {
        // A month entry is its first day with an unknown weekday.
        this(year, month, 1, 0);
    }

    public DateBean(int year, int month, int day) {
        this(year, month, day, 0);
    }

    public DateBean(int year, int month, int day, int week) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.week = week;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** Local midnight at the start of this day, in epoch seconds. */
    public long getTimeInSecond() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so the result is exactly midnight with zero
        // milliseconds.
        calendar.clear();
        // Calendar months start at 0 while this bean's start at 1.
        calendar.set(year, month - 1, day);
        // The milliseconds are a whole number of seconds after clear(), so this division loses
        // nothing.
        return calendar.getTimeInMillis() / 1000;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DateBean)) return false;
        DateBean other = (DateBean) o;
        // week and check are left out on purpose, so entries match by date alone.
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Uses only the three fields equals compares, so equal beans always hash alike.
        return (year * 12 + month) * 31 + day;
    }
}
