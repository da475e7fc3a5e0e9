/*
 * Keeps one process-wide list of lifecycle observers and registers the shared callback with
 * ProcessFgBgWatcher only while that list is non-empty. The first addObserver registers it, and
 * the removeObserver that empties the list unregisters it. The callback reads logger and observers
 * back from this owner. isProcessForeground asks the watcher directly, whether or not a callback
 * is registered.
 */
package com.pelrilia.leopard.infra.compat.lifecycle

import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.CopyOnWriteArrayList

@MpaasClassInfo(
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration",
    BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration"
)
class ProcessLifeCycleOwner {

    /**
     * The instance is created eagerly when the companion initializes, so the Logger lookup in the
     * constructor runs at that point.
     */
    companion object {
        /**
         * 单例对象
         */
        private val instance: ProcessLifeCycleOwner = ProcessLifeCycleOwner()

        /**
         * 获取实例
         */
        fun get(): ProcessLifeCycleOwner = instance
    }

    /**
     * 日志实例
     */
    internal lateinit var logger: Logger

    /**
     * 监听器列表
     */
    internal lateinit var observers: CopyOnWriteArrayList<LifeCycleObserver>

    /**
     * 监听回调
     */
    private lateinit var callback: ProcessLifeCycleCallback

    /**
     * The callback is built last, after logger and observers are set, because it reads both from
     * this owner.
     */
    constructor() {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("ProcessLifeCycleOwner")
        observers = CopyOnWriteArrayList()
        callback = ProcessLifeCycleCallback(this)
    }

    /**
     * 监听进程前后台
     *
     * @param observer 监听者
     */
    fun addObserver(observer: LifeCycleObserver) {
        // Example: adding A registers the watcher because the list was empty, and adding B does
        // not. An observer added twice receives every callback twice.
        if (observers.isEmpty()) {
            registerProcessWatcher()
        }
        observers.add(observer)
    }

    /**
     * 宿主进程否处于前台
     *
     * @return 处于前台 true, 处于后台 false
     */
    fun isProcessForeground(): Boolean {
        val application = LauncherApplicationAgent.getInstance().applicationContext.applicationContext
        return ProcessFgBgWatcher.getInstance().isProcessForeground(application)
    }

    /**
     * 注册进程前后台监听回调
     */
    fun registerProcessWatcher() {
        ProcessFgBgWatcher.getInstance().registerCallback(callback)
    }

    /**
     * 移出监听回调
     */
    fun removeObserver(observer: LifeCycleObserver) {
        // Removes one occurrence. With [A, B], removing A leaves [B] and returns early. Removing B
        // then empties the list and unregisters the callback.
        observers.remove(observer)
        // 不为空还有监听者就不移除监听回调
        if (!observers.isEmpty()) {
            return
        }
        unregisterProcessWatcher()
    }

    /**
     * 移出进程前后台监听回调
     */
    fun unregisterProcessWatcher() {
        ProcessFgBgWatcher.getInstance().unregisterCallback(callback)
    }
}
