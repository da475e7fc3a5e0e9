/*
 * Stacks a centred message above a retry text in a vertical layout. The message starts as the DATA
 * text and setErrorType swaps it. Each setOnRetryClickListener call replaces the previous listener
 * on the retry text.
 */
package com.pelrilia.leopard.lensdetail.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Error block of the lens result page: a message for the kind of failure and a retry button that
 * calls the listener given in [setOnRetryClickListener].
 */
class ErrorLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class ErrorType(val message: String) {
        DATA("内容加载失败，请稍后再试"),
        NETWORK("网络不给力，请检查网络后重试")
    }

    private val tvMessage = TextView(context).apply {
        setTextColor(Color.parseColor("#99000000"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER
    }
    private val tvRetry = TextView(context).apply {
        text = "重试"
        setTextColor(Color.parseColor("#FF1677FF"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // The padding is 12dp converted to pixels and truncated, so a density of 3 gives 36 px on
        // each side.
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(tvMessage)
        addView(tvRetry)
        // The view shows a message even before any caller sets a type.
        setErrorType(ErrorType.DATA)
    }

    fun setErrorType(type: ErrorType) {
        tvMessage.text = type.message
    }

    fun setOnRetryClickListener(listener: () -> Unit) {
        tvRetry.setOnClickListener { listener() }
    }
}
