/*
 * Holds each colour token's light and dark ARGB value and picks between them by the app's current
 * night mode. color and getColor read the application configuration on every call, with nothing
 * cached, so a mode change shows on the next read. darkColor and lightColor give a fixed value
 * whatever the mode. The renamed JVM getters let the properties and the explicit get methods exist
 * side by side for callers of either form.
 */
package com.pelrilia.leopard.token

import android.content.res.Configuration
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.token.Token

/**
 * The app's colour tokens, each with its colour for the light and the dark UI mode (0xAARRGGBB).
 * color gives the one for the mode the app is in now.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class ColorToken(@get:JvmName("lightColorValue") val lightColor: Int, @get:JvmName("darkColorValue") val darkColor: Int) : Token {
    /**
     * Literals above 0x7FFFFFFF are Long in Kotlin. toInt() keeps the low 32 bits, so 0xFFFFFFFF
     * becomes the Int -1, the signed form Android colour ints use.
     */
    COLOR_BG_DIALOG(0xFFFFFFFF.toInt(), 0xFF1F1F1F.toInt()),
    COLOR_BG_LOADING(0xFFF2F3F5.toInt(), 0xFF262626.toInt()),
    COLOR_BG_MENU(0xFFFFFFFF.toInt(), 0xFF2A2A2A.toInt()),
    COLOR_BG_PRE_DIALOG(0xFFF7F8FA.toInt(), 0xFF171717.toInt()),
    COLOR_BG_PRE_TERTIARY(0xFFF2F3F5.toInt(), 0xFF1C1C1C.toInt()),
    COLOR_BG_PRIMARY(0xFFF7F8FA.toInt(), 0xFF0F0F0F.toInt()),
    COLOR_BG_QUERY(0xFFE8F0FF.toInt(), 0xFF1E2A3D.toInt()),
    COLOR_BG_SECONDARY(0xFFFFFFFF.toInt(), 0xFF1A1A1A.toInt()),
    COLOR_BG_SHEET(0xFFFFFFFF.toInt(), 0xFF1A1A1A.toInt()),
    COLOR_BG_SHEET_CARDS(0xFFF7F8FA.toInt(), 0xFF242424.toInt()),
    COLOR_BG_TERTIARY(0xFFEEEFF2.toInt(), 0xFF2B2B2B.toInt()),
    /**
     * The top byte is alpha: 0xCC is 204 of 255, about 80 percent opaque, in both modes, so the
     * toast background lets what is under it show through.
     */
    COLOR_BG_TOAST(0xCC1F1F1F.toInt(), 0xCC3A3A3A.toInt()),
    /**
     * The black and white tokens carry the same value in both modes, so they do not change with
     * the theme.
     */
    COLOR_BLACK1(0xFF000000.toInt(), 0xFF000000.toInt()),
    COLOR_BLACK2(0xCC000000.toInt(), 0xCC000000.toInt()),
    COLOR_BOTTOM_NAV_BG(0xF2FFFFFF.toInt(), 0xF21A1A1A.toInt()),
    COLOR_BOTTOM_NAV_BORDER_CENTER(0x33FFFFFF.toInt(), 0x33FFFFFF.toInt()),
    /**
     * The light value darkens with black at alpha 0x14; the dark value lightens with white at
     * alpha 0x1A.
     */
    COLOR_BOTTOM_NAV_BORDER_END(0x14000000.toInt(), 0x1AFFFFFF.toInt()),
    COLOR_BOTTOM_NAV_BORDER_START(0x14000000.toInt(), 0x1AFFFFFF.toInt()),
    COLOR_BOTTOM_NAV_PILL(0xFFEDEEF2.toInt(), 0xFF333333.toInt()),
    COLOR_BOTTOM_NAV_TAB_ICON_NORMAL(0xFF8A8C99.toInt(), 0xFF8C8C8C.toInt()),
    COLOR_BOTTOM_NAV_TAB_ICON_SELECTED(0xFF1A1A1A.toInt(), 0xFFFFFFFF.toInt()),
    COLOR_BOTTOM_NAV_TAB_TEXT_NORMAL(0xFF8A8C99.toInt(), 0xFF8C8C8C.toInt()),
    COLOR_BOTTOM_NAV_TAB_TEXT_SELECTED(0xFF1A1A1A.toInt(), 0xFFFFFFFF.toInt()),
    COLOR_BUTTON_IMPORTANT(0xFF1A1A1A.toInt(), 0xFFF2F2F2.toInt()),
    COLOR_BUTTON_PRIMARY(0xFF3370FF.toInt(), 0xFF4D82FF.toInt()),
    COLOR_BUTTON_SWITCH(0xFF3370FF.toInt(), 0xFF4D82FF.toInt()),
    COLOR_BUTTON_TOP(0xFFFFFFFF.toInt(), 0xFF2E2E2E.toInt()),
    COLOR_GRADIENT_COLOR(0xFFF7F8FA.toInt(), 0xFF0F0F0F.toInt()),
    COLOR_ICON_CAPTION(0xFFB3B5BF.toInt(), 0xFF5C5C5C.toInt()),
    COLOR_ICON_DISABLE(0xFFD1D3DB.toInt(), 0xFF404040.toInt()),
    COLOR_ICON_POINT(0xFFFF4D4F.toInt(), 0xFFFF5C5E.toInt()),
    COLOR_ICON_PRIMARY(0xFF1A1A1A.toInt(), 0xFFF2F2F2.toInt()),
    COLOR_ICON_SECONDARY(0xFF5C5F6B.toInt(), 0xFFB3B3B3.toInt()),
    COLOR_ICON_TERTIARY(0xFF8A8C99.toInt(), 0xFF8C8C8C.toInt()),
    // placeholder values (no source for the hard line colour): the next grey step above the light line
    COLOR_LINE_HARD(0xFFD1D3DB.toInt(), 0xFF404040.toInt()),
    COLOR_LINE_LIGHT(0xFFEDEEF2.toInt(), 0xFF2E2E2E.toInt()),
    COLOR_LINK_HOVER(0xFF2457D6.toInt(), 0xFF6B96FF.toInt()),
    COLOR_OVERLAY_BLUR(0x80FFFFFF.toInt(), 0x80000000.toInt()),
    COLOR_RED1(0xFFFF4D4F.toInt(), 0xFFFF5C5E.toInt()),
    COLOR_TEXT_BODY(0xFF333333.toInt(), 0xFFD9D9D9.toInt()),
    COLOR_TEXT_BRAND(0xFF3370FF.toInt(), 0xFF4D82FF.toInt()),
    COLOR_TEXT_CAPTION(0xFFB3B5BF.toInt(), 0xFF5C5C5C.toInt()),
    COLOR_TEXT_DEEP(0xFF000000.toInt(), 0xFFFFFFFF.toInt()),
    COLOR_TEXT_DESCRIPTION(0xFF8A8C99.toInt(), 0xFF8C8C8C.toInt()),
    COLOR_TEXT_DISABLE(0xFFC2C4CC.toInt(), 0xFF4D4D4D.toInt()),
    COLOR_TEXT_PRIMARY(0xFF1A1A1A.toInt(), 0xFFF2F2F2.toInt()),
    COLOR_TEXT_SECONDARY(0xFF5C5F6B.toInt(), 0xFFB3B3B3.toInt()),
    COLOR_WHITE1(0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt()),
    COLOR_WHITE2(0xCCFFFFFF.toInt(), 0xCCFFFFFF.toInt()),
    COLOR_WHITE3(0x99FFFFFF.toInt(), 0x99FFFFFF.toInt()),
    COLOR_WHITE5(0x33FFFFFF.toInt(), 0x33FFFFFF.toInt());

    /** Callers read both `color` and `getColor()`; the property's JVM getter is renamed so both exist. */
    val color: Int
        /**
         * The getter only delegates to getColor, so color and getColor() always agree.
         */
        @JvmName("colorValue") get() = getColor()

    /**
     * Example: COLOR_TEXT_PRIMARY gives 0xFF1A1A1A in light mode and 0xFFF2F2F2 in night mode.
     */
    fun getColor(): Int = if (isNightMode()) darkColor else lightColor

    /** Callers read both `darkColor` and `getDarkColor()` (likewise light); the properties' JVM getters are renamed. */
    fun getDarkColor(): Int = darkColor

    /**
     * Like getDarkColor, this returns the constructor value without looking at the mode.
     */
    fun getLightColor(): Int = lightColor

    companion object {
        /**
         * Reads the application context's configuration, not an activity's, so it follows the
         * app-wide mode.
         */
        fun isNightMode(): Boolean {
            val uiMode = LauncherApplicationAgent.getInstance().applicationContext.resources.configuration.uiMode
            // Infix and binds tighter than ==, so the night bits are masked out first.
            // UI_MODE_NIGHT_NO and an undefined night mode both give false, so light is the
            // default.
            return uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }
    }
}
