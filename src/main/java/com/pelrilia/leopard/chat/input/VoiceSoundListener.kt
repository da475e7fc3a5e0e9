/*
 * Forwards recording volume levels to VolumeMarsHelper.notifyVolume, but only for callbacks whose
 * scene matches the owner's component scene; any other callback is logged and dropped.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.mars.VolumeMarsHelper
import com.pelrilia.leopard.speech.VoiceSoundObserver

/**
 * 录音中音量变化的接口
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")

class VoiceSoundListener(private val owner: InputPanelControlImpl) : VoiceSoundObserver {
    override fun onIntensityOfSound(db: Int, scene: String) {
        if (owner.block.componentContext.scene.name != scene) {
            owner.logger.info("onIntensityOfSound scene not match " + owner.block.componentContext.scene.name + " " + scene)
            return
        }
        // db is passed on unchanged, with no range check here.
        VolumeMarsHelper.notifyVolume(db)
    }
}
