package com.pelrilia.leopard.flashApp.modify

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
 * Local-broadcast helper that notifies registered listeners about flash app modifications.
 *
 * Uses LocalBroadcastManager for intra-process communication.
 *
 * Usage:
 *   FlashAppModifyHelper.sendModifyBroadcast(type, instanceId, appName, imageUrl, width, height)
 */
@MpaasClassInfo(ExportJarName="api", Level="product", Product="默认业务", BundleName="com-pelrilia-android-phone-lifeassistant-leopard")
public object FlashAppModifyHelper {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppModifyHelper")

    /**
     * The sender's Intent and the receiver's IntentFilter must both use this action, or broadcasts
     * are never delivered.
     */
    private const val ACTION_FLASH_APP_MODIFY = "flash_app_modify_action"

    // Listeners for modification events
    private val listeners = mutableListOf<FlashAppModifyListener>()

    /**
     * Listener interface for flash app modifications.
     */
    public interface FlashAppModifyListener {
        /**
         * Called when a flash app modification is received.
         *
         * @param modifyType Type of modification (e.g., "MODIFY_REMIX_STATUS")
         * @param instanceId Instance ID
         * @param appName New app name
         * @param imageUrl New image URL
         * @param width New width (0 if unchanged)
         * @param height New height (0 if unchanged)
         * @param remixStatus New remix status (false if unchanged)
         */
        fun onFlashAppModified(
            modifyType: String,
            instanceId: String,
            appName: String,
            imageUrl: String,
            width: Int,
            height: Int,
            remixStatus: Boolean
        )
    }

    /**
     * Internal receiver for modification broadcasts.
     */
    private val modifyActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == ACTION_FLASH_APP_MODIFY) {
                val modifyType = intent.getStringExtra("modifyType") ?: ""
                // Not defaulted like the other strings, so a broadcast without an instanceId can
                // be detected and dropped.
                val instanceId = intent.getStringExtra("instanceId")
                val appName = intent.getStringExtra("appName") ?: ""
                val imageUrl = intent.getStringExtra("imageUrl") ?: ""
                // Absent extras fall back to 0/false. A sendRemixStatus broadcast therefore
                // reaches listeners with "" name and image and 0 size, and a sendModifyBroadcast
                // one always carries remixStatus false.
                val width = intent.getIntExtra("width", 0)
                val height = intent.getIntExtra("height", 0)
                val remixStatus = intent.getBooleanExtra("remixStatus", false)

                logger.info("onReceive, modifyType=$modifyType, instanceId=$instanceId, appName=$appName, imageUrl=$imageUrl, width=$width, height=$height, remixStatus=$remixStatus")

                // Broadcasts without an instanceId are logged but never forwarded to listeners.
                if (instanceId != null) {
                    // Notify all listeners
                    for (listener in listeners.toList()) {
                        // A snapshot is iterated here, so a callback may add or remove a
                        // listener; the change takes effect from the next broadcast.
                        listener.onFlashAppModified(modifyType, instanceId, appName, imageUrl, width, height, remixStatus)
                    }
                }
            }
        }
    }

    // Listens from first use, so the broadcasts that sendModifyBroadcast sends reach the listeners.
    init {
        registerReceiver()
    }

    /**
     * Register as a listener for modification events.
     */
    public fun addListener(listener: FlashAppModifyListener) {
        // Duplicates are compared with equals, so the same listener is notified at most once per
        // broadcast.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Register the broadcast receiver.
     */
    public fun registerReceiver() {
        val context = LauncherApplicationAgent.getInstance().baseContext
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(modifyActionReceiver, IntentFilter(ACTION_FLASH_APP_MODIFY))
    }

    /**
     * Unregister the receiver and clear listeners.
     */
    public fun release() {
        // Listeners are cleared as well, so after a later registerReceiver they must be added
        // again.
        unregisterReceiver()
        listeners.clear()
    }

    /**
     * Send a modification broadcast.
     *
     * @param modifyType Type of modification
     * @param instanceId Instance ID
     * @param appName New app name
     * @param imageUrl New image URL
     * @param width New width
     * @param height New height
     */
    public fun sendModifyBroadcast(
        modifyType: FlashAppModifyType,
        instanceId: String,
        appName: String,
        imageUrl: String,
        width: Int,
        height: Int
    ) {
        // The extra keys must match the ones read in onReceive.
        val intent = Intent(ACTION_FLASH_APP_MODIFY).apply {
            // Sent as the enum's name; listeners receive it only as a plain String.
            putExtra("modifyType", modifyType.name)
            putExtra("instanceId", instanceId)
            putExtra("appName", appName)
            putExtra("imageUrl", imageUrl)
            putExtra("width", width)
            putExtra("height", height)
        }
        val context = LauncherApplicationAgent.getInstance().baseContext
        // LocalBroadcastManager delivers asynchronously on the main thread, and only while
        // registerReceiver is in effect; otherwise the broadcast is dropped.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Send a remix status change broadcast only (no size/name/image change).
     *
     * @param instanceId Instance ID
     * @param remixStatus New remix status
     */
    public fun sendRemixStatus(
        instanceId: String,
        remixStatus: Boolean
    ) {
        val intent = Intent(ACTION_FLASH_APP_MODIFY).apply {
            // A literal rather than a FlashAppModifyType name; listeners must compare against this
            // exact string.
            putExtra("modifyType", "MODIFY_REMIX_STATUS")
            putExtra("instanceId", instanceId)
            putExtra("remixStatus", remixStatus)
        }
        val context = LauncherApplicationAgent.getInstance().baseContext
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Remove a listener.
     */
    public fun removeListener(listener: FlashAppModifyListener) {
        listeners.remove(listener)
    }

    /**
     * Unregister the broadcast receiver.
     */
    public fun unregisterReceiver() {
        // If the receiver is not registered, LocalBroadcastManager ignores this call.
        val context = LauncherApplicationAgent.getInstance().baseContext
        LocalBroadcastManager.getInstance(context)
            .unregisterReceiver(modifyActionReceiver)
    }
}
