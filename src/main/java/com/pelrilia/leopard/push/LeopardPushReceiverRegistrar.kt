/*
 * Registers one non-exported broadcast receiver for the push-received action. An atomic flag makes
 * repeated or concurrent calls return without registering a second receiver.
 */
package com.pelrilia.leopard.push

import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 推送接收器注册：
 * - 只注册一次，注册到 ApplicationContext（取不到时使用传入的 context）
 * - 注册失败时重置标志，以便下次调用可以重试
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
object LeopardPushReceiverRegistrar {
    private val logger: Logger = LoggerImpl().tag("LP_LeopardPushReceiverRegistrar")
    /**
     * Set by the first caller that wins compareAndSet. It stays true after a successful
     * registration and is cleared only in the two catch blocks, so a later call can try again.
     */
    private val registering = AtomicBoolean(false)
    /**
     * Assigned only after registration succeeds; otherwise it stays null.
     */
    private var registeredReceiver: LeopardPushReceiver? = null

    fun registerReceiver(context: Context) {
        if (!registering.compareAndSet(false, true)) return
        // The application context is preferred so the registration is not tied to a shorter-lived
        // component. The given context is used when applicationContext is null.
        val appContext = context.applicationContext ?: context
        val receiver = LeopardPushReceiver()
        val filter = IntentFilter("com.pelrilia.leopard.action.APUSH_RECEIVED")
        try {
            // RECEIVER_NOT_EXPORTED stops other apps from delivering this action to the receiver.
            ContextCompat.registerReceiver(appContext, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            registeredReceiver = receiver
            logger.info("register leopard push receiver success")
        } catch (e: SecurityException) {
            registering.set(false)
            logger.error("register leopard push receiver failed", e)
        } catch (e: IllegalArgumentException) {
            registering.set(false)
            logger.error("register leopard push receiver failed", e)
        }
    }
}
