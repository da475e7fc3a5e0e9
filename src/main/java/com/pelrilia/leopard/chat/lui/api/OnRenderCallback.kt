/*
 * Receives a node when its rendering starts and completes; the in-variance lets a callback for a
 * supertype serve subtypes.
 */
package com.pelrilia.leopard.chat.lui.api

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * lui渲染数据回调
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public interface OnRenderCallback<in Node> {

    fun onPreRender(node: Node)

    fun onCompleted(node: Node)
}
