/*
 * Declares one no-argument callback, onFinish, so code can be told when playback ends.
 */
package com.pelrilia.leopard.chat.oscillator

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 播放结束回调
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
interface OnPlayFinishListener {
    fun onFinish()
}
