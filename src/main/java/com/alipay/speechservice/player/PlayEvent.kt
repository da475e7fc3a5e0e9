/*
 * Starts playback when the play event fires: action logs, then calls play() on the player's aaudio
 * object. It extends UnSafeEvent, while PauseEvent, ResumeEvent, StopEvent and ReleaseEvent extend
 * Event.
 */
package com.alipay.speechservice.player

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.speechservice.utils.state.event.UnSafeEvent

/**
 * 开启事件
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "多模态交互")
internal class PlayEvent(player: SpeechPlayerAAudioImpl) : UnSafeEvent<Void?>("play") {
    private val player: SpeechPlayerAAudioImpl

    init {
        this.player = player
    }

    override fun action(data: Void?) {
        if (sChangeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(data, this, sChangeQuickRedirect, "2", Void::class.java, Void.TYPE)
            if (proxy.isSupported) return
        }
        player.logger.info("playEvent action")
        // ResumeEvent makes this same play() call; only the event name and the base class differ.
        player.aaudio.play()
    }

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
