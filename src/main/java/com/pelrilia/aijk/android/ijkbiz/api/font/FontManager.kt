/*
 * Keeps the app's font-size level and turns it into scale factors for text and icons. The level is
 * read once from the framework's TextSizeService and cached in currentLevel. setFontLevel writes a
 * new level back to that service, updates the cache, and sends a local broadcast carrying the old
 * and new integer levels so listeners can refresh.
 */
package com.pelrilia.aijk.android.ijkbiz.api.font

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import com.alipay.mobile.framework.AlipayApplication
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.textsize.TextSizeService
import com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.FontLevelService

@MpaasClassInfo(
    BundleName = "com-pelrilia-aijk-android-ijkbiz",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-aijk-android-ijkbiz"
)
object FontManager : FontLevelService {

    const val ACTION_FONT_LEVEL_REFRESH = "com.alipay.fontLevel.refresh"
    const val KEY_NEW_FONT_LEVEL = "newFontLevel"
    const val KEY_OLD_FONT_LEVEL = "oldFontLevel"

    /**
     * Cached level. It stays null until fontLevel is first read or setFontLevel runs, so the
     * service lookup happens only on a cache miss.
     */
    private var currentLevel: FontLevel? = null

    override val fontLevel: FontLevel
        get() {
            if (currentLevel == null) {
                val service = AlipayApplication.getInstance().microApplicationContext.findServiceByInterface(
                    TextSizeService::class.java.name
                ) as TextSizeService
                currentLevel = FontLevel.fromInt(service.sizeGear)
            }
            return currentLevel!!
        }

    /**
     * The icon size is multiplied by the icon factor, e.g. 20f at BIG gives 20 × 1.1 = 22f. A null
     * level falls back to the current cached level.
     */
    override fun adptiveIconSize(iconSize: Float, level: FontLevel?):Float {
        return iconSize * getIconScaleFactor(level)
    }


    /**
     * 对于高级别的字体设置，icon增大的比字体更缓和一点
     */
    fun getIconScaleFactor(level: FontLevel? = null): Float {
        val targetLevel = level ?: fontLevel
        return when (targetLevel) {
            FontLevel.MAX_LEVEL ->
                1.3f
            FontLevel.EXTRA_BIG ->
                1.2f
            FontLevel.BIG ->
                1.1f
            else ->
                1.0f
        }
    }

    override fun getIconScaleFactor() = getIconScaleFactor(fontLevel)

    /**
     * Text factors grow faster than icon factors, e.g. BIG gives 1.125 for text but 1.1 for icons.
     * Every other level gives 1.0.
     */
    fun getScaleFactor(level: FontLevel? = null): Float {
        val targetLevel = level ?: fontLevel
        return when (targetLevel) {
            FontLevel.MAX_LEVEL ->
                1.5f
            FontLevel.EXTRA_BIG ->
                1.25f
            FontLevel.BIG ->
                1.125f
            else ->
                1.0f
        }
    }

    override fun getScaleFactor() = getScaleFactor(fontLevel)


    override fun setFontLevel(newLevel: Int) {
        // The old value is read before the service is changed, so the broadcast can report the
        // previous level. The read can also trigger the first service lookup.
        val oldLevel = fontLevel.value
        val service = AlipayApplication.getInstance().microApplicationContext.findServiceByInterface(
            TextSizeService::class.java.name
        ) as TextSizeService
        service.sizeGear = newLevel

        // The cache is refreshed here, otherwise fontLevel would keep returning the stale level
        // after the change.
        currentLevel = FontLevel.fromInt(newLevel)

        sendLevelChangeEvent(oldLevel, newLevel)
    }

    override fun setFontLevel(newLevel: FontLevel) {
        setFontLevel(newLevel.value)
    }


    /**
     * Sent through LocalBroadcastManager, so only receivers in this app that register for
     * ACTION_FONT_LEVEL_REFRESH get it.
     */
    fun sendLevelChangeEvent(fromLevel: Int, toLevel: Int) {
        val intent = Intent()
        intent.action = ACTION_FONT_LEVEL_REFRESH
        intent.putExtra(KEY_OLD_FONT_LEVEL, fromLevel)
        intent.putExtra(KEY_NEW_FONT_LEVEL, toLevel)
        LocalBroadcastManager.getInstance(AlipayApplication.getInstance().applicationContext)
            .sendBroadcast(intent)
    }
}
