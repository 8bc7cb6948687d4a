/*
 * Null-safe defaults for numbers and strings, second-to-millisecond conversion, date parsing and
 * formatting in the device locale, an MD5 hex digest and typed extras for ARouter Postcards. The
 * functions hold no shared state and need no call order. Parse failures give 0, null or an empty
 * string instead of throwing. Top-level wrappers with @JvmName only delegate to the matching
 * extensions. The Postcard overloads return null for a null receiver, so chained calls stay
 * null-safe.
 */
package com.zenvevel.common.util

import android.os.Parcelable
import com.alibaba.android.arouter.facade.Postcard
import java.io.Serializable
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0

fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal(0)

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun String?.addPrefixAndSuffix(prefix: String, suffix: String, default: String = ""): String =

    if (isNullOrBlank() || this == "0") {
        default
    } else {
        prefix + this + suffix
    }

/**
 * Blank strings also fall back here, unlike the no-argument form below, which replaces only null
 * and keeps "" or "  " unchanged.
 */
fun String?.defaultValue(str: String): String = if (isNullOrBlank()) str else this

fun String?.defaultValue(): String = this ?: StringUtil.DEFAULT_STRING

// Plain-function forms of the extensions above, as some callers write them.
@JvmName("orZeroOf")
fun orZero(value: Int?): Int = value.orZero()

@JvmName("addPrefixAndSuffixOf")
fun addPrefixAndSuffix(str: String?, prefix: String, suffix: String, default: String = ""): String =
    str.addPrefixAndSuffix(prefix, suffix, default)

@JvmName("defaultValueOf")
fun defaultValue(str: String?, default: String): String = str.defaultValue(default)

@JvmName("defaultValueOf")
fun defaultValue(str: String?): String = str.defaultValue()

fun Long.secondToMills(): Long = this * 1000

/**
 * Non-numeric text such as "12a", or a number outside the Long range, returns 0, while "5" returns
 * 5000.
 */
fun String.secondToMills(): Long {
    var time: Long = 0
    try {
        time = toLong().secondToMills()
    } catch (e: NumberFormatException) {
    }
    return time
}

fun Long.toDate(): Date = Date(this)

/**
 * Month and day names come out in the device's default language.
 */
fun Date.toStr(format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(this)

/**
 * Returns null when the text does not fit the pattern.
 */
fun String.strToDate(format: String): Date? {
    var date: Date? = null
    try {
        date = SimpleDateFormat(format, Locale.getDefault()).parse(this)
    } catch (e: ParseException) {
    }
    return date
}

@JvmName("strToDateOf")
fun strToDate(str: String, format: String): Date? = str.strToDate(format)

/**
 * @return 获取当前日期的星期, String表示, 注意sdf格式化类型
 */
fun String?.getDateWeek(format: String = "yyyy-MM-dd"): String? {
    var week: String? = null
    try {
        // A null receiver or an unparsable string leaves week as null.
        val date: Date? = this?.strToDate(format)
        if (date != null) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Calendar numbers the days from 1 (Sunday) to 7 (Saturday), and TimeUtil.getWeekStr
            // receives that number.
            val dayofweek = calendar.get(Calendar.DAY_OF_WEEK)
            week = TimeUtil.getWeekStr(dayofweek)
        }
    } catch (e: ParseException) {
    }
    return week
}

fun String?.dateIsToday(format: String = "yyyy-MM-dd"): Boolean {
    // This compares plain strings, so the receiver must be written in the same format that is
    // passed here.
    return TimeUtil.getToday(format) == this
}

/**
 * Returns "" when the receiver is blank or equals str, and the receiver itself otherwise.
 */
fun String?.tzBhValue(str: String): String = if (isNullOrBlank() || this == str) "" else this

// 给出的String str进行md5
fun String.md5(): String {
    var secretMEssage = ""
    try {
        val cipher = MessageDigest.getInstance("MD5")
        val bytes = cipher.digest(toByteArray(Charsets.UTF_8))
        val sb = StringBuffer()
        for (messages in bytes) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, and a single hex digit
            // like "a" is padded to "0a", so each of the 16 bytes gives two characters, 32 in
            // total.
            var hx: String = Integer.toHexString(0xFF and messages.toInt())
            if (hx.length < 2) {
                hx = "0$hx"
            }
            sb.append(hx)
        }
        secretMEssage = sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        // On this path the empty string is returned.
        AppLog.e("$this to md5 fail")
    }
    return secretMEssage
}

/**
 * A null receiver gives null, so a chain such as postcard.putExtra(a, 1).putExtra(b, "x") passes
 * null along instead of throwing.
 */
fun Postcard?.putExtra(key: String, extra: Int): Postcard? {
    return this?.withInt(key, extra)
}

@JvmName("putExtraOf")
fun putExtra(postcard: Postcard?, key: String, extra: Int): Postcard? = postcard.putExtra(key, extra)

fun Postcard?.putExtra(key: String, extra: String): Postcard? {
    return this?.withString(key, extra)
}

fun Postcard?.putExtra(key: String, extra: Long): Postcard? {
    return this?.withLong(key, extra)
}

fun Postcard?.putExtra(key: String, extra: Boolean): Postcard? {
    return this?.withBoolean(key, extra)
}

fun Postcard?.putExtra(key: String, extra: Parcelable): Postcard? {
    return this?.withParcelable(key, extra)
}

fun Postcard?.putExtra(key: String, extra: Serializable): Postcard? {
    return this?.withSerializable(key, extra)
}

fun <T : Parcelable> Postcard?.putExtra(key: String, extra: ArrayList<T>): Postcard? {
    return this?.withParcelableArrayList(key, extra)
}
