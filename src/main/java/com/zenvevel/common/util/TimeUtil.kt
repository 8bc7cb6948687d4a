/*
 * Static helpers that parse, format and compare dates held as strings, Date objects, millisecond
 * timestamps and second timestamps, using SimpleDateFormat with Locale.CHINA and the default
 * Calendar. Most string helpers parse with one pattern and then format or compare the result.
 * Failure handling differs: some helpers fall back to the input or to 0, while others let
 * ParseException escape to the caller. Second-based timestamps are multiplied by 1000 before they
 * become a Date, and nothing is cached between calls.
 */
package com.zenvevel.common.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TimeUtil {
    companion object {
        //日期、时间格式
        const val DATE_FORMAT_1 = "yyyy-MM-dd HH:mm:ss"     //2019-01-21 18:23:12
        const val DATE_FORMAT_2 = "yyyy-MM-dd HH:mm"        //2019-01-21 18:23
        const val DATE_FORMAT_3 = "yyyy-MM-dd"              //2019-01-21
        const val DATE_FORMAT_4 = "yyyy"                    //2019
        const val DATE_FORMAT_1_1 = "yyyy年MM月dd日 HH:mm:ss"        //2019年01月21日 18:23:12
        const val DATE_FORMAT_2_1 = "yyyy年MM月dd日 HH:mm"           //2019年01月21日 18:23
        const val DATE_FORMAT_3_1 = "yyyy年MM月dd日"                 //2019年01月21日

        const val TIME_FORMAT_1 = "HH:mm:ss"    //18:24:03
        const val TIME_FORMAT_2 = "HH:mm"       //18:24


        /**
         * A fresh Date is built on every read, so this is always the current instant.
         */
        val now: Date get() = Date()

        fun getToday(format: String = DATE_FORMAT_3) =
            now.toStr(format)

        fun getNowMonth(format: String = DATE_FORMAT_3): Int {
            // Calendar.MONTH is zero-based, so adding 1 gives 1..12.
            return Calendar.getInstance().get(Calendar.MONTH) + 1
        }

        fun getNowDay(format: String = DATE_FORMAT_3): Int {
            return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        }

        fun timeFormatToOther(time: String, format: String, otherFormat: String): String {
            // When parsing fails, the original string is returned unchanged.
            return strToDate(time, format)?.toStr(otherFormat) ?: time
        }

        fun getTimeDiff(time1: String, time2: String, format1: String, format2: String) =
            (strToDate(time1, format1) to strToDate(time2, format2)).let {
                // If either string fails to parse, the result is 0 instead of an exception.
                if (it.first != null && it.second != null)
                    getTimeDiff(it.first!!, it.second!!)
                else 0
            }

        /**
         * Counts month boundaries and ignores days, and the result is positive when time1 is
         * later. For example, 2019-01-31 against 2018-12-01 gives (2019-2018)*12 + 0 - 11 = 1.
         */
        fun getTimeDiff(time1: Date, time2: Date) =
            Calendar.getInstance().apply {
                timeInMillis = time1.time
            }.let { cal ->
                (cal to Calendar.getInstance().apply {
                    timeInMillis = time2.time
                }).let {
                    (it.first.get(Calendar.YEAR) - it.second.get(Calendar.YEAR)) * 12 +
                            it.first.get(Calendar.MONTH) - it.second.get(Calendar.MONTH)
                }
            }

        fun getMaxDayOfMonth(year: Int, month: Int) = Calendar.getInstance().run {
            set(year, month, 1)
            getActualMaximum(Calendar.DAY_OF_MONTH)
        }


        fun getDateMills(date: String, format: String = DATE_FORMAT_3) =
            SimpleDateFormat(format, Locale.CHINA).parse(date)?.time ?: 0L

        /**
         * Splits on "-" and turns non-numeric parts into 0. "2019-01-21" gives [2019, 1, 21], but
         * "21 18:23" as the last part becomes 0.
         */
        fun getDateIntArray(date: String) = date.split("-").map { i ->
            i.toIntOrNull() ?: 0
        }.toIntArray()

        // 返回所给日期的年、月、日
        fun getDateIntArray(date: Long) = Calendar.getInstance().run {
            timeInMillis = date
            intArrayOf(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))
        }



        /**
         * 将"yyyy-MM-dd HH:mm:ss"时间格式转换成需要显示的时间格式
         */
        fun changeTimeFormat(
            dateStr: String,
            format1: String = DATE_FORMAT_1,
            format2: String = DATE_FORMAT_3
        ): String {
            // Only an empty string is guarded here; any other unparseable text throws.
            if (dateStr.isEmpty()) {
                return ""
            }
            return SimpleDateFormat(format1, Locale.CHINA).let {
                SimpleDateFormat(format2, Locale.CHINA).run { format(it.parse(dateStr)) }
            }
        }

        @Throws(ParseException::class)
        fun isToday(time: String): Boolean {
            val today = Calendar.getInstance()
            val cal = Calendar.getInstance()
            // parse reads only the leading "yyyy-MM-dd", so a trailing time such as " 18:23:12" is
            // accepted.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time)!!
            cal.time = date
            today.time = Date(System.currentTimeMillis())
            return cal.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    cal.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                    cal.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
        }


        fun isNowMonth(time: String): Boolean {
            // This is an exact string match, so "2019-1" never equals "2019-01".
            return time == SimpleDateFormat(
                "yyyy-MM",
                Locale.CHINA
            ).format(Date(System.currentTimeMillis()))
        }

        // time 为秒级时间戳
        fun longToStr(time: Long, simpleDateFormat: SimpleDateFormat = SimpleDateFormat(
            DATE_FORMAT_3,
            Locale.CHINA
        )): String {
            // Converts seconds to milliseconds.
            return simpleDateFormat.format(Date(time * 1000))
        }

        fun isAm(): Boolean {
            val cal = Calendar.getInstance()
            AppLog.e("hour:" + cal.get(Calendar.HOUR_OF_DAY))
            return cal.get(Calendar.HOUR_OF_DAY) < 12
        }

        fun getFirstDate(): String {
            val sdf = SimpleDateFormat(DATE_FORMAT_3, Locale.CHINA)
            val now = Calendar.getInstance()
            // Moves to the first of the current month while keeping the current time of day.
            now.set(Calendar.DAY_OF_MONTH, 1)
            return sdf.format(now.time)
        }


        fun getCurrentTime(format: String = DATE_FORMAT_3): String {
            return SimpleDateFormat(format, Locale.CHINA).format(Date(System.currentTimeMillis()))
        }

        // timeStamp 为秒级时间戳
        fun timeToFormat(timeStamp: Long): String {
            val cal = Calendar.getInstance()
            val cal2 = Calendar.getInstance()
            cal.time = Date(System.currentTimeMillis())
            cal2.time = Date(timeStamp * 1000L)
            // DAY_OF_YEAR ignores the year, so a difference across New Year is negative and falls
            // to the full timestamp. On the same day, now 10:00 with a stamp at 09:30 gives diff
            // 1800 and the text "30分钟前". A future stamp gives a negative diff and also falls to
            // the full format.
            return when (cal.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR)) {
                0 -> {
                    val diff =
                        System.currentTimeMillis() / 1000 - timeStamp
                    when (diff) {
                        in 0..59 -> "刚刚"
                        in 60..3599 -> "${diff / 60}分钟前"
                        in 3600..86399 -> "${diff / 3600}小时前"
                        else -> {
                            timeStamp.secondToMills().toDate().toStr(
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        }
                    }
                }
                1 -> "昨天 ${timeStamp.secondToMills().toDate().toStr("HH:mm:ss")}"
                2 -> "前天 ${timeStamp.secondToMills().toDate().toStr("HH:mm:ss")}"
                else -> timeStamp.secondToMills().toDate().toStr("yyyy-MM-dd HH:mm:ss")
            }

        }

        /**
         * Both values are parsed as DATE_FORMAT_3 by default, and unparseable input throws.
         */
        fun bigger(time1: String, time2: String) = getDateMills(time1) > getDateMills(time2)

        /**
         * Matches Calendar.DAY_OF_WEEK numbering, where SUNDAY is 1. Any value outside 1..6 yields
         * 周六.
         */
        fun getWeekStr(week: Int) = when (week) {
            1 -> "周日"
            2 -> "周一"
            3 -> "周二"
            4 -> "周三"
            5 -> "周四"
            6 -> "周五"
            else -> "周六"
        }

    }
}
