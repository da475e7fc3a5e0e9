package com.alipay.multiplatform.kmp.widgets.antui.skin

/** Skin slots of the tab pages' navigation bars; the names match the skin center's SkinToken (SkinCenter_android maps by name). */
enum class AUSkinToken {
    HOME_NAVI_THEME_COLOR, HOME_NAVI_BG, HOME_NAVI_MASK,
    ME_NAVI_THEME_COLOR, ME_NAVI_BG, ME_NAVI_MASK,
    MESSAGE_NAVI_THEME_COLOR, MESSAGE_NAVI_BG, MESSAGE_NAVI_MASK,
    LIVING_NAVI_THEME_COLOR, LIVING_NAVI_BG, LIVING_NAVI_MASK,
    FORTUNE_NAVI_THEME_COLOR, FORTUNE_NAVI_BG, FORTUNE_NAVI_MASK;

    /** The token's name, as the skin center knows it. */
    fun toStr(): String = name
}

/** Scene a skin style is asked for. */
enum class AUSkinScene { SCENE_THEME }
