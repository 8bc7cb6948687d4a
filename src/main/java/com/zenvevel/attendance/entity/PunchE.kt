package com.zenvevel.attendance.entity

/**
 * One day of an account's attendance: the date ("yyyy-MM-dd"), the result of the morning and of
 * the afternoon (see the attend_status array: 0 missing, 1 normal, 2 abnormal, 3 not yet, 4 on
 * leave) and the punches made that day, latest first.
 *
 * Two days are equal when their dates are, so a day made for a date finds the server's record of
 * that date with indexOf.
 */
class PunchE(
    val punch_date: String,
    val attend_morning_status: Int = 0,
    val attend_afternoon_status: Int = 0,
    val attend_list: List<Attend>? = null
) {
    /**
     * Only the date counts; statuses and punches are ignored, so two records of one date are
     * equal.
     */
    override fun equals(other: Any?): Boolean = other is PunchE && other.punch_date == punch_date

    /**
     * Built from punch_date alone to stay consistent with equals.
     */
    override fun hashCode(): Int = punch_date.hashCode()
}
