/*
 * Defines the three-step capture contract that the V19, V26 and V29 variants implement, letting
 * callers draw a view without knowing which drawing backend is used. Every step may throw the two
 * reflection exceptions, so callers must handle them even for implementations that use no
 * reflection.
 */
package com.pelrilia.leopard.chat.util

import android.graphics.Bitmap
import android.graphics.Canvas
import com.alipay.mobile.framework.MpaasClassInfo
import java.lang.reflect.InvocationTargetException

/**
 * 视图截取的兼容抽象：在 [beginRecording] 返回的画布上绘制，
 * 调用 [endRecording] 结束录制后通过 [createBitmap] 获取位图。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product", ExportJarName = "api")
abstract class ViewCaptureCompact {

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    abstract fun beginRecording(): Canvas

    /**
     * Only meaningful after endRecording; implementations read the finished drawing here rather
     * than during recording.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    abstract fun createBitmap(): Bitmap

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    abstract fun endRecording()

}
