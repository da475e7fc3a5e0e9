/*
 * Tears down the player when the release event fires: action logs, releases the aaudio object,
 * then clears both listener fields on the SpeechPlayerAAudioImpl.
 */
package com.alipay.speechservice.player

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.speechservice.utils.state.event.Event

/**
 * 释放事件
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "多模态交互")
internal class ReleaseEvent(player: SpeechPlayerAAudioImpl) : Event<Void?>("release") {
    private val player: SpeechPlayerAAudioImpl

    init {
        this.player = player
    }

    override fun action(data: Void?) {
        if (sChangeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(data, this, sChangeQuickRedirect, "2", Void::class.java, Void.TYPE)
            if (proxy.isSupported) return
        }
        player.logger.info("releaseEvent action")
        player.aaudio.release()
        // With playEventListener cleared, later calls to notifyPlayStart or notifyPlayEnd find
        // null and skip their callbacks. The stream data listener is dropped as well.
        player.streamPlayAudioDataListener = null
        player.playEventListener = null
    }

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
