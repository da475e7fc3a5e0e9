package com.pelrilia.leopard.middleware.thridshare

import android.app.Activity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.tencent.tauth.IUiListener

/**
 * Shares a link to QZone, or publishes images as a QZone post (说说), through the Tencent SDK.
 * The listener of the running share stays in currentListener until QQ answers.
 */
object QZoneShareUtil {
    val logger: Logger = LoggerImpl().tag("QZoneShareUtil")

    @Volatile
    var currentListener: IUiListener? = null

    fun share(activity: Activity, params: ShareParams, listener: QQShareListener?) {
        val tencent = ShareSDK.getTencent()
        if (tencent == null) {
            listener?.onError(-1, "Tencent SDK not initialized")
            return
        }
        val uiListener = ShareToQZoneListener(listener)
        currentListener = uiListener
        tencent.shareToQzone(activity, params.toBundle(), uiListener)
    }

    fun publish(activity: Activity, params: ShareParams, listener: QQShareListener?) {
        val tencent = ShareSDK.getTencent()
        if (tencent == null) {
            listener?.onError(-1, "Tencent SDK not initialized")
            return
        }
        val uiListener = PublishToQZoneListener(listener)
        currentListener = uiListener
        tencent.publishToQzone(activity, params.toBundle(), uiListener)
    }
}
