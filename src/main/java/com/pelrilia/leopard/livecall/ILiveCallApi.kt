/*
 * Declares the live-call contract: whether calls are enabled or open, the active session, starting
 * a call, and teardown. Starting reports a session that may be null through its callback. Teardown
 * goes through release, destroy, or a synchronous destroy used on theme switches.
 */
package com.pelrilia.leopard.livecall

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.LiveCallHangupReason
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSessionType

/**
 * 实时通话能力对外 API。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ILiveCallApi {

    fun isLiveCallEnable(): Boolean

    fun getActiveLiveCallSession(): ILiveCallSession?

    fun isLiveCallSessionOpen(): Boolean

    /**
     * 启动实时通话。
     */
    fun start(
        context: Context,
        sessionId: String?,
        queryId: String? = null,
        sessionType: LiveCallSessionType,
        callback: ((ILiveCallSession?) -> Unit)?
    )

    /**
     * release the live call session.
     *
     * @param isToMain whether return to main chat scene after release.
     */
    fun release(
        isToMain: Boolean = true,
        from: String = LiveCallHangupReason.OTHER.value
    )

    // 主题切换时同步销毁。
    fun destroySyncForThemeSwitch(from: String)

    /**
     * from carries a reason string of the same kind that release defaults to
     * LiveCallHangupReason.OTHER.value, but here the caller must pass it.
     */
    fun destroy(from: String)

    // 默认不做处理。
    fun updateHasStarted(started: Boolean) {}
}
