/*
 * Receives a compressed bitmap that was produced from a file, and posts a LoadAndCompressTask to
 * the target ImageView to show it. The file, the optional original bitmap and the load callback
 * travel with that task. Each constructor and method first checks the static
 * loadAndCompressRedirect through PatchProxy and skips its body when the proxy reports the call as
 * supported. deliverBitmapWithFile forwards to applyBitmapWithFile, which updates the view and
 * then passes the file and original bitmap to onLoadSuccess.
 */
package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.LoadAndCompressTask

import android.graphics.Bitmap
import android.widget.ImageView
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import java.io.File

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class LoadAndCompressListener : ImageUtils.OnCompressedListener {
    private val imageView: ImageView?
    private val callback: ImageUtils.ImageLoadCallback
    /**
     * The source file of the image. It reaches onLoadSuccess as that callback's first argument.
     */
    private val file: File
    /**
     * This is nullable here, but applyBitmapWithFile asserts it is non-null before handing it to
     * onLoadSuccess.
     */
    private val bitmap: Bitmap?

    constructor(
        imageView: ImageView?,
        callback: ImageUtils.ImageLoadCallback,
        file: File,
        bitmap: Bitmap?,
    ) : super() {
        val redirect = loadAndCompressRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(imageView, callback, file, bitmap))
        } else {
            null
        }
        // When a ConstructorCode is returned, its values are read in the order bitmap, callback,
        // file, view, which reverses the parameter list. All four vals are set before afterSuper
        // runs.
        if (code != null) {
            this.bitmap = code.getFieldValue(0) as Bitmap?
            this.callback = code.getFieldValue(1) as ImageUtils.ImageLoadCallback
            this.file = code.getFieldValue(2) as File
            this.imageView = code.getFieldValue(3) as ImageView?
            code.afterSuper(this)
        } else {
            this.imageView = imageView
            this.callback = callback
            this.file = file
            this.bitmap = bitmap
        }
    }

    /**
     * This is the result handler for the compression step. The bitmap parameter is the compressed
     * output, while this.bitmap is the original kept from construction.
     */
    override fun onCompressed(bitmap: Bitmap?) {
        val redirect = loadAndCompressRedirect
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

        // Unlike CompressToMaxSizeListener, a null result is dropped here without logging. Neither
        // the view nor the callback is told about it.
        if (bitmap != null) {
            // Show the compressed bitmap on the view's UI thread
            val task = LoadAndCompressTask(imageView, bitmap, callback, file, this.bitmap)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task)
            // A null imageView throws NullPointerException here. The task runs later on the view's
            // UI thread, not on the calling thread.
            imageView!!.post(task)
        }
    }

    companion object {
        /**
         * This one field governs the constructor, onCompressed and both companion helpers, under
         * ids "0" to "3".
         */
        @JvmField
        var loadAndCompressRedirect: ChangeQuickRedirect? = null

        /**
         * The redirect may take id "1" first. The argument array lists the five values, then their
         * five types, then the Void return type.
         */
        @JvmStatic
        fun deliverBitmapWithFile(
            imageView: ImageView?,
            compressedBitmap: Bitmap,
            callback: ImageUtils.ImageLoadCallback,
            file: File,
            originalBitmap: Bitmap?,
        ) {
            val redirect = loadAndCompressRedirect
            if (redirect != null && PatchProxy.proxy(
                    arrayOf<Any?>(
                        imageView,
                        compressedBitmap,
                        callback,
                        file,
                        originalBitmap,
                        ImageView::class.java,
                        Bitmap::class.java,
                        ImageUtils.ImageLoadCallback::class.java,
                        File::class.java,
                        Bitmap::class.java,
                        java.lang.Void.TYPE
                    ), null, redirect, "1"
                ).isSupported
            ) {
                return
            }

            applyBitmapWithFile(imageView, compressedBitmap, callback, file, originalBitmap)
        }

        @JvmStatic
        fun applyBitmapWithFile(
            imageView: ImageView?,
            compressedBitmap: Bitmap,
            callback: ImageUtils.ImageLoadCallback,
            file: File,
            originalBitmap: Bitmap?,
        ) {
            val redirect = loadAndCompressRedirect
            if (redirect != null && PatchProxy.proxy(
                    arrayOf<Any?>(
                        imageView,
                        compressedBitmap,
                        callback,
                        file,
                        originalBitmap,
                        ImageView::class.java,
                        Bitmap::class.java,
                        ImageUtils.ImageLoadCallback::class.java,
                        File::class.java,
                        Bitmap::class.java,
                        java.lang.Void.TYPE
                    ), null, redirect, "3"
                ).isSupported
            ) {
                return
            }

            // The view is updated before the callback. With a null view the first line throws and
            // nothing is reported. With a null originalBitmap the second line throws after the
            // view already shows the compressed image.
            imageView!!.setImageBitmap(compressedBitmap)
            callback.onLoadSuccess(file, originalBitmap!!)
        }
    }
}
