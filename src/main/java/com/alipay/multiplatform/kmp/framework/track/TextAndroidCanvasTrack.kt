package com.alipay.multiplatform.kmp.framework.track

/**
 * Installed on the compose text-drawing hook when the text proxy is on (MicroPage), with the listener that is told
 * when text was drawn.
 */
class TextAndroidCanvasTrack(private val listener: TextDrawStatusListener) {

    interface TextDrawStatusListener {
        fun onDrawSuccess()
    }
}
