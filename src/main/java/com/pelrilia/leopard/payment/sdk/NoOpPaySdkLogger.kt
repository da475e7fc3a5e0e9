/*
 * A PaySdkLogger whose error and info do nothing. AndroidPaySdkBridge uses it by default, so the
 * bridge's logging calls need no null checks.
 */
package com.pelrilia.leopard.payment.sdk

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 空操作实现：不输出日志。
 * <p>
 * 设计：用于未注入 Logger 时的默认降级。
 * 关联：PaySdkBridge、AndroidPaySdkBridge 默认参数。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object NoOpPaySdkLogger : PaySdkLogger {
    override fun error(message: String, throwable: Throwable?) {
        // no-op
    }

    override fun info(message: String) {
        // no-op
    }
}
