/*
 * Holds progress figures tagged with a component type and made Parcelable, so they can pass
 * through a Bundle or Intent. Three computed properties turn raw Double figures into display text.
 * The Parcel constructor, writeToParcel and CREATOR rebuild an equal object only while the read
 * and write orders match.
 */
package com.zenvevel.bim.entity

import android.os.Parcel
import android.os.Parcelable

data class ProgressE(
        val bridge_component_type: Int = 0,
        val bridge_component_type_string: String?,
        val finished_percent: Double = 0.0,
        val not_finished: Double = 0.0,
        val rate_daily_progress_detail_num: Double = 0.0,
        val rate_daily_progress_detail_unit: String?,
        val rate_month_plan_detail_num: Double = 0.0,
        val total_finished_percent: Double = 0.0,
        val total_num: Double = 0.0
) : Parcelable {
    /**
     * Shows a whole number with no decimals, e.g. 12.0 gives "12", and anything else with two
     * decimals, e.g. 12.345 gives "12.35". The whole-number check uses the value itself, so a
     * value that Double.toString prints in exponent form, like 1.0E7, is handled too.
     */
    val rate_month_plan_detail_num2: String
        get() {
            // NaN and infinities fail the whole-number test because x % 1.0 is NaN for them, so
            // String.format prints them as "NaN" or "Infinity".
            return if (rate_month_plan_detail_num % 1.0 == 0.0) {
                /*没有小数点*/
                java.math.BigDecimal(rate_month_plan_detail_num).toPlainString()
            } else {
                /*有小数点*/
                String.format("%.2f", rate_month_plan_detail_num)
            }
        }

    /**
     * Same rule applied to total_num: 150.0 gives "150" and 2.5 gives "2.50".
     */
    val total_num2: String
        get() {
            // String.format uses the device's default locale, so the separator may be a comma, as
            // in "2,50".
            return if (total_num % 1.0 == 0.0) {
                /*没有小数点*/
                java.math.BigDecimal(total_num).toPlainString()
            } else {
                /*有小数点*/
                String.format("%.2f", total_num)
            }
        }

    /**
     * Same rule for the daily figure; a negative such as -0.5 keeps its sign and gives "-0.50".
     */
    val rate_daily_progress_detail_num2: String
        get() {
            return if (rate_daily_progress_detail_num % 1.0 == 0.0) {
                /*没有小数点*/
                java.math.BigDecimal(rate_daily_progress_detail_num).toPlainString()
            } else {
                /*有小数点*/
                String.format("%.2f", rate_daily_progress_detail_num)
            }
        }

    /**
     * Reads in the same order writeToParcel writes, so reordering either side shifts every later
     * field into the wrong slot.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readDouble(),
            source.readDouble(),
            source.readDouble(),
            source.readString(),
            source.readDouble(),
            source.readDouble(),
            source.readDouble()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(bridge_component_type)
            writeString(bridge_component_type_string)
            writeDouble(finished_percent)
            writeDouble(not_finished)
            writeDouble(rate_daily_progress_detail_num)
            writeString(rate_daily_progress_detail_unit)
            writeDouble(rate_month_plan_detail_num)
            writeDouble(total_finished_percent)
            writeDouble(total_num)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressE> = object : Parcelable.Creator<ProgressE> {
            override fun createFromParcel(source: Parcel): ProgressE {
                return ProgressE(source)
            }

            override fun newArray(size: Int): Array<ProgressE?> {
                return arrayOfNulls(size)
            }
        }
    }
}
