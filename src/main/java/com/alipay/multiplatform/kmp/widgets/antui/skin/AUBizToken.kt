/*
 * Resolves colours for the "my tab" extension tokens. getBizTokenData builds a map from each
 * AUBizToken to its young-style and old-style DynamicColor and the skin token it follows.
 * bizTokenCustomColor picks one colour set from such an entry for the current AUSkinStyle. The
 * choice depends first on whether the skin has a normal colour, then on the status-bar mode
 * derived from that colour, and then on a platform check of the entry's skinToken. No state is
 * kept between calls.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.kmp.widgets.antui.statusbar.StatusBarMode
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor

import java.util.HashMap

/**
 * 扩展token颜色属性：皮肤色值为空时使用老皮肤颜色，否则按皮肤深浅和皮肤token选择颜色
 */
fun bizTokenCustomColor(skinStyle: AUSkinStyle, bizTokenData: AUBizTokenData): DynamicColor {
    // Fallback that puts oldStyleColor.normal into both slots, so the result stays the same when
    // the display switches between normal and dark.
    val useOldStyleColor = DynamicColor(bizTokenData.oldStyleColor.normal, bizTokenData.oldStyleColor.normal)
    // A missing skin colour, or one without a normal value, returns the fallback before the
    // status-bar check below runs.
    if (skinStyle.color == null || skinStyle.color?.normal == null) return useOldStyleColor
    // The skin counts as dark only when its colour maps to StatusBarMode.LightContent; any other
    // mode takes the brand-tab/young branch.
    val isDarkSkin = getStatusBarStyleByColor(skinStyle.color!!) == StatusBarMode.LightContent
    Logger.i("AUTokenWidget", "bizTokenCustomColor isDarkSkin:$isDarkSkin")

    // Example with MYTAB_TIP_BACKGROUND: a dark skin gets 0x29000000 in both slots, while a light
    // brand-tab skin gets the old colour as is, whose dark slot is 0x141677FF.
    return if (isDarkSkin) {
        // 深色皮肤使用老皮肤
        DynamicColor(bizTokenData.oldStyleColor.normal, bizTokenData.oldStyleColor.normal)
    } else {
        // 品牌Tab样式使用老皮肤
        if (isBrandTabStylePlatform(bizTokenData.skinToken)) {
            // The map's own instance is returned, keeping its dark value; its fields are var, so
            // changes made by a caller show up in that entry.
            bizTokenData.oldStyleColor
        } else {
            // 其余使用新皮肤颜色
            bizTokenData.youngStyleColor
        }
    }
}
/**
 * 我的页扩展token颜色表
 */
fun getBizTokenData():HashMap<AUBizToken, AUBizTokenData>{
    // A new map and new colour objects are built on every call, so edits to one result do not
    // reach later calls. A token with no entry reads as null. All 17 entries use
    // ME_NAVI_THEME_COLOR as their skinToken.
    val data = HashMap<AUBizToken, AUBizTokenData>()
    data[AUBizToken.MYTAB_TIP_BACKGROUND] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0x141677FF,dark = 0x141677FF), oldStyleColor = DynamicColor(normal = 0x29000000,dark = 0x141677FF), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_TIP_PRIMARY] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0xFF333333,dark = 0xFFE6E6E6), oldStyleColor = DynamicColor(normal = 0xFFFFFFFF,dark = 0xFFE6E6E6), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_TIP_ICON] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0xFF4B6B99,dark = 0xB2FFFFFF), oldStyleColor = DynamicColor(normal = 0xB2FFFFFF,dark = 0xB2FFFFFF), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_TIP_BUTTON] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0xFF1677FF,dark = 0xFF3086FF), oldStyleColor = DynamicColor(normal = 0xFFFFFFFF,dark = 0xFF3086FF), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_TIP_BUTTON_TEXT] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0xFFFFFFFF,dark = 0xFFFFFFFF), oldStyleColor = DynamicColor(normal = 0xFF1677FF,dark = 0xFFFFFFFF), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_SHOPS_BACKGROUND] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0x191677FF,dark = 0x191677FF), oldStyleColor = DynamicColor(normal = 0x19000000,dark = 0x191677FF), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_SHOPS_PRIMARY] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0xFF333333,dark = 0xFFC5CAD1), oldStyleColor = DynamicColor(normal = 0xFFFFFFFF,dark = 0xFFC5CAD1), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_SHOPS_ICON1] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0xFF333333,dark = 0xFFC5CAD1), oldStyleColor = DynamicColor(normal = 0xFFFFFFFF,dark = 0xFFC5CAD1), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_SHOPS_ICON2] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0xFF1677FF,dark = 0xFF1677FF), oldStyleColor = DynamicColor(normal = 0xFFFFFFFF,dark = 0xFF1677FF), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_NUMBER_BACKGROUND] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0x2E75BCFF,dark = 0x4D1B2B4C), oldStyleColor = DynamicColor(normal = 0x5C000000,dark = 0x24FFFFFF), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_NUMBER_FOUT] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0xFF21426D,dark = 0x99FFFFFF), oldStyleColor = DynamicColor(normal = 0xFFFFFFFF,dark = 0x8CFFFFFF), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_INTIMACY_BACKGROUND] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0xFFF2E3EA,dark = 0x4D1B2B4C), oldStyleColor = DynamicColor(normal = 0x5C000000,dark = 0x24FFFFFF), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_INTIMACY_FOUT] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0xFF913232,dark = 0x99FFFFFF), oldStyleColor = DynamicColor(normal = 0xFFFFFFFF,dark = 0x8CFFFFFF), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_INTIMACY_ICON] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0x8C913232,dark = 0x99FFFFFF), oldStyleColor = DynamicColor(normal = 0xCCFFFFFF,dark = 0x66FFFFFF), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_MORE_OUTLINE] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0xFFE5C4C7,dark = 0x3DFFFFFF), oldStyleColor = DynamicColor(normal = 0x99FFFFFF,dark = 0xFF4E4E4E), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_MORE_BACKGROUND] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0xFFF5DADD,dark = 0x992D2D2D), oldStyleColor = DynamicColor(normal = 0x33000000,dark = 0xFF2D2D2D), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    data[AUBizToken.MYTAB_MORE_ICON] = AUBizTokenData(youngStyleColor = DynamicColor(normal = 0xFFD09EA3,dark = 0x99FFFFFF), oldStyleColor = DynamicColor(normal = 0x99FFFFFF,dark = 0xFF666666), skinToken = AUSkinToken.ME_NAVI_THEME_COLOR)
    return data
}
