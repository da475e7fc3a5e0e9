/*
 * Per-item state passed with the data and position to every streaming hook of
 * StreamItemViewDelegate.
 */
package com.pelrilia.leopard.chat.lui.render

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 单项流式布局上下文
 * 
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
class StreamContext {

    /**
     * Starts false and is a var, so callers can change it between hooks.
     */
    var history: Boolean = false
}
