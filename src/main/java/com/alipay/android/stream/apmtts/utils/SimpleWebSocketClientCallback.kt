/*
 * Every WebSocketCallback method has an empty body, so text and binary messages and open, close
 * and error events are all ignored. An instance satisfies the callback parameter when no socket
 * event needs handling.
 */
package com.alipay.android.stream.apmtts.utils

import com.alipay.android.phone.mobilesdk.socketcraft.api.WebSocketCallback
import com.alipay.mobile.framework.MpaasClassInfo
import java.nio.ByteBuffer

/**
 * 空实现的 WebSocket 回调
 */
@MpaasClassInfo(
    BundleName = "android-stream-apmtts",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":android-stream-apmtts"
)
class SimpleWebSocketClientCallback : WebSocketCallback {
    override fun onSocketMessage(s: String) {
    }

    override fun onSocketMessage(byteBuffer: ByteBuffer) {
    }

    override fun onSocketClose() {
    }

    override fun onSocketError(s: String) {
    }

    override fun onSocketOpen() {
    }
}
