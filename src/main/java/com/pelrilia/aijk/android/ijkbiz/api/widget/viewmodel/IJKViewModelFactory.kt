/*
 * Keeps one shared view model per class in a process-wide cache, creating instances reflectively
 * on first request. bindViewModel fetches or creates the cached instance, attaches it to a
 * lifecycle owner, and installs a destroy callback that evicts it unless it is marked to outlive
 * that lifecycle. createViewModelBySelf lets callers store their own instance, which later
 * getViewModel calls return.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.viewmodel

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.aijk.android.ijkbiz.api.util.debugLog
import androidx.lifecycle.LifecycleOwner as r
import java.util.concurrent.ConcurrentHashMap

@MpaasClassInfo(
    BundleName = "com-pelrilia-aijk-android-ijkbiz",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-aijk-android-ijkbiz"
)
object IJKViewModelFactory {

    const val TAG = "IJKViewModelFactory"

    /**
     * Keyed by the exact class, so a subclass instance is stored and found under its own class,
     * not its parent's.
     */
    private val mViewModelCache = ConcurrentHashMap<Class<*>, IJKBaseViewModel>()

    private val lock = Any()

    @Suppress("UNCHECKED_CAST")
    fun <T: IJKBaseViewModel> bindViewModel(clazz: Class<T>, lifecycleOwner: r): T {
        debugLog(TAG, "bindViewModel, $clazz, $lifecycleOwner")
        val viewModel = getViewModel(clazz)
        // Assigning replaces any callback from an earlier bind of this cached instance; once
        // evicted, the next getViewModel builds a fresh instance.
        viewModel.onDestroyCallback = {
            // 如果没有跨生命周期持有，则必须从map中移除，避免内存泄漏
            debugLog(TAG, "bindViewModel, onDestroy, clazz = $clazz, lifecycleOwner = $lifecycleOwner, beyondLifecycle = ${viewModel.beyondLifecycle}")
            if (!viewModel.beyondLifecycle) {
                removeViewModel(clazz)
            }

        }
        viewModel.bindLifecycle(lifecycleOwner)
        return viewModel
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T: IJKBaseViewModel> createViewModel(clazz: Class<T>): T {
        synchronized(lock) {
            debugLog(TAG, "createViewModel, $clazz")
            // Needs an accessible no-argument constructor; otherwise the reflective call throws
            // and nothing is cached.
            val viewModel = clazz.newInstance()
            mViewModelCache[clazz] = viewModel
            return viewModel
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T: IJKBaseViewModel> createViewModelBySelf(creator: () -> T): T {
        debugLog(TAG, "createViewModelBySelf, $creator")
        val viewModel = creator()
        mViewModelCache[viewModel.javaClass] = viewModel
        return viewModel
    }

    @Suppress("UNCHECKED_CAST")
    fun <T: IJKBaseViewModel> getViewModel(clazz: Class<T>): T {
        synchronized(lock) {
            debugLog(TAG, "getViewModel, $clazz")
            // A cache miss calls createViewModel, which takes the same lock again; JVM monitors
            // are reentrant, so lookup and creation happen as one step.
            return mViewModelCache[clazz] as? T ?: createViewModel(clazz)
        }
    }

    fun <T: IJKBaseViewModel> removeViewModel(clazz: Class<T>) {
        debugLog(TAG, "removeViewModel, $clazz")
        mViewModelCache.remove(clazz)
    }
}
