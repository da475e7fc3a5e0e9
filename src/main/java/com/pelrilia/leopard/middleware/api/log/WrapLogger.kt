/*
 * Maps Android-style level calls (d, i, w, v, e) onto a Logger that is looked up once through the
 * global service lookup. Each call applies the caller's tag with tag(tag) and then writes at the
 * matching level, except that v writes at warn. The Throwable-only overloads pass just a message
 * string. The e overload that takes a message and a Throwable is the only one that gives the
 * Throwable itself to the logger.
 */
package com.pelrilia.leopard.middleware.api.log

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object WrapLogger {
    /**
     * Looked up once when the object is first initialized, and then shared by every method below.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("WrapLogger")

    /**
     * The tag is applied on each call rather than stored, so different callers can pass different
     * tags.
     */
    fun d(tag: String, msg: String) {
        logger.tag(tag).debug(msg)
    }
    fun i(tag: String, msg: String) {
        logger.tag(tag).info(msg)
    }
    fun w(tag: String, msg: String) {
        logger.tag(tag).warn(msg)
    }
    fun v(tag: String, msg: String) {
        // verbose 级别同样按 warn 输出
        logger.tag(tag).warn(msg)
    }
    fun e(tag: String, msg: String) {
        logger.tag(tag).error(msg)
    }
    /**
     * Unlike the Throwable-only overloads below, this one hands the Throwable itself to the
     * logger's error method.
     */
    fun e(tag: String, msg: String, t: Throwable) {
        logger.tag(tag).error(msg, t)
    }
    /**
     * These overloads log only the message. A Throwable with a null message is logged by its
     * class name, and no stack trace is logged.
     */
    fun d(tag: String, t: Throwable) {
        // 仅输出异常消息
        logger.tag(tag).debug(t.message ?: t.toString())
    }
    fun i(tag: String, t: Throwable) {
        logger.tag(tag).info(t.message ?: t.toString())
    }
    fun w(tag: String, t: Throwable) {
        logger.tag(tag).warn(t.message ?: t.toString())
    }
    fun v(tag: String, t: Throwable) {
        logger.tag(tag).warn(t.message ?: t.toString())
    }
    fun e(tag: String, t: Throwable)  {
        logger.tag(tag).error(t.message ?: t.toString())
    }
}
