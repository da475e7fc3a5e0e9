/*
 * Stops playback when the stop event fires: action logs, then stops and flushes the player's
 * aaudio object.
 */
package com.alipay.speechservice.player

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.speechservice.utils.state.event.Event

/**
 * 停止事件
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "多模态交互")
internal class StopEvent(player: SpeechPlayerAAudioImpl) : Event<Void?>("stop") {
    private val player: SpeechPlayerAAudioImpl

    init {
        this.player = player
    }

    override fun action(data: Void?) {
        if (sChangeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(data, this, sChangeQuickRedirect, "2", Void::class.java, Void.TYPE)
            if (proxy.isSupported) return
        }
        player.logger.info("stopEvent action")
        // stop() runs before flush(), one right after the other in the same action. PauseEvent, by
        // contrast, calls only pause() and never calls flush().
        player.aaudio.stop()
        player.aaudio.flush()
    }

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
