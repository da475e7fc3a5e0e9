/*
 * Runs once per second on the control's record-duration handler, counting its countdown down to a
 * forced auto-send.
 */
package com.pelrilia.leopard.chat.input.nostream

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class CountdownTickTask(
    private val outer: NoStreamSpeechControl
) : Runnable {
    override fun run() {
        // A tick still queued after a forced send does nothing.
        if (outer.hasForceAutoSent) { return }

        outer.countdownSecondsLeft--

        if (outer.countdownSecondsLeft <= 0) {
            outer.forceAutoSend()
        } else {
            // Re-schedule itself for the next one-second tick
            outer.updateCountdownHint(outer.countdownSecondsLeft)
            outer.recordDurationHandler.postDelayed(this, 1000L)
        }
    }
}
