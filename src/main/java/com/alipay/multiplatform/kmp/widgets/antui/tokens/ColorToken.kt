package com.alipay.multiplatform.kmp.widgets.antui.tokens

/** The color tokens of the AntUI design system; values per token in AUTokenLocalData and the token service. */
enum class ColorToken {
    COLOR_BRAND1,
    COLOR_BRAND2,
    COLOR_YELLOW,
    COLOR_GREEN,
    COLOR_RED,
    COLOR_WHITE,
    COLOR_BLACK,
    COLOR_TEXT_PRIMARY,
    COLOR_TEXT_SECONDARY,
    COLOR_TEXT_ASSIST,
    COLOR_TEXT_WEAK,
    COLOR_BORDER,
    COLOR_BACKGROUND,
    COLOR_BACKGROUND2,
    COLOR_CARD,
    COLOR_CARD2,
    COLOR_STATUS_BAR,
    COLOR_CARD_PRESS,
    COLOR_WHITE_CHANGE,
    COLOR_BLACK_CHANGE,
    COLOR_TEXT_PRIMARY_REVERSE,
    COLOR_ORANGE,
    COLOR_LINK,
    COLOR_WATHET,
    COLOR_GREY_CARD,
    COLOR_BLACK_CARD,
    COLOR_WHITE_CARD,
    COLOR_WHITE_DYNAMIC,
    COLOR_BORDER_BG
}
