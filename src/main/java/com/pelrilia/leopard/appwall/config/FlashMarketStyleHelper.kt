/*
 * Styles promo buttons, icons and text in a market look, gated on
 * FlashMarketConfigHelperV2.isPromoOn(). Each apply...V2 method checks that gate first and, when
 * it is off, logs and returns without touching the view. Otherwise it sets a
 * MarketButtonDrawableV2 background, an image tint, or text color and weight. Theme-dependent
 * choices read AppCompatDelegate.getUiMode() at call time, so a later theme switch shows only when
 * the method is called again.
 */
package com.pelrilia.leopard.appwall.config

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.appwall.callbacks.TypefaceHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
object FlashMarketStyleHelper {

    /**
     * Looked up once from the global service loader when the object is first used; every skip
     * message below goes through it.
     */
    val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashMarketStyleHelper")

    /**
     * alpha is a 0..1 fraction and null falls back to fully opaque; the drawable clamps it and
     * scales it to 0..255 with truncation, so 0.5 becomes 127.
     */
    fun applyButtonMarketStyleV2(cornerRadius: Float, targetView: View, alpha: Float? = null) {
        if (!FlashMarketConfigHelperV2.isPromoOn()) {
            logger.info("applyButtonMarketStyleV2: promo v2 is off, skip")
            return
        }
        targetView.background = MarketButtonDrawableV2(cornerRadius, alpha ?: 1.0f)
    }

    fun applyImageTintV2(targetView: ImageView) {
        if (!FlashMarketConfigHelperV2.isPromoOn()) {
            logger.info("applyImageTintV2: promo is off, skip")
            return
        }
        // SRC_IN keeps the image's own alpha and replaces its color with the tint, so only the
        // color changes; this is the same fixed value applyTextMarketStyleV2 uses and it does not
        // follow the UI mode.
        targetView.imageTintList = ColorStateList.valueOf(Color.parseColor("#ff412A09"))
        targetView.imageTintMode = PorterDuff.Mode.SRC_IN
    }

    fun applyTextMarketMiddleStyleV2(targetView: TextView) {
        if (!FlashMarketConfigHelperV2.isPromoOn()) {
            logger.info("applyTextMarketMiddleStyleV2: promo is off, skip")
            return
        }
        // Medium weight where supported, otherwise a thin stroke fakes it
        if (Build.VERSION.SDK_INT >= 28) {
            targetView.typeface = TypefaceHelper.create(targetView.typeface, 500, false)
        } else {
            targetView.paint.style = Paint.Style.FILL_AND_STROKE
            // The stroke grows with text size, so 40px text gets a 1px stroke; the style change
            // stays on the view's paint and is not undone here.
            targetView.paint.strokeWidth = targetView.textSize * 0.025f
        }
        // Any mode other than DARK, including LIGHT, takes the second color.
        targetView.setTextColor(
            Color.parseColor(if (AppCompatDelegate.getUiMode() == UiMode.DARK) "#F4DBAE" else "#AC8240")
        )
    }

    fun applyTextMarketStyleV2(targetView: TextView, text: String) {
        if (!FlashMarketConfigHelperV2.isPromoOn()) {
            logger.info("applyTextMarketStyleV2: promo v2 is off, skip")
            return
        }
        // A fixed color regardless of UI mode, unlike the middle style.
        targetView.setTextColor(0xFF412A09.toInt())
        // The same weight-or-stroke branch as the middle style.
        if (Build.VERSION.SDK_INT >= 28) {
            targetView.typeface = TypefaceHelper.create(targetView.typeface, 500, false)
        } else {
            targetView.paint.style = Paint.Style.FILL_AND_STROKE
            targetView.paint.strokeWidth = targetView.textSize * 0.025f
        }
        // Because the gate returns first, the text is assigned only while the promo is on.
        targetView.text = text
    }

    /** A promo bubble: the market button background and the market text style on its current text. */
    fun applyBubbleStyle(cornerRadius: Float, targetView: TextView) {
        // Each delegate checks the promo gate on its own, and the view's current text is passed
        // back in so only its style changes.
        applyButtonMarketStyleV2(cornerRadius, targetView)
        applyTextMarketStyleV2(targetView, targetView.text.toString())
    }

    /**
     * Not gated by the promo flag, so callers get the drawable even when the apply methods would
     * skip.
     */
    fun createMarketButtonDrawableV2(cornerRadius: Float, alpha: Float = 1.0f): Drawable {
        return MarketButtonDrawableV2(cornerRadius, alpha)
    }

    /**
     * Only LIGHT selects the light icon; DARK and any other mode fall through to the dark one.
     */
    fun getFlashAwardIconRes(): Int {
        if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
            return R.drawable.icon_flash_award_light
        }
        return R.drawable.icon_flash_award_dark
    }
}
