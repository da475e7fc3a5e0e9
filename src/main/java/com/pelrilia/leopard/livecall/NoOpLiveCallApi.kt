/*
 * Provides an ILiveCallApi that does nothing: it reports live call as disabled with no session
 * open or active, and its destroy and release calls return immediately.
 */
package com.pelrilia.leopard.livecall

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSessionType

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
object NoOpLiveCallApi : ILiveCallApi {
    override fun destroy(from: String) = Unit

    override fun destroySyncForThemeSwitch(from: String) = Unit

    override fun getActiveLiveCallSession(): ILiveCallSession? = null

    override fun isLiveCallEnable(): Boolean = false

    override fun isLiveCallSessionOpen(): Boolean = false

    override fun release(isToMain: Boolean, from: String) = Unit

    override fun start(
        context: Context,
        sessionId: String?,
        queryId: String?,
        sessionType: LiveCallSessionType,
        callback: ((ILiveCallSession?) -> Unit)?
    ) {
        // The callback is still invoked, with null, so a caller waiting on start always gets a
        // completion and must treat null as no session.
        callback?.invoke(null)
    }
}
