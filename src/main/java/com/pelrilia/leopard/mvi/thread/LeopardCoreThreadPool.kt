/*
 * Singleton that holds a log tag, a pool name, and a nullable field for a shared high-priority
 * serial executor; the field starts as null.
 */
package com.pelrilia.leopard.mvi.thread

import com.alipay.mobile.framework.MpaasClassInfo

import java.util.concurrent.ExecutorService

/**
 * 公用线程池
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object LeopardCoreThreadPool {

    private const val TAG = "LeopardCoreThreadPool"

    private const val MM_THREAD_POOL_SERIAL_HIGH_PRIORITY = "mm_high_serial"

    //高优先级串行线程
    private var serialHighThreadPool: ExecutorService? = null
}
