/*
 * Captures by drawing straight into a software bitmap of the fixed width, height and config, so
 * the canvas writes pixels directly and there is no separate recording to close.
 */
package com.pelrilia.leopard.chat.util

import android.graphics.Bitmap
import android.graphics.Canvas
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 直接在软件 Bitmap 上绘制的实现。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product", ExportJarName = "api")
class ViewCaptureV19Impl(
    private var w: Int,
    private var h: Int,
    private var config: Bitmap.Config
) : ViewCaptureCompact() {

    private var bitmap: Bitmap? = null

    override fun beginRecording(): Canvas {
        // Each call allocates a fresh bitmap, replacing any earlier one.
        bitmap = Bitmap.createBitmap(w, h, config)
        return Canvas(bitmap!!)
    }

    override fun createBitmap(): Bitmap {
        // Throws NullPointerException if beginRecording has not run first.
        return bitmap!!
    }

    /**
     * Nothing to finish, since drawing already landed in the bitmap.
     */
    override fun endRecording() {
    }

}
