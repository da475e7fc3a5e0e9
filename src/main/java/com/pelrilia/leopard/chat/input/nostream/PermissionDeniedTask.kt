/*
 * Handles a refused microphone permission by clearing the control's pending-start, final-result
 * and waiting flags, stopping the wait timer, and returning the input panel, plus button and
 * typing preview to their idle state.
 */
package com.pelrilia.leopard.chat.input.nostream

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class PermissionDeniedTask(
    private val outer: NoStreamSpeechControl
) : LeopardPermissionHelper.RunnableWithData() {
    override fun run() {
        outer.logger.info("Audio recording permission denied")
        // Cleared first so no recognizer start stays pending for this press.
        outer.shouldStartRecognizerAfterPermission = false
        outer.hasStartedRecognizerForCurrentLongPress = false
        outer.shouldSendFinalResult = false
        outer.isWaitingForFinalResult = false
        outer.cancelWaitingTimer()
        outer.resetInputPanelUnlessUploading(fromLoading = false)
        outer.component.restoreSelectPlusAfterGenerating()
        outer.notifyTypingPreview(show = false)
    }
}
