/*
 * Builds a refresh footer whose content is only an inflated empty layout, added as a fixed-size
 * child when the component is constructed.
 */
package com.torbedor.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.torbedor.eva.resource.R
import com.torbedor.ui.smartrefresh.api.RefreshFooter
import com.torbedor.ui.smartrefresh.simple.SimpleComponent
import com.torbedor.utils.extension.dp

/**
 * 刷新Footer：居中放置一个15dp的空布局，上下各留16dp边距
 */
class CircleRefreshFooter : SimpleComponent, RefreshFooter {

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Inflating with a null parent and attachToRoot false means the size and margins come from
        // lp below, not from the layout's root attributes.
        val empty = LayoutInflater.from(context).inflate(R.layout.vest_layout_def_empty, null, false)
        // Each dp value is truncated to whole pixels by toInt.
        val lp = RelativeLayout.LayoutParams(15f.dp.toInt(), 15f.dp.toInt())
        gravity = Gravity.CENTER
        lp.topMargin = 16f.dp.toInt()
        lp.bottomMargin = 16f.dp.toInt()
        addView(empty, lp)
    }
}
