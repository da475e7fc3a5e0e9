/*
 * Pauses the player's aaudio output when the pause event fires: action logs, then calls pause() on
 * the aaudio object of the SpeechPlayerAAudioImpl given at construction.
 */
package com.alipay.speechservice.player

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.speechservice.utils.state.event.Event

/**
 * 暂停事件
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "多模态交互")
internal class PauseEvent(player: SpeechPlayerAAudioImpl) : Event<Void?>("pause") {
    private val player: SpeechPlayerAAudioImpl

    init {
        this.player = player
    }

    override fun action(data: Void?) {
        // When a redirect is installed and PatchProxy reports the call as supported, action
        // returns at once, without logging or pausing.
        if (sChangeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(data, this, sChangeQuickRedirect, "2", Void::class.java, Void.TYPE)
            if (proxy.isSupported) return
        }
        player.logger.info("pauseEvent action")
        player.aaudio.pause()
    }

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
