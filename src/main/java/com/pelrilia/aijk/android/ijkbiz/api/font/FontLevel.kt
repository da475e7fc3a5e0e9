package com.pelrilia.aijk.android.ijkbiz.api.font

/** The text size gears of TextSizeService; NORMAL (gear 1) is the default. */
enum class FontLevel(val value: Int) {
    NORMAL(1),
    BIG(2),
    EXTRA_BIG(3),
    MAX_LEVEL(4);

    companion object {
        fun fromInt(value: Int): FontLevel = entries.firstOrNull { it.value == value } ?: NORMAL
    }
}
