/*
 * Handles a granted microphone permission: if the control still wants to start, it gives click
 * feedback and starts recognition; otherwise the press has already ended, so it clears the result
 * and waiting flags and restores the idle panel as the denied path does.
 */
package com.pelrilia.leopard.chat.input.nostream

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class PermissionGrantedTask(
    private val outer: NoStreamSpeechControl
) : LeopardPermissionHelper.RunnableWithData() {
    override fun run() {
        if (outer.shouldStartRecognizerAfterPermission) {
            outer.component.inputView?.performUIFeedback(UIFeedback.CLICK)
            // Cleared before the start so the pending request is consumed only once.
            outer.shouldStartRecognizerAfterPermission = false
            outer.logger.info("Already has audio recording permission and still need start, startNoStreamRecognizer()")
            outer.startNoStreamRecognizer()
        } else {
            outer.logger.info("Permission granted but long press already ended or cancelled, skip startNoStreamRecognizer()")
            // No recognizer ran, so no final result is sent or awaited.
            outer.shouldSendFinalResult = false
            outer.isWaitingForFinalResult = false
            outer.cancelWaitingTimer()
            outer.resetInputPanelUnlessUploading(fromLoading = false)
            outer.component.restoreSelectPlusAfterGenerating()
            outer.notifyTypingPreview(show = false)
        }
    }
}
