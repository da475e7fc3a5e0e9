/*
 * Contract for bridge plugins: the dispatcher calls onInitialized when it first creates one,
 * onInvoked for each call, and onFinalized on release.
 */
package com.pelrilia.leopard.middleware.web.bridge.api

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Bridge与Native端通信抽象
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface BridgePlugin {

    fun onInitialized()
    fun onFinalized()
    fun onInvoked(context: BridgeContext, request: BridgeRequest, callback: BridgeCallback)
}
