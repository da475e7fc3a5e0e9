/*
 * Hands out one shared FontScaleService that reads the text and icon scale from FontManager and
 * passes FontManager's level-refresh local broadcast on to registered listeners as a scale. It
 * registers one receiver with the first listener and unregisters it once the last listener leaves.
 * Register and unregister are synchronized on the service object, so the receiver field is never
 * set twice at once. FontLevelServiceFactory hands out FontManager itself as the level service.
 */
package com.pelrilia.aijk.android.ijkbiz.api.font

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import com.alipay.mobile.framework.AlipayApplication
import com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.FontLevelService
import com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.FontScaleService
import com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.OnFontScaleChangeListener
import java.util.concurrent.CopyOnWriteArrayList

/** The font scale of FontManager's level; listeners hear FontManager's level-change broadcast. */
object FontScaleServiceFactory {
    /**
     * This is the only instance, and get() always returns it, so every caller shares the same
     * listener list and receiver.
     */
    private val service = object : FontScaleService {
        // A CopyOnWriteArrayList lets onReceive walk the listeners while another thread adds or
        // removes one, without a ConcurrentModificationException.
        private val listeners = CopyOnWriteArrayList<OnFontScaleChangeListener>()
        private var receiver: BroadcastReceiver? = null

        override fun fontScale(): Float = FontManager.getScaleFactor()

        override fun iconScale(): Float = FontManager.getIconScaleFactor()

        @Synchronized
        override fun registerFontScaleChange(listener: OnFontScaleChangeListener) {
            // addIfAbsent keeps one entry per listener, so a listener registered twice is told
            // once per change.
            listeners.addIfAbsent(listener)
            if (receiver == null) {
                receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // A missing extra falls back to 1, and fromInt maps any unknown value to
                        // NORMAL, so a bad broadcast still gives a scale; for example, an extra of
                        // 3 becomes EXTRA_BIG and that level's scale.
                        val scale = FontManager.getScaleFactor(FontLevel.fromInt(intent.getIntExtra(FontManager.KEY_NEW_FONT_LEVEL, 1)))
                        listeners.forEach { it.onFontScaleChange(scale) }
                    }
                }.also {
                    // The receiver is registered against the application context, so no caller's
                    // context is held by it.
                    LocalBroadcastManager.getInstance(AlipayApplication.getInstance().applicationContext)
                        .registerReceiver(it, IntentFilter(FontManager.ACTION_FONT_LEVEL_REFRESH))
                }
            }
        }

        @Synchronized
        override fun unregisterFontScaleChange(listener: OnFontScaleChangeListener) {
            listeners.remove(listener)
            // The receiver stays while any listener remains. Setting it to null lets the next
            // register create and register a fresh one.
            if (listeners.isEmpty()) {
                receiver?.let { LocalBroadcastManager.getInstance(AlipayApplication.getInstance().applicationContext).unregisterReceiver(it) }
                receiver = null
            }
        }
    }

    fun get(): FontScaleService = service
}

/** The font level service is FontManager. */
object FontLevelServiceFactory {
    fun get(): FontLevelService = FontManager
}
