package com.pelrilia.leopard.chat.conversation.candyjar.page

import com.alipay.mobile.framework.MpaasClassInfo

/** 共享 WebView 返回宿主契约。 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface SharedWebViewReturnHost {

    /** 共享 WebView 返回当前容器时回调。 */
    fun onSharedWebViewReturned()
}
