package com.pelrilia.leopard.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/** The rating dialog's star bar: whole stars; [score] is the stars chosen. */
class PercentRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.ratingBarStyle
) : RatingBar(context, attrs, defStyleAttr) {

    init {
        stepSize = 1f
    }

    val score: Float get() = rating

    fun setOnRatingChangeListener(listener: (Float) -> Unit) {
        setOnRatingBarChangeListener { _, value, _ -> listener(value) }
    }
}
