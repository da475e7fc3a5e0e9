/*
 * Holds built-in design-token tables as hash maps keyed by token enums: colors as pairs of ARGB
 * values, sizes as pairs of floats, opacities as single fractions, and an empty gradient table.
 * Each public m-prefixed property is a getter with no backing field that returns the private map
 * itself. The maps are filled once, when the object is first initialized, and every caller shares
 * and can change the same instance.
 */
package com.alipay.multiplatform.kmp.widgets.antui.tokens

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * @suppress
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object AUTokenLocalData {

    /**
     * Returns the live map, not a copy, so a put through it changes the color that every later
     * lookup sees.
     */
    val mColorMap: HashMap<ColorToken, DynamicColor>
        get() = colorMap

    val mGradientMap: HashMap<GradientToken, DynamicGradient>
        get() = gradientMap

    val mOpacityMap: HashMap<OpacityToken, Float>
        get() = opacityMap

    val mSizeMap: HashMap<SizeToken, DynamicSize>
        get() = sizeMap

    /**
     * Each entry passes the normal value first and the dark value second, the same order
     * DynamicRGBColor uses, written as ARGB literals with alpha already in the top byte; for
     * example COLOR_TEXT_PRIMARY is 0xFF333333 normally and 0xFFE6E6E6 in dark.
     */
    private val colorMap = HashMap<ColorToken, DynamicColor>().apply {
        put(ColorToken.COLOR_BRAND1, DynamicColor(0xFF1677FF, 0xFF3086FF))
        put(ColorToken.COLOR_BRAND2, DynamicColor(0xFF1677FF, 0xFF0A0A0A))

        put(ColorToken.COLOR_YELLOW, DynamicColor(0xFFFF9F18, 0xFFFFA930))
        put(ColorToken.COLOR_GREEN, DynamicColor(0xFF22B35E, 0xFF34B368))
        put(ColorToken.COLOR_RED, DynamicColor(0xFFFF3141, 0xFFFF4A58))

        put(ColorToken.COLOR_WHITE, DynamicColor(0xFFFFFFFF, 0xFFFFFFFF))
        put(ColorToken.COLOR_BLACK, DynamicColor(0xFF000000, 0xFF000000))

        put(ColorToken.COLOR_TEXT_PRIMARY, DynamicColor(0xFF333333, 0xFFE6E6E6))
        put(ColorToken.COLOR_TEXT_SECONDARY, DynamicColor(0xFF666666, 0xFFB3B3B3))
        put(ColorToken.COLOR_TEXT_ASSIST, DynamicColor(0xFF999999, 0xFF808080))

        put(ColorToken.COLOR_TEXT_WEAK, DynamicColor(0xFFCCCCCC, 0xFF4D4D4D))
        put(ColorToken.COLOR_BORDER, DynamicColor(0xFFEEEEEE, 0xFF2B2B2B))

        put(ColorToken.COLOR_BACKGROUND, DynamicColor(0xFFF5F5F5, 0xFF0A0A0A))
        put(ColorToken.COLOR_BACKGROUND2, DynamicColor(0xFFF0F3F7, 0xFF121212))
        put(ColorToken.COLOR_CARD, DynamicColor(0xFFFFFFFF, 0xFF1A1A1A))

        put(ColorToken.COLOR_CARD2, DynamicColor(0xFFFFFFFF, 0xFF222222))
        put(ColorToken.COLOR_STATUS_BAR, DynamicColor(0xFFFFFFFF, 0xFF000000))
        put(ColorToken.COLOR_CARD_PRESS, DynamicColor(0xFFD9D9D9, 0xFF2B2B2B))
        // The CHANGE entries swap between modes: white becomes black in dark, and black becomes
        // white.
        put(ColorToken.COLOR_WHITE_CHANGE, DynamicColor(0xFFFFFFFF, 0xFF000000))
        put(ColorToken.COLOR_BLACK_CHANGE, DynamicColor(0xFF000000, 0xFFFFFFFF))
        put(ColorToken.COLOR_TEXT_PRIMARY_REVERSE, DynamicColor(0xFFE6E6E6, 0xFF333333))
        put(ColorToken.COLOR_ORANGE, DynamicColor(0xFFFF6430, 0xFFE65A2B))
        put(ColorToken.COLOR_LINK, DynamicColor(0xFF4B6B99, 0xFF3F5980))
        put(ColorToken.COLOR_WATHET, DynamicColor(0xFFE7F1FF, 0xFF0D2543))
        put(ColorToken.COLOR_GREY_CARD, DynamicColor(0xFFF5F5F5, 0xFF2B2B2B))
        put(ColorToken.COLOR_BLACK_CARD, DynamicColor(0xFFCC000000, 0xFF525252))
        put(ColorToken.COLOR_WHITE_CARD, DynamicColor(0xFFFFFFFF, 0xFF2B2B2B))
        put(ColorToken.COLOR_WHITE_DYNAMIC, DynamicColor(0xFFFFFFFF, 0xFFFFFFFF))
        put(ColorToken.COLOR_BORDER_BG, DynamicColor(0xFFFFFFFF, 0xFF1B1B1B))
    }

    /**
     * Nothing is added here, so get on any GradientToken returns null unless an entry is put
     * through mGradientMap.
     */
    private val gradientMap = HashMap<GradientToken, DynamicGradient>()

    /**
     * Each DynamicSize takes two float values; the radius tokens use the same value twice.
     */
    private val sizeMap = HashMap<SizeToken, DynamicSize>().apply {
        put(SizeToken.SIZE_RADIUS_XS, DynamicSize(4F, 4F))
        put(SizeToken.SIZE_RADIUS_S, DynamicSize(8F, 8F))
        put(SizeToken.SIZE_RADIUS_M, DynamicSize(12F, 12F))
        put(SizeToken.SIZE_RADIUS_L, DynamicSize(16F, 16F))
        put(SizeToken.SIZE_RADIUS_XL, DynamicSize(20F, 20F))
        put(SizeToken.SIZE_RADIUS_DIALOG, DynamicSize(12F, 12F))
        // For the SPACE steps the second value is 1.5 times the first, e.g. SPACE4 is 8 and 12,
        // and SPACE10 is 20 and 30.
        put(SizeToken.SIZE_SPACE1, DynamicSize(2F, 3F))
        put(SizeToken.SIZE_SPACE2, DynamicSize(4F, 6F))
        put(SizeToken.SIZE_SPACE3, DynamicSize(6F, 9F))
        put(SizeToken.SIZE_SPACE4, DynamicSize(8F, 12F))
        put(SizeToken.SIZE_SPACE5, DynamicSize(10F, 15F))
        put(SizeToken.SIZE_SPACE6, DynamicSize(12F, 18F))
        put(SizeToken.SIZE_SPACE7, DynamicSize(14F, 21F))
        put(SizeToken.SIZE_SPACE8, DynamicSize(16F, 24F))
        put(SizeToken.SIZE_SPACE9, DynamicSize(18F, 27F))
        put(SizeToken.SIZE_SPACE10, DynamicSize(20F, 30F))
        // FONT steps raise the first value by 1 to 4 each time and the second value in coarser
        // jumps, so FONT1 and FONT2 share 16 and FONT3 to FONT5 share 18.
        put(SizeToken.SIZE_FONT1, DynamicSize(11F, 16F))
        put(SizeToken.SIZE_FONT2, DynamicSize(12F, 16F))
        put(SizeToken.SIZE_FONT3, DynamicSize(13F, 18F))
        put(SizeToken.SIZE_FONT4, DynamicSize(14F, 18F))
        put(SizeToken.SIZE_FONT5, DynamicSize(15F, 18F))
        put(SizeToken.SIZE_FONT6, DynamicSize(16F, 20F))
        put(SizeToken.SIZE_FONT7, DynamicSize(17F, 20F))
        put(SizeToken.SIZE_FONT8, DynamicSize(18F, 24F))
        put(SizeToken.SIZE_FONT9, DynamicSize(20F, 24F))
        put(SizeToken.SIZE_FONT10, DynamicSize(24F, 28F))
        put(SizeToken.SIZE_FONT11, DynamicSize(28F, 32F))
        put(SizeToken.SIZE_FONT12, DynamicSize(32F, 36F))
        put(SizeToken.SIZE_SPACE_PAGE_MARGIN, DynamicSize(8F, 8F))
    }

    /**
     * Plain Float fractions between 0 and 1, with no separate dark value.
     */
    private val opacityMap = HashMap<OpacityToken, Float>().apply {
        put(OpacityToken.OPACITY_PRESS, 0.08F)
        put(OpacityToken.OPACITY_DISABLE, 0.4F)
        put(OpacityToken.OPACITY_MASK, 0.55F)
        put(OpacityToken.OPACITY_MODULE, 0.9F)
    }
}
