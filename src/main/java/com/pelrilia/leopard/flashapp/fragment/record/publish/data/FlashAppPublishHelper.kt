/*
 * Relays flash app publish and unpublish events to in-process listeners through the app-wide
 * LocalBroadcastManager. publish and unpublish pack their arguments into intents with fixed action
 * strings, and the card info travels as a JSON string. The private receiver unpacks them and calls
 * the listeners. Listeners hear events only between register and unregister or destroy; the
 * receiver and listener list are shared state on this singleton.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object FlashAppPublishHelper {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppPublishHelper")

    /**
     * Dispatch goes over a copy of this list, so a listener added or removed inside a callback
     * takes effect from the next broadcast.
     */
    private val listeners = mutableListOf<FlashAppPublishStatusChangedListener>()

    /**
     * Kept as one instance so that unregister removes exactly the registration that register made.
     */
    private val receiver = PublishActionReceiver()

    fun addListener(listener: FlashAppPublishStatusChangedListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: FlashAppPublishStatusChangedListener) {
        listeners.remove(listener)
    }

    /**
     * sendBroadcast queues the intent, and listeners run later on the main thread, not inside this
     * call.
     */
    fun publish(instanceId: String, summary: String, cardInfo: AppCardItem.CardInfo) {
        LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().baseContext)
            .sendBroadcast(Intent("flash_app_publish_action").apply {
                putExtra("instanceId", instanceId)
                putExtra("summary", summary)
                // Serialized here and parsed back in onReceive; a string that fails to parse
                // becomes an empty CardInfo.
                putExtra("cardInfo", JSON.toJSONString(cardInfo))
            })
    }

    fun unpublish(contentId: String) {
        LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().baseContext)
            .sendBroadcast(Intent("flash_app_unpublish_action").apply {
                putExtra("contentId", contentId)
            })
    }

    /**
     * Calling this twice registers the same receiver twice, so each later event would reach
     * listeners twice.
     */
    fun register() {
        LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().baseContext)
            .registerReceiver(receiver, IntentFilter().apply {
                addAction("flash_app_publish_action")
                addAction("flash_app_unpublish_action")
            })
    }

    fun unregister() {
        LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().baseContext)
            .unregisterReceiver(receiver)
    }

    /**
     * Unregisters and clears the listeners, so later broadcasts reach no one until register and
     * addListener are called again.
     */
    fun destroy() {
        unregister()
        listeners.clear()
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    private class PublishActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or any other action matches no branch and is ignored.
            when (intent?.action) {
                "flash_app_publish_action" -> {
                    val instanceId = intent.getStringExtra("instanceId")
                    // A missing summary becomes an empty string, so listeners never see null for
                    // it.
                    val summary = intent.getStringExtra("summary") ?: ""
                    val cardInfo = try {
                        JSON.parseObject(intent.getStringExtra("cardInfo") ?: "", AppCardItem.CardInfo::class.java)
                    } catch (ignored: Throwable) {
                        AppCardItem.CardInfo()
                    }

                    logger.info("onReceive, FLASH_APP_PUBLISH_ACTION, instanceId=$instanceId, summary=$summary, cardInfo=$cardInfo")
                    // Without an instance id the event is only logged and no listener is called.
                    if (instanceId != null) {
                        listeners.toList().forEach {
                            it.onPublished(instanceId, summary, cardInfo!!)
                        }
                    }
                }

                "flash_app_unpublish_action" -> {
                    val contentId = intent.getStringExtra("contentId")
                    logger.info("onReceive, FLASH_APP_UNPUBLISH_ACTION, contentId=$contentId")
                    // A missing content id is logged but dropped, as with instanceId above.
                    if (contentId != null) {
                        listeners.toList().forEach {
                            it.onUnpublished(contentId)
                        }
                    }
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    interface FlashAppPublishStatusChangedListener {
        fun onPublished(instanceId: String, summary: String, cardInfo: AppCardItem.CardInfo)

        fun onUnpublished(contentId: String)
    }
}
