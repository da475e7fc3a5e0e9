/*
 * Relays praise status changes for content items between parts of the app through a local
 * broadcast. broadcastPraiseStatus packs the content id and praise flag into an intent. Once
 * register has been called, the receiver unpacks that intent and forwards it to each listener in
 * the shared list. Broadcasts sent while the receiver is unregistered reach no listener, and
 * destroy both unregisters and drops all listeners.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 闪应用点赞帮助类 <br></br>
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object FlashAppPraiseHelper {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppPraiseHelper")

    /**
     * 点赞状态变化监听器
     */
    interface FlashAppPraiseStatusChangeListener {

        fun onPraiseStatusChanged(contentId: String, isPraise: Boolean)

    }

    /**
     * Shared by every caller of this object; entries stay until they are removed or destroy clears
     * them.
     */
    private var listeners: MutableList<FlashAppPraiseStatusChangeListener> = ArrayList()

    private val receiver = PraiseActionReceiver()

    /**
     * 添加监听器
     */
    fun addListener(listener: FlashAppPraiseStatusChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: FlashAppPraiseStatusChangeListener) {
        listeners.remove(listener)
    }

    /**
     * 主动通知点赞状态变化
     */
    fun broadcastPraiseStatus(contentId: String, isPraise: Boolean) {
        // The same action string is used by register's filter and checked in onReceive, so all
        // three places must change together.
        val intent = Intent("flash_app_praise_action")
        intent.putExtra("contentId", contentId)
        intent.putExtra("isPraise", isPraise)
        LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().baseContext)
            .sendBroadcast(intent)
    }

    fun register() {
        LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().baseContext)
            .registerReceiver(receiver, IntentFilter("flash_app_praise_action"))
    }

    fun unregister() {
        LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().baseContext)
            .unregisterReceiver(receiver)
    }

    fun destroy() {
        // Unregistering first stops further deliveries before the listener list is emptied.
        unregister()
        listeners.clear()
    }

    private class PraiseActionReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "flash_app_praise_action") {
                val contentId = intent.getStringExtra("contentId")
                // A missing flag reads as false, meaning not praised.
                val isPraise = intent.getBooleanExtra("isPraise", false)
                logger.info("onReceive, contentId=$contentId, isPraise=$isPraise")
                // Intents with a null or empty content id are logged but not forwarded to
                // listeners.
                if (!contentId.isNullOrEmpty()) {
                    // Iterating over a copy lets a listener add or remove listeners inside its
                    // callback without disturbing this loop.
                    for (listener in listeners.toList()) {
                        listener.onPraiseStatusChanged(contentId, isPraise)
                    }
                }
            }
        }
    }
}
