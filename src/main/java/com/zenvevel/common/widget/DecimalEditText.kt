/*
 * EditText for decimal numbers: a length filter caps the total length and a custom filter caps the
 * fraction digits, with both limits readable from XML attributes. The getters first strip a
 * trailing dot from the live text, then parse what remains, treating a blank box as zero.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.util.AttributeSet
import android.widget.EditText
import com.zenvevel.common.R
import java.math.BigDecimal

class DecimalEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EditText(context, attrs, defStyleAttr) {
    private var maxLength = 12
    private var decimalLen = 2

    init {
        init(context, attrs)
    }

    /**
     * Runs after the attributes are read because LengthFilter captures maxLength when it is
     * created; changing the field later would not change the installed length filter.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DecimalEditText)
            decimalLen = obtainStyledAttributes.getInteger(R.styleable.DecimalEditText_decimal_len, decimalLen)
            maxLength = obtainStyledAttributes.getInteger(R.styleable.DecimalEditText_maxLength, maxLength)
            obtainStyledAttributes.recycle()
        }
        setFocusableInTouchMode(true)
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        filters = arrayOf(
            InputFilter.LengthFilter(maxLength),
            object : InputFilter {
                override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                    // A lone dot typed into an empty box is replaced with "0.".
                    if (source == "." && dest.toString().isEmpty()) {
                        return "0."
                    } else {
                        if (dest.toString().contains(".")) {
                            val i = dest.toString().indexOf(".")
                            // Once the fraction already holds decimalLen digits, an insertion after
                            // the dot is dropped unless it replaces selected fraction digits. With
                            // decimalLen 2 and "3.14" in the box, typing "5" at the end is rejected.
                            if (dstart > i && dest.toString().substring(i + 1).length - (dend - dstart) >= decimalLen) {
                                return ""
                            }
                        }
                    }
                    // Returning null keeps the typed characters unchanged.
                    return null
                }
            }
        )
    }

    /**
     * Edits the visible text as a side effect: "3." is shortened to "3" in the box before it is
     * returned.
     */
    fun getString(): String {
        if (text.endsWith(".")) text.delete(text.length - 1, text.length)
        return text.toString()
    }

    fun getFloat(): Float {
        val s = getString()
        // Blank text yields 0 instead of a NumberFormatException.
        return if (s.isBlank()) 0f else s.toFloat()
    }

    fun getDouble(): Double {
        val s = getString()
        return if (s.isBlank()) 0.0 else s.toDouble()
    }

    fun getBigDecimal(): BigDecimal {
        val s = getString()
        return if (s.isBlank()) BigDecimal.valueOf(0) else BigDecimal(s)
    }
}
