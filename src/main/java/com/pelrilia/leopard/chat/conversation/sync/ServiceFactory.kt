/*
 * Finds platform services in the launcher's micro application context and returns RPC proxies from
 * the RpcService found that way. getRpcProxy relies on getSystemService and returns null with a
 * warning when no RpcService is available.
 */
package com.pelrilia.leopard.chat.conversation.sync

import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MicroApplicationContext
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.common.RpcService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName =  "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName =  "api",
    Level =  "product",
    Product =  "默认业务")
object ServiceFactory {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ServiceFactory")

    fun <T> getRpcProxy(clazz: Class<T>?): T? {
        val rpcService: RpcService? = getSystemService(RpcService::class.java)
        if (rpcService == null) {
            logger.warn("getRpcProxy, rpcService is null")
            return null
        }
        return rpcService.getRpcProxy(clazz)
    }

    fun <T> getSystemService(clazz: Class<T>): T? {
        val context: MicroApplicationContext = LauncherApplicationAgent.getInstance().microApplicationContext
        // The service is looked up by the interface's class name; isInstance is false for null, so
        // a missing service and one of the wrong type both return null.
        val service = context.findServiceByInterface<Any>(clazz.name)
        if (!clazz.isInstance(service)) {
            logger.warn("getSystemService, service is not instance of clazz, clazz=$clazz")
            return null
        }
        return clazz.cast(service)
    }
}
