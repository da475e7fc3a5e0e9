/*
 * Counts how often a broadcast with the USERLEAVEHINT action arrives and ignores every other
 * action. The total lives in a companion field, so it is shared by all receiver instances and any
 * code can read or reset it.
 */
package com.pelrilia.leopard.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class AppFrontBackendChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.alipay.mobile.framework.USERLEAVEHINT") {
            logger.info("AppFrontBackendChangeReceiver onReceive: ${intent?.action}")
            // The counter starts at zero for each process and is only ever incremented here.
            backendCount++
        }
    }

    /**
     * Each receiver instance gets its own tagged logger when it is constructed.
     */
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("AppFrontBackendChangeReceiver")

    companion object {
        var backendCount: Int = 0
    }

}
