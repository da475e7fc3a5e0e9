/*
 * Handles the end-of-playback event for a SpeechPlayerAAudioImpl. action logs, then submits an
 * AccountAvatarHeader built from the player and 0 to TaskExecutor2's executor service, and returns
 * without waiting for it. The companion's notifyPlayEnd forwards to dispatchPlayEnd.
 * dispatchPlayEnd calls onPlayEnd on the player's playEventListener when one is set.
 */
package com.alipay.speechservice.player

import com.alipay.android.phone.mobilecommon.ismis.obfuscated.AccountAvatarHeader
import com.alipay.android.phone.mobilecommon.ismis.obfuscated.TaskExecutor2
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.speechservice.utils.state.event.Event

/**
 * 播放结束事件
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "多模态交互")
internal class PlayEndEvent(player: SpeechPlayerAAudioImpl) : Event<Void?>("onPlayEnd") {
    private val player: SpeechPlayerAAudioImpl

    init {
        this.player = player
    }

    override fun action(data: Void?) {
        // If PatchProxy reports the call as supported, action returns before it logs or submits
        // anything.
        if (sChangeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(data, this, sChangeQuickRedirect, "3", Void::class.java, Void.TYPE)
            if (proxy.isSupported) return
        }
        player.logger.info("onPlayEndEvent action")
        // The listener is notified on a worker thread
        TaskExecutor2.getExecutorService().submit(AccountAvatarHeader(player, 0))
    }

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * This is a public entry point. It adds only the redirect check before it delegates, and
         * dispatchPlayEnd is public too.
         */
        @JvmStatic
        fun notifyPlayEnd(player: SpeechPlayerAAudioImpl) {
            if (sChangeQuickRedirect != null) {
                val proxy = PatchProxy.proxy(player, null, sChangeQuickRedirect, "1", SpeechPlayerAAudioImpl::class.java, Void.TYPE)
                if (proxy.isSupported) return
            }
            dispatchPlayEnd(player)
        }

        @JvmStatic
        fun dispatchPlayEnd(player: SpeechPlayerAAudioImpl) {
            if (sChangeQuickRedirect != null) {
                val proxy = PatchProxy.proxy(player, null, sChangeQuickRedirect, "4", SpeechPlayerAAudioImpl::class.java, Void.TYPE)
                if (proxy.isSupported) return
            }
            // The listener is read once into a local, so the null check and the call use the same
            // object. After ReleaseEvent clears the field, nothing is notified.
            val eventListener = player.playEventListener
            eventListener?.onPlayEnd()
        }
    }
}
