/*
 * Resolves framework services for this bundle. getSystemService looks an interface up by its class
 * name in the launcher's MicroApplicationContext and returns it only if it is an instance of the
 * requested class. getRpcProxy builds on it: it fetches the RpcService and asks that service for a
 * proxy of the given interface. Both log a warning and return null when the lookup fails, and both
 * first defer to PatchProxy when changeQuickRedirect is set.
 */
package com.pelrilia.leopard.lensdetail.rpc

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MicroApplicationContext
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.common.RpcService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 定义一个对象单例服务工厂
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
object ServiceFactory {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Resolved once, when ServiceFactory is first accessed.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ServiceFactory")

    fun <T> getRpcProxy(clazz: Class<T>?): T? {
        if (changeQuickRedirect != null) {
            // When the patch reports the call as supported, its result is cast unchecked and the
            // lookup below is skipped.
            val proxy = PatchProxy.proxy(clazz, this, changeQuickRedirect, "2", Class::class.java, Any::class.java)
            if (proxy.isSupported) {
                return proxy.result as T?
            }
        }
        val rpcService = getSystemService(RpcService::class.java)
        if (rpcService == null) {
            logger.warn("getRpcProxy, rpcService is null")
            return null
        }
        return rpcService.getRpcProxy(clazz)
    }

    fun <T> getSystemService(clazz: Class<T>): T? {
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(clazz, this, changeQuickRedirect, "3", Class::class.java, Any::class.java)
            if (proxy.isSupported) {
                return proxy.result as T?
            }
        }
        val microApplicationContext: MicroApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
        val service: Any? = microApplicationContext.findServiceByInterface(clazz.name)
        // isInstance is also false for a null service, so a missing service and a service of the
        // wrong type both end here.
        if (!clazz.isInstance(service)) {
            logger.warn("getSystemService, service is not instance of clazz, clazz=$clazz")
            return null
        }
        return clazz.cast(service)
    }

    init {
        if (changeQuickRedirect != null) {
            val code = PatchProxy.proxy(changeQuickRedirect, "1")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }
}
