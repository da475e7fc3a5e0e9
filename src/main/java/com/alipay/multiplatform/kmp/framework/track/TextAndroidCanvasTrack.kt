package com.alipay.multiplatform.kmp.framework.track

/**
 * Installed on the compose text-drawing hook when the text proxy is on (MicroPage): tells its listener that text
 * was drawn.
 */
class TextAndroidCanvasTrack(private val listener: TextDrawStatusListener) {

    fun onTextDrawn() {
        listener.onDrawSuccess()
    }

    interface TextDrawStatusListener {
        fun onDrawSuccess()
    }
}
