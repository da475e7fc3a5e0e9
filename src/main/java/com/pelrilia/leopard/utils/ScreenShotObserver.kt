package com.pelrilia.leopard.utils

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.support.v4.app.FragmentActivity
import com.pelrilia.leopard.bizext.api.share.LeopardScreenShotShareRequest
import com.pelrilia.leopard.bizext.api.share.LeopardScreenShotShareScene
import com.pelrilia.leopard.bizext.api.share.LeopardShareService
import com.pelrilia.leopard.callbacks10.ScreenShotRunnable
import com.pelrilia.leopard.callbacks10.ScreenShotSecondRunnable
import com.pelrilia.leopard.callbacks10.ScreenShotThirdRunnable
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.lang.ref.WeakReference

/**
 * Watches the media store while the main activity lives. A screenshot taken while a page that reports its window
 * focus (flash-app detail, post) is on screen opens the screenshot share panel for that page; images the app saves
 * itself (markSelfSaveStatic) are skipped.
 */
class ScreenShotObserver(activity: Activity) {
    internal val handler = Handler(Looper.getMainLooper())
    private val resolver = activity.applicationContext.contentResolver
    private val mContentObserver = `ScreenShotObserver$mContentObserver$1`(this, handler)
    private var lastUri: Uri? = null
    internal var pendingUri: Uri? = null

    init {
        runCatching { resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mContentObserver) }
            .onFailure { logger.info("register error: ${it.message}") }
    }

    /** Called by the content observer for each media change. */
    fun onMediaChanged(uri: Uri?) {
        if (uri == null || uri == lastUri || SystemClock.elapsedRealtime() - selfSaveAt < SELF_SAVE_WINDOW_MS) return
        if (!isScreenshot(uri)) return
        lastUri = uri
        handler.postDelayed(ScreenShotRunnable(this, uri), PROBE_DELAY_MS)
    }

    private fun isScreenshot(uri: Uri): Boolean = runCatching {
        resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME), null, null, null)?.use {
            it.moveToFirst() && ((it.getString(0) ?: "") + (it.getString(1) ?: "")).lowercase().contains("screenshot")
        } ?: false
    }.getOrDefault(false)

    internal fun loadBitmap(uri: Uri) = runCatching { resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()

    fun release() {
        handler.removeCallbacksAndMessages(null)
        resolver.unregisterContentObserver(mContentObserver)
        if (current === this) current = null
    }

    init { current = this }

    companion object {
        private const val SELF_SAVE_WINDOW_MS = 3000L
        private const val PROBE_DELAY_MS = 300L
        private const val FOCUS_WAIT_MS = 3000L
        private const val POST_ACTIVITY = "com.pelrilia.leopard.flashApp.FlashAppPostActivity"
        internal val logger: Logger by lazy { ServiceLoader.findGlobalService(Logger::class).tag("ScreenShotObserver") }
        @Volatile private var selfSaveAt = 0L
        private var current: ScreenShotObserver? = null
        private var focusedRef: WeakReference<Activity>? = null
        private var focused = false

        /** Marks that the app itself is saving an image, so the next media change is not taken for a screenshot. */
        @JvmStatic
        fun markSelfSaveStatic() {
            selfSaveAt = SystemClock.elapsedRealtime()
        }

        /** Pages that offer screenshot sharing report their window focus here. */
        @JvmStatic
        fun reportActivityWindowFocus(activity: Activity, hasFocus: Boolean) {
            if (hasFocus) {
                focusedRef = WeakReference(activity)
            } else if (focusedRef?.get() !== activity) {
                return
            }
            focused = hasFocus
            val observer = current ?: return
            val uri = observer.pendingUri ?: return
            if (hasFocus) {
                observer.pendingUri = null
                observer.handler.post(ScreenShotThirdRunnable(observer, uri))
            }
        }

        internal fun shareActivity(): FragmentActivity? =
            (focusedRef?.get() as? FragmentActivity)?.takeUnless { it.isFinishing || it.isDestroyed }

        /** First look after a screenshot: share now if the page has focus, else wait for it to come back (system preview). */
        @JvmStatic
        fun runUncapturedFocusProbe(observer: ScreenShotObserver, uri: Uri) {
            if (shareActivity() == null) return
            if (focused) {
                runScreenShotShare(observer, uri)
            } else {
                observer.pendingUri = uri
                observer.handler.postDelayed(ScreenShotSecondRunnable(observer, uri), FOCUS_WAIT_MS)
            }
        }

        /** The page did not get its focus back in time: the screenshot is dropped. */
        @JvmStatic
        fun runFocusWaitTimeout(observer: ScreenShotObserver, uri: Uri) {
            if (observer.pendingUri == uri) observer.pendingUri = null
        }

        @JvmStatic
        fun runScreenShotShare(observer: ScreenShotObserver, uri: Uri) {
            val activity = shareActivity() ?: return
            `ScreenShotObserver$mContentObserver$1`.runTriggerScreenshotShare(observer, uri, !activity.isFinishing)
        }

        @JvmStatic
        fun share(observer: ScreenShotObserver, uri: Uri) {
            val activity = shareActivity() ?: return
            val service = runCatching { ServiceLoader.findGlobalService(LeopardShareService::class) }.getOrNull() ?: return
            if (service.isScreenShotSharePanelShowing()) return
            val isPost = activity.javaClass.name == POST_ACTIVITY
            val scene = if (isPost) LeopardScreenShotShareScene.SCREENSHOT_POST else LeopardScreenShotShareScene.SCREENSHOT_FLASH_APP
            service.showScreenShotSharePanel(activity, LeopardScreenShotShareRequest(
                screenshot = observer.loadBitmap(uri), screenshotUri = uri, isFlashApp = !isPost, scene = scene))
        }
    }
}
