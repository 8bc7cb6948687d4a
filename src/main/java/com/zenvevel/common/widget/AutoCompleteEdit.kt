package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * An input that offers the strings given to [setNewData] as suggestions while typing.
 */
class AutoCompleteEdit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    init {
        threshold = 1
    }

    /** Replaces the suggestions. */
    fun setNewData(items: List<String>) {
        setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, items))
    }
}
