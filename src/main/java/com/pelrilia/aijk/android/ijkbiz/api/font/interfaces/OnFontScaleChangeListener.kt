package com.pelrilia.aijk.android.ijkbiz.api.font.interfaces

/** Told the new text scale when the app's font level changes. */
fun interface OnFontScaleChangeListener {
    fun onFontScaleChange(fontScale: Float)
}
