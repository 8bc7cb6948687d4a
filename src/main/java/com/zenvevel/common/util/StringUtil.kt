/*
 * String helpers for checking phone numbers, length and whitespace, for masking a phone number,
 * for comparing dotted version strings, and for building coloured or resized text spans. All of
 * them sit in the companion object, so callers use them without an instance. They share only the
 * constants, and none of them keeps state between calls. DEFAULT_STRING is also the fallback used
 * by defaultValue() in the extension helpers.
 */
package com.zenvevel.common.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import java.util.Locale
import java.util.regex.Pattern

class StringUtil {

    companion object {

        const val LOG_TAG = "hmily"
        const val NUMBER_AND_LETTER_PATTERN = "[A-Za-z0-9]+"
        /**
         * Matches exactly 11 digits that start with 1, such as "13800000000".
         */
        private const val MOBILE_NUMBER_PATTERN = "^[1]\\d{10}$"
        private const val PASSWORD_PATTERN = "^.{6,12}$"
        private const val SPACE_PATTERN = "[\\s]"
        const val DEFAULT_STRING = "暂无"

        fun isTel(number:String):Boolean{
            // matches needs the whole string to fit, so leading or trailing spaces fail the check.
            return number.matches(MOBILE_NUMBER_PATTERN.toRegex());
        }

        fun isPassword(psw:String):Boolean{
            val length=psw.length
            // Counts UTF-16 characters within 6..12 inclusive: "abc123" passes and "abc12" fails.
            return length in 6..12
        }

        fun hasSpace(str:String):Boolean{
            // True for any whitespace character anywhere in the string, tabs and newlines
            // included.
            return SPACE_PATTERN.toRegex().containsMatchIn(str)
        }

        /**
         * 隐藏手机中间的四位 保留前三位后四位
         */
        fun hideTel(number:String?):String{
            number?.let {
                // Shorter strings are returned as they are; otherwise every 3+4+4 run of digits is
                // masked, so "13812345678" becomes "138****5678".
                return if (number.length>=11){
                    number.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(),"$1****$2")
                }else{
                    number
                }
            }
            // Null input gives an empty string.
            return ""
        }

        /**
         * 比较版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
         */
        fun compareVersion(versionName1: String?, versionName2: String?): Int {
            // A missing value on either side is treated as equal.
            if (versionName1.isNullOrBlank() || versionName2.isNullOrBlank()) {
                return 0
            }

            // All whitespace is removed first, so "1. 2" compares as "1.2".
            var version1: String = versionName1.replace("\\s".toRegex(), "")
            println(version1)
            var version2: String = versionName2.replace("\\s".toRegex(), "")
            println(version2)

            val versionNames1 = version1.split(".");
            val versionNames2 = version2.split(".");
            // 取最小长度值
            val len = if (versionNames1.size < versionNames2.size) versionNames1.size else versionNames2.size;

            var result = 0; // 比较的结果
            var i = 0; // 比较的位数
            while (i < len) {
                // Comparing the lengths first lets numeric segments compare by value without
                // parsing: "10" against "9" returns 1. The result is the length difference, not
                // just its sign.
                result =
                    versionNames1[i].length - versionNames2[i].length; // 先比较长度,再比较字符
                if (result != 0) {
                    return result;
                }
                // Segments of equal length are compared character by character, ignoring case, so
                // "2a" against "2B" is negative.
                result = versionNames1[i].compareTo(
                    versionNames2[i],
                    true
                ); // 采用忽略大小写的字符串比较方式
                if (result != 0) {
                    return result;
                }
                i++;
            }
            // If all the shared segments are equal, the version with more segments is larger:
            // "1.2.0" against "1.2" gives 1.
            return if (0 == result) versionNames1.size - versionNames2.size else result
        }

        //关键字高亮显示  返回 SpannableString 要显示的话记得设置 textview.setText(spannableString());
        fun matcherKeyword(
            keyword: String?,
            text: String,
            color: Int = Color.parseColor("#25f0a1")
        ): SpannableString {
            if (keyword.isNullOrBlank()) {
                return SpannableString(text)
            }
            // Both strings are lowercased so the match ignores case. The indices found in d are
            // then applied to text, which holds only while lowercasing keeps the length the same.
            val d = text.toLowerCase(Locale.getDefault())
            val k = keyword.toLowerCase(Locale.getDefault())
            // Pattern.quote makes regex symbols in the keyword literal, so "c++" matches as plain
            // text.
            val p = Pattern.compile(Pattern.quote(k))
            val m = p.matcher(d)
            val spannableString =
                SpannableString(text)
            // Each non-overlapping match gets its own span, so "aa" in "aaa" colours only the
            // first two characters.
            while (m.find()) {
                val start: Int = m.start()
                val end: Int = m.end()
                spannableString.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString
        }

        //改变字体颜色
        fun getSpannableString(content: String, color: Int, start: Int, end: Int): SpannableString {
            // start and end must fall within content, with start <= end, or setSpan throws
            // IndexOutOfBoundsException.
            val spannableString = SpannableString(content)
            spannableString.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }

        // 改变同一个字体不同的颜色与大小
        fun changeTextColorAndSize(strBefore: String, strChange: String, colorChange: Int, colorTextSize: Int): SpannableStringBuilder {
            val builder = SpannableStringBuilder(strBefore)
            builder.append(strChange)
            // Both spans cover only the appended text: "Total: " followed by "99" styles indices 7
            // to 9.
            builder.setSpan(
                ForegroundColorSpan(colorChange),
                strBefore.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //改变尺寸
            builder.setSpan(
                AbsoluteSizeSpan(colorTextSize),
                strBefore.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }


    }
}
