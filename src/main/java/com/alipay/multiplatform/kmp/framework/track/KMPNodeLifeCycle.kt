/*
 * Keeps one shared registry of node lifecycle observers and fans each node event out to them.
 * Callers register and unregister through the public addObserver and removeObserver. Only code in
 * the same module can fire events, through the internal notify methods. Each notify method walks
 * the observer list in registration order and calls the matching callback with the node.
 */
package com.alipay.multiplatform.kmp.framework.track

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.node.NodeInstance
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
public class KMPNodeLifeCycle {
    /**
     * The list holds observers in registration order, which is the order every notify method calls
     * them. It is a list, not a set, so uniqueness depends on the check in addObserver.
     */
    private var observers: MutableList<KMPNodeObserver> = mutableListOf<KMPNodeObserver>()

    public companion object {
        private const val TAG: String = "KMPNodeLifeCycle"

        private val instanceDelegate: Lazy<KMPNodeLifeCycle> = lazy { KMPNodeLifeCycle() }
        public val instance: KMPNodeLifeCycle
            public get() = instanceDelegate.value

    }

    public fun addObserver(observer: KMPNodeObserver) {
        Logger.i("$TAG", "addObserver observer:$observer")
        // contains compares with equals, so adding an equal observer twice leaves one entry and
        // one callback per event.
        if (!this@KMPNodeLifeCycle.observers.contains(observer)) {
            this@KMPNodeLifeCycle.observers.add(observer)
        }
    }

    internal fun notifyNodeCreate(node: NodeInstance) {
        // An observer must not add or remove observers from inside a callback. Changing the list
        // during this loop can make its iterator throw ConcurrentModificationException.
        for (play in this@KMPNodeLifeCycle.observers) {
            play.onNodeCreate(node)
        }
    }

    internal fun notifyNodeDestroy(node: NodeInstance) {
        for (play in this@KMPNodeLifeCycle.observers) {
            play.onNodeDestroy(node)
        }
    }

    internal fun notifyNodePause(node: NodeInstance) {
        for (play in this@KMPNodeLifeCycle.observers) {
            play.onNodePause(node)
        }
    }

    internal fun notifyNodeResume(node: NodeInstance) {
        for (play in this@KMPNodeLifeCycle.observers) {
            play.onNodeResume(node)
        }
    }

    internal fun notifyNodeStart(node: NodeInstance) {
        for (play in this@KMPNodeLifeCycle.observers) {
            play.onNodeStart(node)
        }
    }

    internal fun notifyNodeStop(node: NodeInstance) {
        for (play in this@KMPNodeLifeCycle.observers) {
            play.onNodeStop(node)
        }
    }

    public fun removeObserver(observer: KMPNodeObserver) {
        Logger.i("$TAG", "removeObserver observer:$observer")
        // If the observer was never added, remove returns false and the list stays the same.
        this@KMPNodeLifeCycle.observers.remove(observer)
    }

}
