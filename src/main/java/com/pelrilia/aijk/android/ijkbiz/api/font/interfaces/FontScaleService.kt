package com.pelrilia.aijk.android.ijkbiz.api.font.interfaces

/** The text and icon scale of the current font level, and listeners of its changes. */
interface FontScaleService {
    fun fontScale(): Float

    fun iconScale(): Float

    fun registerFontScaleChange(listener: OnFontScaleChangeListener)

    fun unregisterFontScaleChange(listener: OnFontScaleChangeListener)
}
