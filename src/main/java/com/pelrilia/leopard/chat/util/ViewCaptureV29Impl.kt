/*
 * Captures through android.graphics.RenderNode using helper objects that create, position, begin
 * and end the node. HardwareRenderer.createHardwareBitmap is looked up by reflection once in the
 * companion. The flow matches the other variants: position the node at construction, record on the
 * returned canvas, end recording, then render the node to a hardware bitmap of w by h.
 */
package com.pelrilia.leopard.chat.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RenderNode
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.capture.RenderNodeBeginRecording
import com.pelrilia.leopard.capture.RenderNodeClassHelper
import com.pelrilia.leopard.capture.RenderNodeEndRecording
import com.pelrilia.leopard.capture.RenderNodeFactory
import com.pelrilia.leopard.capture.RenderNodeUtils
import com.pelrilia.leopard.infra.compat.reflection.HiddenApiBypass
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * @param w 指定宽度
 * @param h 指定高度
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product", ExportJarName = "api")
class ViewCaptureV29Impl(
    private var w: Int,
    private var h: Int
) : ViewCaptureCompact() {

    companion object {

        /**
         * android.graphics.HardwareRenderer
         */
        val clazz: Class<*>

        /**
         * HardwareRenderer#createHardwareBitmap(RenderNode, int, int)
         */
        val method: Method

        init {
            HiddenApiBypass.addReflectionWhiteListPackage("Landroid/graphics/HardwareRenderer;")
            clazz = Class.forName("android.graphics.HardwareRenderer")
            // The RenderNode type comes from RenderNodeClassHelper and must match the declared
            // signature, or getDeclaredMethod throws NoSuchMethodException during class
            // initialization.
            val types = arrayOf(RenderNodeClassHelper.getRenderNodeClass(), Int::class.java, Int::class.java)
            method = clazz.getDeclaredMethod("createHardwareBitmap", *types)
        }
    }

    private var renderNode: RenderNode = RenderNodeFactory.create("ViewCapture")

    init {
        // Bounds 0,0,w,h keep the node's size equal to the bitmap size requested in createBitmap.
        RenderNodeUtils.setPosition(renderNode, 0, 0, w, h)
    }

    override fun beginRecording(): Canvas {
        return RenderNodeBeginRecording.beginRecording(renderNode, w, h)
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun createBitmap(): Bitmap {
        // Static method, so the receiver is null; call only after endRecording.
        return method.invoke(null, renderNode, w, h) as Bitmap
    }

    override fun endRecording() {
        RenderNodeEndRecording.endRecording(renderNode)
    }
}
