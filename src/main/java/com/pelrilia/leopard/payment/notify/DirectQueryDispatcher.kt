/*
 * Runs each block at once on the calling thread, so dispatch returns only after the block has
 * finished.
 */
package com.pelrilia.leopard.payment.notify

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
object DirectQueryDispatcher : QueryDispatcher {
    override fun dispatch(block: () -> Unit) = block()
}
