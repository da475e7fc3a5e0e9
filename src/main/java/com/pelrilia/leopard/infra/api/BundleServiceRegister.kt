/*
 * Registers six infrastructure services (logging, visual logging, app logging, routing, task
 * execution and configuration) with a service registry when the registry calls initialize. Each
 * register call takes a lambda that sets an api type and an implement type as KClass references,
 * pairing an interface with its concrete class; this code creates no instances itself.
 */
package com.pelrilia.leopard.infra.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.ConfigServiceImpl
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.AppLog
import com.pelrilia.leopard.infra.log.api.AppLogImpl
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.infra.log.api.VisualLoggerImpl
import com.pelrilia.leopard.infra.router.RouterImpl
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.infra.task.TaskExecutorImpl
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.spi.ServiceMetaRegistry
import com.pelrilia.leopard.spi.ServiceRegister

/**
 * Annotation metadata naming the bundle and product this class belongs to, given as literal
 * strings.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product")
class BundleServiceRegister : ServiceRegister {
    /**
     * The six registrations run in the written order, each as its own register call on the same
     * registry.
     */
    override fun initialize(serviceMetaRegistry: ServiceMetaRegistry) {
        /**
         * 注册Log
         */
        serviceMetaRegistry.register {
            // api is the type looked up; implement is the class bound to it.
            api = Logger::class
            implement = LoggerImpl::class
        }
        /**
         * 注册可视化Log
         */
        serviceMetaRegistry.register {
            api = VisualLogger::class
            implement = VisualLoggerImpl::class
        }

        /**
         * 注册AppLog
         */
        serviceMetaRegistry.register {
            api = AppLog::class
            implement = AppLogImpl::class
        }
        /**
         * 注册Router
         */

        serviceMetaRegistry.register {
            api = Router::class
            implement = RouterImpl::class
        }

        // Registers the task executor in the same api-to-implement pattern as the blocks above.
        serviceMetaRegistry.register {
            api = TaskExecutor::class
            implement = TaskExecutorImpl::class
        }

        // Registers the config service, the last of the six.
        serviceMetaRegistry.register {
            api = ConfigService::class
            implement = ConfigServiceImpl::class
        }
    }
}
