/*
 * Posts each block to the Android main thread's message queue, so dispatch returns before the
 * block runs, whatever thread calls it.
 */
package com.pelrilia.leopard.payment.notify

import android.os.Handler
import android.os.Looper
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
object AndroidMainQueryDispatcher : QueryDispatcher {
    override fun dispatch(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post { block() }
    }
}
