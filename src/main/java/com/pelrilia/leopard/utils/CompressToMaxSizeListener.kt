/*
 * Receives the result of a compress-to-max-size step and shows it in an ImageView by posting a
 * CompressBitmapTask to that view, carrying the original bitmap and the load callback along with
 * it. Every constructor and method first checks the shared static compressRedirect through
 * PatchProxy. When a redirect is installed and the proxy reports the call as supported, the local
 * body is skipped. The companion's deliverBitmap forwards to applyCompressedBitmap, which sets the
 * compressed image on the view before it reports success.
 */
package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.CompressBitmapTask

import android.graphics.Bitmap
import android.widget.ImageView
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class CompressToMaxSizeListener : ImageUtils.OnCompressedListener {
    private val imageView: ImageView?
    private val callback: ImageUtils.ImageLoadCallback
    /**
     * The uncompressed source bitmap. The view shows the compressed copy, but this one is passed
     * through the task and ends up in onLoadSuccess.
     */
    private val bitmap: Bitmap

    constructor(
        imageView: ImageView?,
        callback: ImageUtils.ImageLoadCallback,
        bitmap: Bitmap,
    ) : super() {
        // The static field is copied into a local so that the null check and the proxy call both
        // see the same redirect, even if the field is reassigned meanwhile.
        val redirect = compressRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(imageView, callback, bitmap))
        } else {
            null
        }
        // When a ConstructorCode is returned, the fields come from it rather than from the
        // arguments. Its indices run bitmap, callback, view, which is the reverse of the parameter
        // order. afterSuper is called only after all three vals are assigned.
        if (code != null) {
            this.bitmap = code.getFieldValue(0) as Bitmap
            this.callback = code.getFieldValue(1) as ImageUtils.ImageLoadCallback
            this.imageView = code.getFieldValue(2) as ImageView?
            code.afterSuper(this)
        } else {
            this.imageView = imageView
            this.callback = callback
            this.bitmap = bitmap
        }
    }

    /**
     * A null result is logged and dropped. The view keeps whatever it showed before, and the
     * callback hears of neither success nor failure.
     */
    override fun onCompressed(bitmap: Bitmap?) {
        val redirect = compressRedirect
        if (redirect != null && PatchProxy.proxy(
                bitmap,
                this,
                redirect,
                "2",
                Bitmap::class.java,
                java.lang.Void.TYPE
            ).isSupported
        ) {
            return
        }

        if (bitmap == null) {
            ImageUtils.logger.info("compressBitmapToMaxSize compressedBitmap is null")
            return
        }

        // Show the compressed bitmap on the view's UI thread
        val task = CompressBitmapTask(imageView, bitmap, callback, this.bitmap)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task)
        // A null imageView throws NullPointerException here. post queues the task on the view's UI
        // thread instead of running it on the thread that delivered the compressed bitmap.
        imageView!!.post(task)
    }

    companion object {
        /**
         * This field is shared by every instance and by both static helpers. While it is null,
         * each method runs its own body.
         */
        @JvmField
        var compressRedirect: ChangeQuickRedirect? = null

        /**
         * The argument array lists the four values, then their parameter types, then the Void
         * return type. This lets the redirect intercept id "1" before the call is delegated.
         */
        @JvmStatic
        fun deliverBitmap(
            imageView: ImageView?,
            compressedBitmap: Bitmap,
            callback: ImageUtils.ImageLoadCallback,
            originalBitmap: Bitmap,
        ) {
            val redirect = compressRedirect
            if (redirect != null && PatchProxy.proxy(
                    arrayOf<Any?>(
                        imageView,
                        compressedBitmap,
                        callback,
                        originalBitmap,
                        ImageView::class.java,
                        Bitmap::class.java,
                        ImageUtils.ImageLoadCallback::class.java,
                        Bitmap::class.java,
                        java.lang.Void.TYPE
                    ),
                    null,
                    redirect,
                    "1"
                ).isSupported
            ) {
                return
            }

            applyCompressedBitmap(imageView, compressedBitmap, callback, originalBitmap)
        }

        /**
         * This must run on the UI thread because it touches the view. Success is reported with
         * null in the first slot, where LoadAndCompressListener passes the source file, and with
         * the original bitmap rather than the compressed one.
         */
        @JvmStatic
        fun applyCompressedBitmap(
            imageView: ImageView?,
            compressedBitmap: Bitmap,
            callback: ImageUtils.ImageLoadCallback,
            originalBitmap: Bitmap,
        ) {
            val redirect = compressRedirect
            if (redirect != null && PatchProxy.proxy(
                    arrayOf<Any?>(
                        imageView,
                        compressedBitmap,
                        callback,
                        originalBitmap,
                        ImageView::class.java,
                        Bitmap::class.java,
                        ImageUtils.ImageLoadCallback::class.java,
                        Bitmap::class.java,
                        java.lang.Void.TYPE
                    ), null, redirect, "3"
                ).isSupported
            ) {
                return
            }

            imageView!!.setImageBitmap(compressedBitmap)
            callback.onLoadSuccess(null, originalBitmap)
        }
    }
}
