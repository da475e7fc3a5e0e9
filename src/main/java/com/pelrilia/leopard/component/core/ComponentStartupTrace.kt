/*
 * Times startup work and reports each measurement by name. section and costSince read a start time
 * from now. cost then sends the elapsed milliseconds to a logger object found by reflection, or
 * writes a line through LogCatLog when no logger is found. The logger instance and its now and
 * cost methods are each resolved on first use through lazy delegates, which back the public
 * getters. When changeQuickRedirect is set, each member first asks PatchProxy for a replacement,
 * and returns the proxied result instead of running its own body if the call is reported
 * supported.
 */
package com.pelrilia.leopard.component.core

import android.os.SystemClock
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import java.lang.reflect.Method

/**
 * 启动期耗时打点入口，通过反射查找 StartupTraceLogger，找不到时输出到 LogCat。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object ComponentStartupTrace {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val TAG = "LPStartupTrace"

    /**
     * Candidate logger classes, tried in this order. The first one that loads and exposes a
     * non-null static INSTANCE field is used.
     */
    private val LOGGER_CLASSES = arrayOf(
        "com.pelrilia.leopard.monitor.StartupTraceLogger",
        "com.pelrilia.leopard.api.monitor.StartupTraceLogger"
    )

    /**
     * Resolved at most once, and a null result is cached too. If no candidate loads, later calls
     * keep taking the LogCat path without repeating the class lookup.
     */
    private val loggerInstanceDelegate: Any? by lazy(LazyThreadSafetyMode.NONE) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(null, redirect, "12", Any::class.java)
            if (patchProxyResult.isSupported) {
                return@lazy patchProxyResult.result
            }
        }
        for (name in LOGGER_CLASSES) {
            // Failures to load a class or read its INSTANCE field are swallowed, so a missing
            // class just moves the loop on to the next name.
            val clazz = runCatching { Class.forName(name) }.getOrNull() ?: continue
            val instance = runCatching {
                clazz.getField("INSTANCE").get(null)
            }.getOrNull()
            if (instance != null) return@lazy instance
        }
        null
    }

    private val nowMethodDelegate: Method? by lazy(LazyThreadSafetyMode.NONE) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(null, redirect, "14", Method::class.java)
            if (patchProxyResult.isSupported) {
                return@lazy patchProxyResult.result as Method?
            }
        }
        // Stays null when loggerInstance is null. Otherwise the no-argument now method is looked
        // up on the instance's runtime class.
        loggerInstance?.javaClass?.getMethod("now")
    }

    private val costMethodDelegate: Method? by lazy(LazyThreadSafetyMode.NONE) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(null, redirect, "6", Method::class.java)
            if (patchProxyResult.isSupported) {
                return@lazy patchProxyResult.result as Method?
            }
        }
        // Looks up cost(String, long) with the primitive long type, matching the name and costMs
        // that cost passes when it invokes the method.
        loggerInstance?.javaClass?.getMethod("cost", String::class.java, Long::class.javaPrimitiveType)
    }

    val loggerInstance: Any?
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val patchProxyResult = PatchProxy.proxy(this, redirect, "9", Any::class.java)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result
                }
            }
            return loggerInstanceDelegate
        }

    val nowMethod: Method?
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val patchProxyResult = PatchProxy.proxy(this, redirect, "10", Method::class.java)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as Method?
                }
            }
            return nowMethodDelegate
        }

    val costMethod: Method?
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val patchProxyResult = PatchProxy.proxy(this, redirect, "8", Method::class.java)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as Method?
                }
            }
            return costMethodDelegate
        }


    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val constructor: ConstructorCode? = PatchProxy.proxy(redirect, "4")
            if (constructor != null) {
                constructor.afterSuper(this)
            }
        }
    }
    fun cost(name: String, costMs: Long) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name, costMs, String::class.java, java.lang.Long.TYPE, Void.TYPE), this, redirect, "5")
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // When a logger exists it alone receives the measurement. If the reflective call fails,
        // the failure is discarded and the method returns without writing a LogCat line.
        val log = loggerInstance
        if (log != null) {
            runCatching {
                costMethod?.invoke(log, name, costMs)
            }
            return
        }
        logToLogCat("cost name=$name cost=${costMs}ms")
    }

    fun costSince(name: String, startMs: Long) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name, startMs, String::class.java, java.lang.Long.TYPE, Void.TYPE), this, redirect, "7")
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // The result is only meaningful if startMs came from now(), so both values use the same
        // clock. For example, startMs 1000 and now() 1250 give cost(name, 250).
        cost(name, now() - startMs)
    }

    fun logToLogCat(message: String) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            if (PatchProxy.proxy(message, this, redirect, "11", String::class.java, Void.TYPE).isSupported) {
                return
            }
        }
        // Calls LogCatLog.i with the tag LPStartupTrace through reflection. If that class or
        // method cannot be found or invoked, the message is dropped.
        runCatching {
            val cat = Class.forName("com.alipay.mobile.common.logging.LogCatLog")
            val iMethod = cat.getMethod("i", String::class.java, String::class.java)
            iMethod.invoke(null, TAG, message)
        }
    }

    fun now(): Long {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(this, redirect, "13", java.lang.Long.TYPE)
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as Long).toLong()
            }
        }
        // Uses SystemClock.elapsedRealtime in three cases: no logger exists, the reflective now
        // call throws, or it returns something that is not a Long.
        val log = loggerInstance ?: return SystemClock.elapsedRealtime()
        return runCatching { nowMethod?.invoke(log) as? Long }.getOrNull() ?: SystemClock.elapsedRealtime()
    }

    fun <T> section(name: String, block: () -> T): T {
        val redirect2 = changeQuickRedirect
        if (redirect2 != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(name, block, String::class.java, Function0::class.java, Any::class.java), this, redirect2, "15")
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as T
            }
        }
        // The start time is taken before block runs. The finally step reports the cost even when
        // block throws, and then the exception still propagates. On success, block's value is
        // returned unchanged.
        val start = now()
        try {
            return block()
        } finally {
            costSince(name, start)
        }
    }
}
