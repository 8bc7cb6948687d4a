/*
 * Shortens BaseQuickAdapter for a single row layout that uses the stock BaseViewHolder; the
 * initial list is optional.
 */
package com.zenvevel.common.base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class BaseAdapter<T>(@LayoutRes layoutResId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data)
