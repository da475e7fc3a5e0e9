/*
 * Base view model driven by a lifecycle owner it is bound to. bindLifecycle registers it as an
 * observer of a single owner, and that owner's destroy event runs onDestroy, which unregisters,
 * calls clear() unless beyondLifecycle is true, and then runs the destroy callback. Resources live
 * in a thread-safe key/value bag: clear() marks the model as cleared, closes every Closeable value
 * and empties the bag, and setTagIfAbsent closes any value added after that. viewModelScope is
 * stored in this bag, so clearing cancels its coroutines. Each member first offers the call to
 * PatchProxy when changeQuickRedirect is set.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.viewmodel

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.aijk.android.ijkbiz.api.util.debugLog
import com.pelrilia.aijk.android.ijkbiz.api.util.errorLog
import com.pelrilia.aijk.android.ijkbiz.api.widget.lifecycle.IJKDefaultLifecycleObserver
import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.Lifecycle as k
import androidx.lifecycle.LifecycleOwner as r

@MpaasClassInfo(
    BundleName = "com-pelrilia-aijk-android-ijkbiz",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-aijk-android-ijkbiz"
)
open class IJKBaseViewModel : IJKDefaultLifecycleObserver() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Key of the viewModelScope entry in mBagOfTags; clear() removes it, so the next read of
         * viewModelScope builds a new scope.
         */
        private const val JOB_KEY = "IJKBaseViewModel.JOB_KEY"
    }

    /**
     * Log tag set to the simple name of the runtime subclass, so logs name the concrete view
     * model.
     */
    private lateinit var mTag: String

    /**
     * Owner last passed to bindLifecycle, kept so that a rebind or onDestroy can remove this
     * observer from its lifecycle; it is not reset to null after destroy.
     */
    private var mLifecycleOwner: r? = null

    /**
     * Runs at the very end of onDestroy; it is a no-op until replaced through onDestroyCallback.
     */
    private lateinit var mOnDestroyCallback: () -> Unit

    /**
     * Backing value of mLifecycleOwnerState; it starts as INITIALIZED and changes only through
     * bindLifecycle and the setter, not through later lifecycle events.
     */
    private lateinit var mOwnerState: k.State

    /**
     * 是否已经执行过clear()
     */
    private lateinit var mCleared: AtomicBoolean

    /**
     * Store `key`, `value`.
     */
    private lateinit var mBagOfTags: ConcurrentHashMap<String, Any>

    /**
     * Creates the bag and the cleared flag per instance, so clear() and setTagIfAbsent begin with
     * an empty bag that is not yet cleared.
     */
    init {
        val redirectTarget = changeQuickRedirect
        val code: ConstructorCode? = if (redirectTarget != null) PatchProxy.proxy(redirectTarget, "1") else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            mTag = javaClass.simpleName
            mOnDestroyCallback = {}
            mOwnerState = k.State.INITIALIZED
            mCleared = AtomicBoolean(false)
            mBagOfTags = ConcurrentHashMap()
        }
    }

    /**
     * Public read of mTag; the coroutine exception handler logs under this tag.
     */
    val TAG: String
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "10", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return mTag
        }

    /**
     * 新状态
     */
    var mLifecycleOwnerState: k.State
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "8", k.State::class.java)
                if (proxy.isSupported) {
                    return proxy.result as k.State
                }
            }
            return mOwnerState
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(value, this, redirectTarget, "14", k.State::class.java, Void.TYPE)
                if (proxy.isSupported) {
                    return
                }
            }
            mOwnerState = value
        }

    /**
     * 为true时onDestroy不执行clear()
     */
    open val beyondLifecycle: Boolean = false
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "5", Boolean::class.javaPrimitiveType)
                if (proxy.isSupported) {
                    return proxy.result as Boolean
                }
            }
            return field
        }

    /**
     * 绑定注入的LifecycleOwner
     */
    fun bindLifecycle(lifecycleOwner: r) {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) {
            val proxy = PatchProxy.proxy(lifecycleOwner, this, redirectTarget, "2", r::class.java, Void.TYPE)
            if (proxy.isSupported) {
                return
            }
        }
        debugLog(mTag, "bindLifecycle, mLifecycleOwner = $mLifecycleOwner")
        // Detaches from the previously bound owner first, so only the latest owner's destroy event
        // reaches onDestroy; rebinding the same owner removes and then re-adds the observer.
        mLifecycleOwner?.lifecycle?.also {
            it.removeObserver(this)
        }
        mLifecycleOwner = lifecycleOwner
        // With the standard androidx lifecycle registry, adding an observer replays events up to
        // the owner's current state, so lifecycle callbacks can already run during this call.
        lifecycleOwner.lifecycle.addObserver(this)
        // Takes a snapshot of the owner's state at binding time; later transitions do not update
        // it here.
        mOwnerState = lifecycleOwner.lifecycle.currentState
    }

    /**
     * Clear all registered tags.
     */
    fun clear() {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) {
            val proxy = PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE)
            if (proxy.isSupported) {
                return
            }
        }
        debugLog(mTag, "clear")
        // The flag is set before anything is closed, so a value that setTagIfAbsent stores during
        // or after this clear is closed at once instead of outliving it.
        mCleared.set(true)
        // Each value goes through closeIt, which logs close failures instead of throwing them, so
        // one failing resource does not stop the others from being closed.
        mBagOfTags.values.forEach {
            closeIt(it)
        }
        // Once the bag is empty, getTag returns null. For example, the next read of viewModelScope
        // creates a new scope, and setTagIfAbsent closes it straight away because mCleared stays
        // true, so coroutines launched after clear are cancelled.
        mBagOfTags.clear()
    }

    fun closeIt(obj: Any?) {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) {
            val proxy = PatchProxy.proxy(obj, this, redirectTarget, "4", Any::class.java, Void.TYPE)
            if (proxy.isSupported) {
                return
            }
        }
        debugLog(mTag, "closeIt: $obj")
        // Values that are not Closeable are only logged; only Closeable ones are closed.
        if (obj is Closeable) {
            runCatching { obj.close() }
                .onFailure { errorLog(mTag, "closeIt caught error.", it) }
        }
    }

    /**
     * 打印协程异常日志，并交给[exceptionHandler]处理
     */
    open fun getCoroutineExceptionHandler(exceptionHandler: ((Throwable) -> Unit)? = null): CoroutineExceptionHandler {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) {
            val proxy = PatchProxy.proxy(
                exceptionHandler, this, redirectTarget, "6",
                Function1::class.java, CoroutineExceptionHandler::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as CoroutineExceptionHandler
            }
        }
        // The handler is a context element under CoroutineExceptionHandler.Key, so adding it to a
        // launch context replaces any handler already there; kotlinx hands it the uncaught
        // exceptions of root coroutines, which include direct children of a SupervisorJob.
        return object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                errorLog(TAG, "scopeLaunch caught error.", exception)
                // With a null callback the exception is only logged.
                exceptionHandler?.invoke(exception)
            }
        }
    }

    /**
     * A scope which is tied to the IJKBaseViewModel.clear() method.
     * @return the current coroutine scope.
     */
    val viewModelScope: CoroutineScope
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "12", CoroutineScope::class.java)
                if (proxy.isSupported) {
                    return proxy.result as CoroutineScope
                }
            }
            // Creates at most one stored scope per clear cycle. SupervisorJob keeps one child's
            // failure from cancelling its siblings, and Dispatchers.Main.immediate runs work
            // without redispatching when the caller is already on the main thread. If two callers
            // race, setTagIfAbsent hands both the first stored scope, and the other new scope is
            // dropped.
            return getTag<CoroutineScope>(JOB_KEY) ?: setTagIfAbsent(
                JOB_KEY,
                CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            )
        }

    /**
     * Returns the tag associated with `key` if there is one.
     *
     * @param key the key of the tag
     * @return the tag associated with  `key` if there is one, null otherwise.
     */
    fun <T> getTag(key: String?): T? {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) {
            val proxy = PatchProxy.proxy(key, this, redirectTarget, "11", String::class.java, Any::class.java)
            if (proxy.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return proxy.result as T?
            }
        }
        // Locks the same map that setTagIfAbsent locks, so a read never falls between its check
        // and its put; the cast is unchecked, so a wrong type only fails where the caller uses the
        // result.
        synchronized(mBagOfTags) {
            @Suppress("UNCHECKED_CAST")
            return mBagOfTags[key] as T?
        }
    }

    /**
     * Sets a tag associated with the specified `key`.
     *
     * @param key       The key to associate the value with.
     * @param newValue  New value for the key; must not be null.
     * @param <T>       The type of the object to associate with the key.
     * @return the value already associated with the specified key, or `newValue`
     * if there was no mapping for the key.
     */
    fun <T> setTagIfAbsent(key: String, newValue: T): T {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(key, newValue, String::class.java, Any::class.java, Any::class.java),
                this, redirectTarget, "16"
            )
            if (proxy.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return proxy.result as T
            }
        }
        // The check and the insert run under one lock, so two callers with the same key end up
        // sharing one value.
        return synchronized(mBagOfTags) {
        val previous = mBagOfTags[key]
        if (previous != null) {
            @Suppress("UNCHECKED_CAST")
            previous as T
        } else {
            // newValue must not be null; the cast to Any and the concurrent map both reject null.
            mBagOfTags[key] = newValue as Any
            // When the model is already cleared, the value is still stored but closed immediately,
            // and the caller gets back the closed value.
            if (mCleared.get()) {
                closeIt(newValue)
            }
            newValue
        }
        }
    }

    /**
     * Callback for the end of destroy handling; onDestroy calls the backing field directly, so
     * this getter's proxying does not apply there.
     */
    var onDestroyCallback: () -> Unit
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "9", Function0::class.java)
                if (proxy.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    return proxy.result as () -> Unit
                }
            }
            return mOnDestroyCallback
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(value, this, redirectTarget, "15", Function0::class.java, Void.TYPE)
                if (proxy.isSupported) {
                    return
                }
            }
            mOnDestroyCallback = value
        }

    override fun onDestroy(owner: r) {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) {
            val proxy = PatchProxy.proxy(owner, this, redirectTarget, "13", r::class.java, Void.TYPE)
            if (proxy.isSupported) {
                return
            }
        }
        // Parent handling runs first; after that this observer is removed, so the same owner
        // delivers no more events to it.
        super.onDestroy(owner)
        debugLog(mTag, "onDestroy")
        mLifecycleOwner?.lifecycle?.removeObserver(this)
        // A subclass that overrides beyondLifecycle to true keeps its bag, including
        // viewModelScope, alive after the owner is destroyed; only an explicit clear() releases it
        // then.
        if (!beyondLifecycle) {
            // clear掉跟业务相关的资源数据
            clear()
        }
        // Runs after clearing, so when beyondLifecycle is false the callback sees the bag already
        // emptied.
        mOnDestroyCallback.invoke()
    }
}
