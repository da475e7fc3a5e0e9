/*
 * Fetches the framework's TimeService once, when this object is first used, and exposes its server
 * time with a zero fallback.
 */
package com.pelrilia.leopard.middleware.api.service

import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.common.TimeService

/**
 * 时间同步服务
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
object TimeSyncService {
    /**
     * 系统时间服务
     */
    private val timeService: TimeService? = LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface(TimeService::class.java.name)

    /**
     * When the service lookup returned null, this yields 0L, so a zero result means no time
     * service was available.
     */
    fun getServerTime() = timeService?.serverTime ?: 0L
}
