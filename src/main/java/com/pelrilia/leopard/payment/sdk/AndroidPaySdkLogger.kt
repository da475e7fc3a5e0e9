package com.pelrilia.leopard.payment.sdk

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger

/**
 * 唤起SDK 使用的 Logger 转发实现。
 *
 * @property logger 实际执行日志输出的 Logger。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Adapts PaySdkLogger onto the infra Logger so the bridge does not depend on it directly.
 */
class AndroidPaySdkLogger(private val logger: Logger) : PaySdkLogger {

    /**
     * 转发 error 日志。
     *
     * @param message 日志内容。
     * @param throwable 可选异常信息。
     */
    override fun error(message: String, throwable: Throwable?) {
        // A null throwable goes to the single-argument overload instead of passing null on.
        if (throwable == null) {
            logger.error(message)
        } else {
            logger.error(message, throwable)
        }
    }


    /**
     * 转发 info 日志。
     *
     * @param message 日志内容。
     */
    override fun info(message: String) {
        logger.info(message)
    }
}
