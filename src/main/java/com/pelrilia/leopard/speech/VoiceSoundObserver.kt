/*
 * Callback interface that reports the current sound level as a whole number of decibels, together
 * with the recognition scene.
 */
package com.pelrilia.leopard.speech

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface VoiceSoundObserver {
    /**
     * 当前音量变化回调
     *
     * @param db 音量，单位dB整型
     * @param scene 识别场景
     */
    fun onIntensityOfSound(db: Int, scene: String)
}
