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

/**
 * The young-style (ant young) switch as the skin widgets read it, answered by the skin center.
 * Registered listeners are kept for a change notice; the skin center in this build sends none.
 */
object AUYoungService {
    interface AntYoungChangedListener {
        fun onAntYongChanged(isYoung: Boolean)
    }

    private val listeners = mutableListOf<AntYoungChangedListener>()

    fun isOpen(): Boolean = isAntYoungOpenPlatform()

    fun isINT(): Boolean = isINTPlatform()

    fun isBrandTabStyle(bizType: SkinBizType): Boolean = isBrandTabStylePlatform(bizType)

    fun registerAntYoungChangeListener(listener: AntYoungChangedListener) {
        listeners.add(listener)
    }

    fun unregisterAntYoungChangeListener(listener: AntYoungChangedListener) {
        listeners.remove(listener)
    }
}
