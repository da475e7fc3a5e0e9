/*
 * Holds two groups of callbacks in one process-wide object. The main-chat hooks are bound with
 * bindMainChatHooks. The active call's actions are set together with an owner. The trigger methods
 * do nothing when their callback is unbound, and the action triggers then return false.
 * clearActiveCloseLiveCallIfSame clears the actions only for the owner that set them, so an
 * earlier owner finishing late cannot wipe a newer owner's actions.
 */
package com.pelrilia.leopard.livecall

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 主聊输入面板与实时通话之间的回调注册表。
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
object InputPanelLiveCallRegistry {

    /**
     * Compared by reference only, to decide whether a clear request comes from the current owner.
     */
    @Volatile
    private var activeCloseOwner: Any? = null

    @Volatile
    private var activeCloseLiveCall: ((Boolean) -> Unit)? = null

    @Volatile
    private var activeSubtitleOnOff: (() -> Unit)? = null

    @Volatile
    private var activeCloseVideoWithoutNotifyServer: ((String?) -> Unit)? = null

    /**
     * These four hooks are not volatile and are replaced together on each bind; no method here
     * clears them, so they stay until the next bind.
     */
    private var onStopVoice: (() -> Unit)? = null
    private var onStartVoice: (() -> Unit)? = null
    private var onInputPanelAnimReset: (() -> Unit)? = null
    private var onShowLiveCallWithoutAnimationUi: (() -> Unit)? = null

    fun bindMainChatHooks(
        onStopVoice: () -> Unit,
        onStartVoice: () -> Unit,
        onInputPanelAnimReset: () -> Unit,
        onShowLiveCallWithoutAnimationUi: () -> Unit
    ) {
        this.onStopVoice = onStopVoice
        this.onStartVoice = onStartVoice
        this.onInputPanelAnimReset = onInputPanelAnimReset
        this.onShowLiveCallWithoutAnimationUi = onShowLiveCallWithoutAnimationUi
    }

    fun setActiveLiveCallActions(
        owner: Any,
        closeLiveCall: (Boolean) -> Unit,
        clickSubtitleOnOff: () -> Unit,
        closeVideoWithoutNotifyServer: (String?) -> Unit
    ) {
        activeCloseOwner = owner
        activeCloseLiveCall = closeLiveCall
        activeSubtitleOnOff = clickSubtitleOnOff
        activeCloseVideoWithoutNotifyServer = closeVideoWithoutNotifyServer
    }

    fun clearActiveCloseLiveCallIfSame(owner: Any) {
        // Example: A sets actions, then B sets actions, then A asks to clear; the owner is B, so
        // nothing changes and B's actions stay.
        if (activeCloseOwner === owner) {
            activeCloseOwner = null
            activeCloseLiveCall = null
            activeSubtitleOnOff = null
            activeCloseVideoWithoutNotifyServer = null
        }
    }

    fun closeActiveLiveCall(toMainChat: Boolean): Boolean {
        // Reading the field once into a local means a concurrent clear between the null check and
        // the call cannot null out the callback being run.
        val closeLiveCall = activeCloseLiveCall ?: return false
        closeLiveCall(toMainChat)
        return true
    }

    fun clickActiveSubtitleOnOff(): Boolean {
        val onOff = activeSubtitleOnOff ?: return false
        onOff()
        return true
    }

    fun closeActiveVideoWithoutNotifyServer(reason: String? = null): Boolean {
        val close = activeCloseVideoWithoutNotifyServer ?: return false
        close(reason)
        return true
    }

    fun stopMainChatVoice() {
        onStopVoice?.invoke()
    }

    fun startMainChatVoice() {
        onStartVoice?.invoke()
    }

    fun postInputPanelAnimationReset() {
        onInputPanelAnimReset?.invoke()
    }

    fun runShowLiveCallWithoutAnimationUi() {
        onShowLiveCallWithoutAnimationUi?.invoke()
    }
}
