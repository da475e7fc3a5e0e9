/*
 * Wraps one in-process LocalBroadcastManager so callers can attach a callback to a single action
 * and later remove it by context, lifecycle owner, action or handle. Each subscribe call registers
 * a new receiver and stores it in a concurrent map, under a key built from a shared increasing
 * sequence. Each entry holds only weak references to the context or owner it is tied to. Every
 * removal path unregisters the receiver and drops the map entry, and every unsubscribe overload
 * first sweeps entries whose weak referents were collected. An Activity being destroyed and a
 * lifecycle owner reaching onDestroy both remove their subscriptions on their own, while global
 * subscriptions last until they are removed by action, by handle or by clearAll.
 */
package com.pelrilia.leopard.middleware.api.util

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner
import com.pelrilia.leopard.infra.compat.lifecycle.SimpleLifeCycleObserver
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * 废弃
 * 请使用 BroadcastSubscriptionHandle
 * */
@Deprecated(
    "请使用 BroadcastSubscriptionHandle",
    replaceWith = ReplaceWith("BroadcastSubscriptionHandle", "com.pelrilia.leopard.middleware.api.util.BroadcastSubscriptionHandle")
)
typealias GlobalSubscriptionHandle = BroadcastSubscriptionHandle

/**
 * 业务局部广播帮助类
 *
 * 使用示例：
 * ```
 * LocalBroadcastHelper.subscribe("ACTION_REFRESH_LIST") { intent ->
 *     val data = intent.getStringExtra("data")
 *     // 处理广播
 * }
 *
 * LocalBroadcastHelper.sendBroadcast("ACTION_REFRESH_LIST")
 * ```
 *
 * 内存泄漏防护：
 * - 上下文订阅：Activity的onDestroy阶段会自动取消订阅，使用弱引用避免内存泄漏
 * - LifeCycleOwner订阅：在LifeCycleOwner的onDestroy时自动取消订阅，无需手动调用unsubscribe
 * - 全局订阅：需手动调用unsubscribe
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
object LocalBroadcastHelper {

    private const val TAG = "LocalBroadcastHelper"

    /**
     * Read once, when the object first initializes; both the broadcast manager and the Activity
     * lifecycle callbacks depend on this context.
     */
    private val appContext: Context = LauncherApplicationAgent.getInstance().baseContext

    /**
     * Every register, unregister and send in this object goes through this single manager, so
     * broadcasts never leave the process.
     */
    private val localBroadcast = LocalBroadcastManager.getInstance(appContext)

    /**
     * 缓存广播接收器和相关信息的数据类
     * 用于支持自动清理机制
     */
    data class SubscriptionInfo(
        // 上下文（用于弱引用，避免内存泄漏）
        val context: WeakReference<Context>? = null,
        // 生命周期持有者（用于弱引用，避免内存泄漏）
        val owner: WeakReference<LifeCycleOwner>? = null,
        // 生命周期Observer（用于在订阅销毁时正确移除）
        val lifecycleObserver: SimpleLifeCycleObserver? = null,
        // BroadcastReceiver实例（用于注册销毁）
        val receiver: BroadcastReceiver,
        // IntentFilter（用于注册）
        val filter: IntentFilter,
        // action（用于匹配和日志）
        val action: String
    )

    /**
     * Stays null when appContext is not an Application, because the callbacks are then never
     * created.
     */
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    /**
     * 存储订阅信息（key 为唯一标识字符串）
     * 上下文订阅格式：CTX_{seq}_{context.hashCode()}_{action}
     * 生命周期订阅格式：OWN_{seq}_{owner.hashCode()}_{action}
     * 全局订阅格式：GLOBAL_{seq}_{action}
     */
    private val subscriptions = ConcurrentHashMap<String, SubscriptionInfo>()

    /**
     * 用于生成唯一标识的序列号
     */
    private val subscriptionSeq = AtomicLong(0)

    /**
     * Runs on first access to the object, after the property initializers above it. That order
     * means the null initializer of lifecycleCallbacks cannot overwrite the value set here, and
     * the map exists before any Activity callback can use it.
     */
    init {
        // 在 object 初始化时注册生命周期回调
        initLifecycleCallbacks()
    }

    /**
     * 初始化生命周期回调
     */
    private fun initLifecycleCallbacks() {
        // Any failure during registration is logged and swallowed; the helper still works, just
        // without automatic cleanup when an Activity is destroyed.
        try {
            // Only an Application accepts Activity lifecycle callbacks, so for any other context
            // type this step is skipped.
            if (appContext is Application) {
                lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                    override fun onActivityStarted(activity: Activity) {}
                    override fun onActivityResumed(activity: Activity) {}
                    override fun onActivityPaused(activity: Activity) {}
                    override fun onActivityStopped(activity: Activity) {}
                    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                    // Goes through unsubscribe(context) with a null action: stale entries are
                    // swept, then every context entry whose referent equals this Activity is
                    // dropped. Owner and global entries are left alone.
                    override fun onActivityDestroyed(activity: Activity) {
                        // 自动取消该Activity的所有订阅
                        unsubscribe(activity)
                        MwLogUtil.d(TAG, "onActivityDestroyed: auto unsubscribe for ${activity.javaClass.simpleName}")
                    }
                }
                DexAOPEntry.android_app_Application_registerActivityLifecycleCallbacks_proxy(appContext, lifecycleCallbacks!!)
                MwLogUtil.d(TAG, "initLifecycleCallbacks: registered successfully")
            }
        } catch (e: Exception) {
            MwLogUtil.e(TAG, "initLifecycleCallbacks error: ${e.message}", e)
        }
    }

    /**
     * 创建 BroadcastReceiver
     */
    private fun createReceiver(action: String, callback: (Intent) -> Unit): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Besides the filter match, the receiver checks that the intent's action is
                // exactly the one it was built for, and ignores any other.
                if (intent != null && action == intent.action) {
                    val receivedAction = intent.action
                    MwLogUtil.i(TAG, "Received: $intent action: $receivedAction")
                    // A throwing callback is logged here and its exception is not rethrown from
                    // onReceive.
                    try {
                        callback(intent)
                    } catch (e: Exception) {
                        MwLogUtil.e(TAG, "subscribe callback error: ${e.message}", e)
                    }
                }
            }
        }
    }

    /**
     * 生成全局订阅的唯一标识
     */
    private fun generateGlobalSubscriptionKey(action: String): String {
        // The sequence starts at 0 and is incremented before use, so the first subscription
        // overall for action A gets the key GLOBAL_1_A. The counter is shared by all three key
        // kinds.
        return "GLOBAL_${subscriptionSeq.incrementAndGet()}_$action"
    }

    /**
     * 生成上下文订阅的唯一标识
     */
    private fun generateUniqueContextSubscriptionKey(context: Context, action: String): String {
        // The hash code and action only make the key readable; unsubscribe matches on the weakly
        // held context, never by parsing the key.
        return "CTX_${subscriptionSeq.incrementAndGet()}_${context.hashCode()}_$action"
    }

    /**
     * 生成生命周期订阅的唯一标识
     */
    private fun generateUniqueOwnerSubscriptionKey(owner: LifeCycleOwner, action: String): String {
        return "OWN_${subscriptionSeq.incrementAndGet()}_${owner.hashCode()}_$action"
    }

    /**
     * 从订阅信息中移除生命周期Observer
     */
    private fun removeLifecycleObserverFromSubscription(info: SubscriptionInfo) {
        // Only owner subscriptions carry an observer. If the owner has already been collected,
        // there is no lifecycle left to detach it from, so nothing happens.
        val observer = info.lifecycleObserver
        if (observer != null) {
            val lifecycleOwner = info.owner?.get()
            if (lifecycleOwner != null) {
                try {
                    lifecycleOwner.lifeCycle.removeObserver(observer)
                } catch (e: Exception) {
                    MwLogUtil.e(TAG, "removeLifecycleObserverFromSubscription error: ${e.message}", e)
                }
            }
        }
    }

    /**
     * 直接取消注册 BroadcastReceiver，捕获注销时的异常
     */
    private fun unregisterReceiver(receiver: BroadcastReceiver) {
        // A failed unregister is only logged, so the caller still goes on to remove the map entry.
        try {
            DexAOPEntry.android_support_v4_content_LocalBroadcastManager_unregisterReceiver_proxy(localBroadcast, receiver)
        } catch (e: Exception) {
            MwLogUtil.e(TAG, "unregisterReceiver error: ${e.message}", e)
        }
    }

    /**
     * 清理已销毁的Context和LifeCycleOwner对应的订阅信息
     */
    private fun cleanupStaleSubscriptions() {
        val keysToRemove = mutableListOf<String>()

        for ((key, info) in subscriptions) {
            // A non-null reference whose referent is gone marks a collected context or owner.
            // Global entries have both references null, so they are never treated as stale.
            val contextFinished = info.context?.get() == null && info.context != null
            val ownerDestroyed = info.owner?.get() == null && info.owner != null

            if (contextFinished || ownerDestroyed) {
                // 移除生命周期Observer
                removeLifecycleObserverFromSubscription(info)
                // 取消注册BroadcastReceiver
                unregisterReceiver(info.receiver)
                keysToRemove.add(key)
            }
        }

        if (keysToRemove.isNotEmpty()) {
            for (key in keysToRemove) {
                subscriptions.remove(key)
            }
            MwLogUtil.d(TAG, "cleanupStaleSubscriptions: removed ${keysToRemove.size} stale subscriptions")
        }
    }

    /**
     * 清除所有订阅并取消注册对应的广播接收器
     */
    fun clearAll() {
        val size = subscriptions.size
        // This loop also releases global entries, which no sweep or lifecycle event ever touches.
        for ((_, info) in subscriptions) {
            removeLifecycleObserverFromSubscription(info)
            unregisterReceiver(info.receiver)
        }
        subscriptions.clear()
        MwLogUtil.d(TAG, "clearAll: cleared $size subscriptions")
    }

    /**
     * 根据上下文和Action取消注册特定的广播接收器
     *
     * @param context 期望取消订阅的业务上下文
     * @param action 广播Action，为null时取消该Context的所有订阅
     */
    fun unsubscribe(context: Context, action: String? = null) {
        // 清理已销毁Context的订阅
        cleanupStaleSubscriptions()

        // A null action falls through to unsubscribeByContext, which matches on the context alone.
        if (action == null) {
            // 取消该Context的所有订阅
            unsubscribeByContext(context)
            return
        }

        val keysToRemove = mutableListOf<String>()

        for ((key, info) in subscriptions) {
            // == calls equals on the referent. Entries with a collected or absent context compare
            // null with the argument and never match.
            val isTargetContext = info.context?.get() == context
            // The action is compared exactly as given, without the trimming that the owner
            // overload applies.
            val isTargetAction = info.action == action

            if (isTargetContext && isTargetAction) {
                // 直接取消该接收器
                unregisterReceiver(info.receiver)
                keysToRemove.add(key)
            }
        }

        for (key in keysToRemove) {
            subscriptions.remove(key)
        }

        if (keysToRemove.isNotEmpty()) {
            MwLogUtil.d(TAG, "unsubscribe: context=${context.javaClass.simpleName} action=$action removed ${keysToRemove.size} subscription(s)")
        }
    }

    /**
     * 取消注册特定Context的所有广播接收器
     *
     * @param context 期望取消订阅的业务上下文
     */
    fun unsubscribeByContext(context: Context) {
        val keysToRemove = mutableListOf<String>()

        for ((key, info) in subscriptions) {
            // Only context entries can match here, and they carry no lifecycle observer, so
            // unregistering the receiver is the only cleanup needed; no stale sweep runs first.
            val isTargetContext = info.context?.get() == context

            if (isTargetContext) {
                // 直接取消该接收器
                unregisterReceiver(info.receiver)
                keysToRemove.add(key)
            }
        }

        for (key in keysToRemove) {
            subscriptions.remove(key)
        }

        if (keysToRemove.isNotEmpty()) {
            MwLogUtil.d(TAG, "unsubscribeByContext: context=${context.javaClass.simpleName}, removed=${keysToRemove.size}")
        }
    }

    /**
     * 取消注册特定生命周期持有者及其所有广播接收器
     *
     * @param owner 期望取消订阅的LifeCycleOwner
     */
    fun unsubscribeByOwner(owner: LifeCycleOwner) {
        val keysToRemove = mutableListOf<String>()

        for ((key, info) in subscriptions) {
            // Every entry for this owner matches, whatever its action.
            val isTargetOwner = info.owner?.get() == owner

            if (isTargetOwner) {
                // 移除生命周期Observer
                removeLifecycleObserverFromSubscription(info)

                // 直接取消该接收器
                unregisterReceiver(info.receiver)
                keysToRemove.add(key)
            }
        }

        for (key in keysToRemove) {
            subscriptions.remove(key)
        }

        if (keysToRemove.isNotEmpty()) {
            MwLogUtil.d(TAG, "unsubscribeByOwner: owner=${owner.javaClass.simpleName}, removed=${keysToRemove.size}")
        }
    }

    /**
     * 根据订阅句柄取消订阅
     *
     * @param handle 订阅句柄
     */
    fun unsubscribe(handle: BroadcastSubscriptionHandle) {
        // 清理已销毁Context/LifeCycleOwner的订阅
        cleanupStaleSubscriptions()

        // remove returns the entry only once; a second call with the same handle finds nothing and
        // only logs.
        val info = subscriptions.remove(handle.subscriptionKey)
        if (info != null) {
            // 从生命周期Observer中移除自定义Observer
            removeLifecycleObserverFromSubscription(info)

            // 直接取消该接收器
            unregisterReceiver(info.receiver)

            MwLogUtil.d(TAG, "unsubscribe(handle): key=${handle.subscriptionKey}, action=${info.action}")
        } else {
            MwLogUtil.d(TAG, "unsubscribe(handle): no subscription for key=${handle.subscriptionKey}")
        }
    }

    /**
     * 根据生命周期持有者和Action取消注册特定的广播接收器
     *
     * @param owner 期望取消订阅的LifeCycleOwner
     * @param action 广播Action，为null时取消该LifeCycleOwner的所有订阅
     */
    fun unsubscribe(owner: LifeCycleOwner, action: String? = null) {
        // 清理已销毁Context/LifeCycleOwner的订阅
        cleanupStaleSubscriptions()

        if (action == null) {
            // 取消该LifeCycleOwner的所有订阅
            unsubscribeByOwner(owner)
            return
        }

        val keysToRemove = mutableListOf<String>()

        for ((key, info) in subscriptions) {
            val isTargetOwner = info.owner?.get() == owner
            // The action is trimmed to match what subscribe(owner, ...) stored, so " A " matches
            // an entry stored as "A".
            val isTargetAction = info.action == action.trim()

            if (isTargetOwner && isTargetAction) {
                // 从生命周期Observer中移除自定义Observer
                removeLifecycleObserverFromSubscription(info)

                // 直接取消该接收器
                unregisterReceiver(info.receiver)
                keysToRemove.add(key)
            }
        }

        for (key in keysToRemove) {
            subscriptions.remove(key)
        }

        if (keysToRemove.isNotEmpty()) {
            MwLogUtil.d(TAG, "unsubscribe(LifeCycleOwner): owner=${owner.javaClass.simpleName} action=$action removed ${keysToRemove.size} subscription(s)")
        }
    }

    /**
     * 取消注册特定Action的全局广播接收器（上下文为null的订阅）
     *
     * @param action 广播Action
     */
    fun unsubscribe(action: String) {
        // 清理已销毁Context/LifeCycleOwner的订阅
        cleanupStaleSubscriptions()

        val keysToRemove = mutableListOf<String>()

        for ((key, info) in subscriptions) {
            // Global means that neither a context nor an owner was recorded; context and owner
            // subscriptions to the same action stay registered.
            val isGlobalSubscription = info.context == null && info.owner == null
            val isTargetAction = info.action == action

            if (isGlobalSubscription && isTargetAction) {
                // 直接取消该接收器
                unregisterReceiver(info.receiver)
                keysToRemove.add(key)
            }
        }

        for (key in keysToRemove) {
            subscriptions.remove(key)
        }

        if (keysToRemove.isNotEmpty()) {
            MwLogUtil.d(TAG, "unsubscribe: action=$action removed ${keysToRemove.size} global subscription(s)")
        }
    }

    /**
     * 发送广播
     *
     * @param action 广播Action
     */
    fun sendBroadcast(action: String) {
        // Wraps the action in a bare Intent with no extras or data.
        sendBroadcast(Intent(action))
    }

    /**
     * 发送广播
     *
     * @param intent 要发送的Intent
     */
    fun sendBroadcast(intent: Intent) {
        // Only receivers registered with this same LocalBroadcastManager instance can receive it.
        localBroadcast.sendBroadcast(intent)
        MwLogUtil.d(TAG, "sendBroadcast: action=${intent.action}")
    }

    /**
     * 订阅广播（上下文关联）
     * 注意：传入的 context 会被弱引用存储，避免内存泄漏。
     * 当 context 被GC回收时，订阅信息会在下次取消订阅时自动清理。
     * Activity 销毁时会自动取消其订阅。
     *
     * @param context 业务上下文（用于取消订阅时匹配）
     * @param action 广播Action
     * @param callback 接收到广播后的回调
     */
    fun subscribe(context: Context, action: String, callback: (Intent) -> Unit) {
        // Every call makes a new key and a new receiver, even for a context and action already
        // subscribed. Duplicates each run the callback, and unsubscribe(context, action) removes
        // them all together.
        val key = generateUniqueContextSubscriptionKey(context, action)

        // 创建 Receiver
        val receiver = createReceiver(action, callback)

        // 创建 IntentFilter，只处理指定 Action
        val filter = IntentFilter(action)

        // 注册并缓存
        DexAOPEntry.android_support_v4_content_LocalBroadcastManager_registerReceiver_proxy(localBroadcast, receiver, filter)
        // The context is held only weakly, while the manager and the map hold the receiver, and
        // the callback it captures, strongly until a removal path drops them.
        val info = SubscriptionInfo(
            context = WeakReference(context),
            owner = null,
            lifecycleObserver = null,
            receiver = receiver,
            filter = filter,
            action = action
        )
        subscriptions[key] = info

        MwLogUtil.d(TAG, "subscribe success: key=$key, action=$action, context=${context.javaClass.simpleName}")
    }

    /**
     * 订阅广播（全局，不关联上下文）
     * 注意：此方式订阅的接收器会一直生效，除非手动调用 unsubscribe 取消订阅。
     * 建议：在特定的业务上下文（如Activity）中使用 subscribe(context, action, callback)，
     * 以便在上下文销毁时自动清理订阅。
     *
     * @param action 广播Action
     * @param callback 接收到广播后的回调
     */
    fun subscribe(action: String, callback: (Intent) -> Unit) {
        // Global entries are released only by unsubscribe(action), unsubscribe(handle) or
        // clearAll.
        val key = generateGlobalSubscriptionKey(action)

        // 创建 Receiver
        val receiver = createReceiver(action, callback)

        // 创建 IntentFilter，只处理指定 Action
        val filter = IntentFilter(action)

        // 注册并缓存
        DexAOPEntry.android_support_v4_content_LocalBroadcastManager_registerReceiver_proxy(localBroadcast, receiver, filter)
        val info = SubscriptionInfo(
            context = null,
            owner = null,
            lifecycleObserver = null,
            receiver = receiver,
            filter = filter,
            action = action
        )
        subscriptions[key] = info

        MwLogUtil.d(TAG, "subscribe success: key=$key, action=$action (global subscription)")
    }

    /**
     * 订阅广播（生命周期关联）
     *
     * 注意：
     * - 订阅的 LifeCycleOwner 会被弱引用存储，避免内存泄漏
     * - LifeCycleOwner 进入onDestroy阶段时，会自动取消订阅，无需手动调用 unsubscribe
     * - action 为 null 或空白时忽略本次订阅
     *
     * @param owner 生命周期持有者
     * @param action 广播Action
     * @param callback 接收到广播后的回调
     */
    /** A component subscribes through its page's lifecycle owner, so the subscription ends with the page. */
    fun subscribe(component: com.pelrilia.leopard.component.framwork.BaseComponent, action: String? = null, callback: (Intent) -> Unit) =
        subscribe(component.componentContext.lifecycleOwner, action, callback)

    /** Ends a subscription made with subscribe(component, ...). */
    fun unsubscribe(component: com.pelrilia.leopard.component.framwork.BaseComponent, action: String? = null) =
        unsubscribe(component.componentContext.lifecycleOwner, action)

    fun subscribe(owner: LifeCycleOwner, action: String? = null, callback: (Intent) -> Unit) {
        // Trimmed first, so "  REFRESH " becomes "REFRESH", and that one value is used for the
        // key, the filter, the receiver check and the stored action. A null or blank action
        // registers nothing.
        val normalizedAction = action?.trim()?.takeIf { it.isNotEmpty() }
        if (normalizedAction == null) {
            MwLogUtil.w(TAG, "subscribe(LifeCycleOwner): action is null or blank, ignored")
            return
        }
        val key = generateUniqueOwnerSubscriptionKey(owner, normalizedAction)

        // 创建 Receiver
        val receiver = createReceiver(normalizedAction, callback)

        // 创建 IntentFilter，只处理指定 Action
        val filter = IntentFilter(normalizedAction)

        // 注册BroadcastReceiver
        DexAOPEntry.android_support_v4_content_LocalBroadcastManager_registerReceiver_proxy(localBroadcast, receiver, filter)

        // 创建简洁的生命周期Observer，监听ON_DESTROY事件
        val ownerRef = WeakReference(owner)
        // The observer captures the key and the receiver so that, when the owner is destroyed, it
        // can find and check its own entry.
        val lifecycleObserver = object : SimpleLifeCycleObserver() {
            override fun onDestroy() {
                // owner进入onDestroy阶段时，自动取消订阅
                ownerRef.get()?.lifeCycle?.removeObserver(this)

                // 仅当缓存中仍是同一个接收器时，取消注册并从 subscriptions 中移除
                val info = subscriptions[key]
                // If an unsubscribe path already removed this entry, info is null and the receiver
                // is not unregistered a second time.
                if (info != null && info.receiver === receiver) {
                    unregisterReceiver(info.receiver)
                    subscriptions.remove(key)
                    MwLogUtil.d(TAG, "subscribe(LifeCycleOwner): onDestroy auto unsubscribe key=$key")
                }
            }
        }

        // 添加Observer到LifeCycle
        owner.lifeCycle.addObserver(lifecycleObserver)

        // 缓存订阅信息
        val info = SubscriptionInfo(
            context = null,
            owner = WeakReference(owner),
            lifecycleObserver = lifecycleObserver,
            receiver = receiver,
            filter = filter,
            action = normalizedAction
        )
        // The entry keeps a reference to the observer so that the other unsubscribe paths can
        // detach it from the owner's lifecycle.
        subscriptions[key] = info

        MwLogUtil.d(TAG, "subscribe(LifeCycleOwner) success: key=$key, action=$normalizedAction, owner=${owner.javaClass.simpleName}")
    }
}
