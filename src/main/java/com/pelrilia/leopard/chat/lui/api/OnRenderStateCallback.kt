/*
 * Reports how a render run ended, completed or interrupted, without passing any node.
 */
package com.pelrilia.leopard.chat.lui.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface OnRenderStateCallback{
    fun onCompleted()
    fun onInterrupted()

}
