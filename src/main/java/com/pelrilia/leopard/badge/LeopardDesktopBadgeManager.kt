/*
 * Keeps the launcher's desktop badge at zero for Leopard. initBadge registers the foreground
 * listener once and then clears the badge right away; clearBadge sets the count to zero through
 * BadgeCompService. Every call goes through the single shared instance and companion state: the
 * initialized flag, the one listener object and a lazily built logger. Failures in registration or
 * clearing are logged rather than thrown, so callers never see an exception from either method.
 */
package com.pelrilia.leopard.badge

import android.content.Context
import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.alipay.mobile.framework.minicore_compomentservices.api.BadgeCompService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.badgecallbacks.BadgeCountSupplier
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Desktop badge manager for Leopard.
 *
 * Clears the desktop badge on initialization
 * and whenever the app moves to the foreground.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public class LeopardDesktopBadgeManager {
    public companion object {
        @JvmField
        public val instance: LeopardDesktopBadgeManager = LeopardDesktopBadgeManager()

        /**
         * Becomes true only after registration succeeds, so a failed registration lets a later
         * initBadge call try again; reads and writes are not synchronized.
         */
        private var initialized: Boolean = false

        /**
         * Built once, on first access through logger, whereas createLogger and obtainLogger build
         * a new tagged logger on each call.
         */
        private val loggerLazy: Lazy<Logger> = lazy(BadgeCountSupplier() as () -> Logger)

        private val fgBgListener: BadgeFgBgListener = BadgeFgBgListener()

        @JvmStatic
        fun obtainLogger(): Logger = createLogger()

        @JvmStatic
        fun loggerOf(manager: LeopardDesktopBadgeManager): Logger = manager.logger

        @JvmStatic
        fun createLogger(): Logger {
            return ServiceLoader.findGlobalService(Logger::class).tag("LP_DesktopBadge")
        }
    }

    val logger: Logger
        get() = Companion.loggerLazy.value

    public fun initBadge(context: Context) {
        if (initialized) {
            logger.info("init skipped, already initialized")
            return
        }
        // Falls back to the launcher's base context when the given context has no application
        // context.
        val appContext = context.applicationContext
            ?: LauncherApplicationAgent.getInstance().baseContext
        val result = runCatching {
            FgBgMonitor.getInstance(appContext).registerFgBgListener(Companion.fgBgListener)
        }
        result.onSuccess {
            initialized = true
            logger.info("fgbg listener registered")
        }
        result.onFailure { e ->
            logger.error("fgbg listener register failed", e)
        }
        // Runs whether or not registration succeeded, but an already initialized manager returns
        // before reaching it.
        clearBadge(appContext)
    }

    public fun clearBadge(context: Context) {
        val appContext = context.applicationContext ?: context
        val result = runCatching {
            val service = ComponentService.get(BadgeCompService::class.java)
            // If the service is absent this does nothing, yet still counts as success and logs
            // "clear attempted".
            service?.setBadge(appContext, 0)
        }
        result.onSuccess {
            logger.info("desktop badge clear attempted")
        }
        result.onFailure { e ->
            logger.error("desktop badge clear failed", e)
        }
    }
}
