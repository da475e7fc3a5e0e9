/*
 * Receives callbacks from a second TTSXUIManager player whose events go no further than logging,
 * except errors. Errors reach TTSManager.ttsCallback but not lpTTSListener. Progress is dropped,
 * and lpTTSState is left untouched.
 */
package com.pelrilia.leopard.speech.tts

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.speech.tts.TTSXUIManager

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class TTSManagerSpecialPlayerListener: TTSXUIManager.TTSXUICallback {
    override fun onError(errCode: Int, errMsg: String?) {
        TTSManager.logger.info("TTSSpecialPlayer onError errCode: $errCode, errMsg: $errMsg")
        TTSManager.ttsCallback?.onError(errCode, errMsg)
    }

    override fun onProcess(duration: Long) {
        //do nothing
    }

    override fun onStateChanged(
        state: TTSXUIManager.TTSXUIStateEnum,
        segmentId: String?,
        stateChangeReason: TTSXUIManager.TTSXUIStateChangeReasonEnum
    ) {
        // Only logged, so this player's states never reach handleTTSStateChanged.
        TTSManager.logger.info("TTSSpecialPlayer state: $state $stateChangeReason $segmentId")
    }

}
