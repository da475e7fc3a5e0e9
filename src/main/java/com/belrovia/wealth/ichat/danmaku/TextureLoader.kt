/*
 * Loads a bitmap for a URL through the platform image loader service and returns it as a
 * CompletableFuture. The future completes with the bitmap, or with null on a blank URL, a failure,
 * a cancellation or a 3-second timeout. Each request stores a main-thread timeout runnable and a
 * listener in activeRequests under its URL. The listener callbacks cancel that timeout through
 * cleanup, and cancelAllRequests cancels every tracked entry at once.
 */
package com.belrovia.wealth.ichat.danmaku

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.alipay.mobile.framework.AlipayApplication
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.common.ImageLoaderListener
import com.alipay.mobile.framework.service.common.ImageLoaderService
import java.util.concurrent.CompletableFuture

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
class TextureLoader {
    private val handler = Handler(Looper.getMainLooper())
    private val activeRequests = mutableMapOf<String,
            Pair<Runnable, ImageLoaderListener>>()

    /**
     * Resolved once, on first use. If no service is found this stays null, startLoad is skipped,
     * and only the timeout completes the future, after 3 seconds.
     */
    private val imageLoaderService: ImageLoaderService? by lazy {
        AlipayApplication.getInstance().microApplicationContext
            .findServiceByInterface<ImageLoaderService>(ImageLoaderService::class.java.name)
    }

    fun loadImageFuture(url: String?, width: Int, height: Int): CompletableFuture<Bitmap?>? {
        val future = CompletableFuture<Bitmap?>()
        if (url.isNullOrBlank()) {
            future.complete(null)
            return future
        }

        // Gives up with a null result if the image has not arrived within 3 seconds.
        val timeOutRunnable = Runnable {
            if (!future.isDone) {
                future.complete(null)
            }
            activeRequests.remove(url)
        }

        handler.postDelayed(timeOutRunnable, 3000)

        val listener = object : ImageLoaderListener {
            override fun onPreLoad(path: String?) {}
            override fun onProgressUpdate(path: String?, progress: Double) {}

            override fun onPostLoad(path: String?, bitmap: Bitmap?) {
                cleanup(url, timeOutRunnable)
                future.complete(bitmap)
            }

            override fun onFailed(path: String?, errorCode: Int, reason: String?) {
                cleanup(url, timeOutRunnable)
                future.complete(null)
            }

            override fun onCancelled(path: String?) {
                cleanup(url, timeOutRunnable)
                future.complete(null)
            }
        }
        // A second request for the same URL replaces the first one's entry, so cancelAllRequests
        // reaches only the latest request for each URL.
        activeRequests[url] = timeOutRunnable to listener

        imageLoaderService?.startLoad("", "", url, listener, width, height)
        return future
    }

    fun cancelAllRequests() {
        activeRequests.forEach { (url, pair) ->
            handler.removeCallbacks(pair.first)
            imageLoaderService?.cancel(url, pair.second)
        }
        activeRequests.clear()
    }

    private fun cleanup(url: String, runnable: Runnable) {
        handler.removeCallbacks(runnable)
        // The identity check stops a late callback from an earlier request with the same URL from
        // removing a newer request's entry.
        if (activeRequests[url]?.first === runnable) {
            activeRequests.remove(url)
        }
    }
}
