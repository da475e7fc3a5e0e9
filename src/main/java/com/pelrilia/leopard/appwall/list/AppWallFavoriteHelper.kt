/*
 * Spreads favorite-status changes for flash app instances through an in-process
 * LocalBroadcastManager broadcast and passes each one on to registered listeners.
 * sendFavoriteBroadcast posts an intent with the instance id and flag, plus a second intent for
 * originInstanceId when one is given. The single FavoriteActionReceiver, once register has
 * attached it, reads those extras and calls every listener in the shared list. Listeners are added
 * and removed apart from receiver registration, and destroy both detaches the receiver and empties
 * the list.
 */
package com.pelrilia.leopard.appwall.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager

import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
object AppWallFavoriteHelper {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AppWallFavoriteHelper")

    /**
     * Used both as the action of sent intents and as the filter in register, so the two must stay
     * the same string.
     */
    const val FLASH_APP_FAVORITE_BROADCAST = "flash_app_favorite_action"

    const val KEY_INSTANCE_ID = "instanceId"

    const val KEY_APP_FAVORIT_STATUS = "appFavorited"

    interface FlashAppFavoriteStatusChangeListener{
        fun onFlashAppFavoriteStatusChange(instanceId: String, isFavorite: Boolean)
    }

    /**
     * Shared by addListener, removeListener, destroy and the receiver.
     */
    private val listeners:MutableList<FlashAppFavoriteStatusChangeListener> = mutableListOf()

    /**
     * One instance is kept so that unregister removes the same receiver object that register
     * attached.
     */
    private val receiver = FavoriteActionReceiver()

    /**
     * Until this runs, broadcasts sent by sendFavoriteBroadcast reach no listener.
     */
    fun register() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().baseContext)
        localBroadcastManager.registerReceiver(receiver, IntentFilter(FLASH_APP_FAVORITE_BROADCAST))
    }

    fun addListener(listener: FlashAppFavoriteStatusChangeListener) {
        listeners.add(listener)
    }

    fun destroy() {
        unregister()
        listeners.clear()
    }

    fun sendFavoriteBroadcast(instanceId: String, appFavorited:Boolean, originInstanceId: String?) {
        val intent = Intent(FLASH_APP_FAVORITE_BROADCAST)
        intent.putExtra(KEY_INSTANCE_ID, instanceId)
        intent.putExtra(KEY_APP_FAVORIT_STATUS, appFavorited)
        val localBroadcastManager = LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().baseContext)
        localBroadcastManager.sendBroadcast(intent)
        // The original instance gets the same favorite status
        if (!originInstanceId.isNullOrEmpty()){
            val intentPair = Intent(FLASH_APP_FAVORITE_BROADCAST)
            intentPair.putExtra(KEY_INSTANCE_ID, originInstanceId)
            intentPair.putExtra(KEY_APP_FAVORIT_STATUS, appFavorited)
            val localBroadcastManagerPair = LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().baseContext)
            localBroadcastManagerPair.sendBroadcast(intentPair)
        }
    }

    fun unregister() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().baseContext)
        localBroadcastManager.unregisterReceiver(receiver)
    }

    fun removeListener(listener: FlashAppFavoriteStatusChangeListener) {
        listeners.remove(listener)
    }

    private class FavoriteActionReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == FLASH_APP_FAVORITE_BROADCAST) {
                val instanceId = intent.getStringExtra(KEY_INSTANCE_ID)
                // An intent without the flag extra is treated as not favorite.
                val favoriteStatus = intent.getBooleanExtra(KEY_APP_FAVORIT_STATUS, false)
                logger.info("onReceive: $instanceId, $favoriteStatus")
                // Intents with no instance id are dropped without calling any listener.
                if (instanceId != null) {
                    // A copy is iterated so a listener can add or remove listeners inside its
                    // callback without changing the list being walked.
                    listeners.toList().forEach {
                        it.onFlashAppFavoriteStatusChange(instanceId, favoriteStatus)
                    }
                }
            }
        }
    }
}
