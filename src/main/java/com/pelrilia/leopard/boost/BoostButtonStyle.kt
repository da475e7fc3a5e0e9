package com.pelrilia.leopard.boost

import android.graphics.Color
import com.pelrilia.leopard.biz.R

/**
 * Look of a boost dialog button: its background drawable and text colour. GRADIENT is the
 * highlighted "give more" button; BLACK the plain one.
 */
enum class BoostButtonStyle(val bgResId: Int, val textColor: Int) {
    GRADIENT(R.drawable.biz_boost_btn_gradient_bg, Color.WHITE),
    BLACK(R.drawable.biz_boost_btn_black_bg, Color.WHITE)
}
