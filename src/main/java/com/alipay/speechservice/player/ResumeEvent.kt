/*
 * Resumes playback when the resume event fires: action logs and calls play() on the player's
 * aaudio object. PlayEvent makes the same call, so resuming and starting reach the stream the same
 * way.
 */
package com.alipay.speechservice.player

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.speechservice.utils.state.event.Event

/**
 * 恢复事件
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "多模态交互")
internal class ResumeEvent(player: SpeechPlayerAAudioImpl) : Event<Void?>("resume") {
    private val player: SpeechPlayerAAudioImpl

    init {
        this.player = player
    }

    override fun action(data: Void?) {
        // If PatchProxy reports the call as supported, action returns before it logs or calls
        // play().
        if (sChangeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(data, this, sChangeQuickRedirect, "2", Void::class.java, Void.TYPE)
            if (proxy.isSupported) return
        }
        player.logger.info("resumeEvent action")
        player.aaudio.play()
    }

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
