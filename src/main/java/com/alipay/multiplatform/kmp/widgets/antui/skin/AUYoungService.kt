package com.alipay.multiplatform.kmp.widgets.antui.skin

/**
 * Only the five navigation theme tokens map to their own biz type; any other token falls back to
 * BIZ_TYPE_ME.
 */
fun getBizTypeForSkinToken(skinToken: AUSkinToken): SkinBizType {
    return when(skinToken){
        AUSkinToken.ME_NAVI_THEME_COLOR->SkinBizType.BIZ_TYPE_ME
        AUSkinToken.MESSAGE_NAVI_THEME_COLOR->SkinBizType.BIZ_TYPE_MESSAGE
        AUSkinToken.LIVING_NAVI_THEME_COLOR->SkinBizType.BIZ_TYPE_LIVING
        AUSkinToken.FORTUNE_NAVI_THEME_COLOR->SkinBizType.BIZ_TYPE_FORTUNE
        AUSkinToken.HOME_NAVI_THEME_COLOR->SkinBizType.BIZ_TYPE_HOME
        else ->SkinBizType.BIZ_TYPE_ME
    }
}

fun isBrandTabStylePlatform(skinToken: AUSkinToken): Boolean {
    return isBrandTabStylePlatform(getBizTypeForSkinToken(skinToken))
}
