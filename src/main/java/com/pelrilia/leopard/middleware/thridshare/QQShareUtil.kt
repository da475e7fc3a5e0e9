package com.pelrilia.leopard.middleware.thridshare

import android.app.Activity
import android.os.Bundle
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.tencent.tauth.IUiListener

/**
 * Hands a share to QQ through the Tencent SDK. The listener of the running share is kept in
 * currentListener until QQ answers, so ShareManager.onActivityResult can hand the result back.
 */
object QQShareUtil {
    val logger: Logger = LoggerImpl().tag("QQShareUtil")

    @Volatile
    var currentListener: IUiListener? = null

    fun share(activity: Activity, bundle: Bundle, listener: QQShareListener?) {
        val tencent = ShareSDK.getTencent()
        if (tencent == null) {
            listener?.onError(-1, "Tencent SDK not initialized")
            return
        }
        val uiListener = ShareToQQListener(listener)
        currentListener = uiListener
        tencent.shareToQQ(activity, bundle, uiListener)
    }
}
