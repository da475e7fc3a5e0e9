/*
 * Captures through the hidden android.view.RenderNode and ThreadedRenderer APIs, reached by
 * reflection. The companion looks up all needed methods once, when the class is first used. Each
 * instance creates one node sized w by h. beginRecording opens its canvas, endRecording closes the
 * node with that same canvas, and createBitmap renders the node into a hardware bitmap. Calls must
 * follow that order. A lookup failure in the companion surfaces as an error at class
 * initialization.
 */
package com.pelrilia.leopard.chat.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.reflection.HiddenApiBypass
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * 通过反射 android.view.RenderNode 与 android.view.ThreadedRenderer 生成硬件位图。
 *
 * @param w 指定宽度
 * @param h 指定高度
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product", ExportJarName = "api")
class ViewCaptureV26Impl @Throws(IllegalAccessException::class, InvocationTargetException::class) constructor(
    private var w: Int,
    private var h: Int
) : ViewCaptureCompact() {

    companion object {

        /**
         * android.view.RenderNode
         */
        val renderNodeCls: Class<*>

        /**
         * RenderNode#create(String, View)
         */
        val createRenderNodeMethod: Method

        /**
         * RenderNode#start(int, int)
         */
        val startMethod: Method

        /**
         * RenderNode#end(DisplayListCanvas)
         */
        val endMethod: Method

        /**
         * RenderNode#setLeftTopRightBottom(int, int, int, int)
         */
        val setLeftTopRightBottomMethod: Method

        /**
         * ThreadedRenderer#createHardwareBitmap(RenderNode, int, int)
         */
        val createHardwareBitmapMethod: Method

        init {
            // Registers both classes with HiddenApiBypass before any member lookup on them, so it
            // must stay first.
            HiddenApiBypass.addReflectionWhiteListPackage("Landroid/view/ThreadedRenderer;", "Landroid/view/RenderNode;")
            renderNodeCls = Class.forName("android.view.RenderNode")
            createRenderNodeMethod = renderNodeCls.getDeclaredMethod("create", String::class.java, View::class.java)
            // Parameter type lists for start(int, int) and setLeftTopRightBottom(int, int, int,
            // int).
            val twoFloat = arrayOf(Int::class.java, Int::class.java)
            val fourFloat = arrayOf(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
            startMethod = renderNodeCls.getDeclaredMethod("start", *twoFloat)
            // end takes a DisplayListCanvas, so that class must exist at runtime or initialization
            // fails with ClassNotFoundException.
            endMethod = renderNodeCls.getDeclaredMethod("end", Class.forName("android.view.DisplayListCanvas"))
            setLeftTopRightBottomMethod = renderNodeCls.getDeclaredMethod("setLeftTopRightBottom", *fourFloat)
            createHardwareBitmapMethod = Class.forName("android.view.ThreadedRenderer")
                .getDeclaredMethod("createHardwareBitmap", *arrayOf(renderNodeCls, Int::class.java, Int::class.java))
        }
    }

    /**
     * Static create, so the receiver is null; no owning view is passed.
     */
    private var renderNode: Any = createRenderNodeMethod.invoke(null, "ViewCapture", null) as Any
    private var canvas: Canvas? = null

    init {
        // Places the node at the origin with the capture size: w=200, h=100 gives bounds
        // 0,0,200,100, matching the size later passed to createHardwareBitmap.
        setLeftTopRightBottomMethod.invoke(renderNode, 0, 0, w, h)
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun beginRecording(): Canvas {
        // Kept so endRecording can hand the same canvas back to end.
        canvas = startMethod.invoke(renderNode, w, h) as Canvas
        return canvas!!
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun createBitmap(): Bitmap {
        // Static call that renders the recorded node at w by h; the node's recording must be ended
        // first.
        return createHardwareBitmapMethod.invoke(null, renderNode, w, h) as Bitmap
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun endRecording() {
        // Passes null if beginRecording was never called.
        endMethod.invoke(renderNode, canvas)
    }
}
