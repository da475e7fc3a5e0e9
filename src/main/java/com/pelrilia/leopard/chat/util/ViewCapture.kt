/*
 * Captures an Android View's drawing into bitmaps, through an asynchronous path that hands its
 * result to a callback posted on a Handler and a synchronous path that returns the bitmap
 * directly. Both read a config switch and the SDK level to choose between plain software drawing
 * onto a Canvas and a recording canvas obtained from create(). The asynchronous path splits views
 * taller than the canvas's maximum bitmap height into stacked segments, which are then delivered
 * as one bitmap or handed to an IO task along with the handler and callback. The companion holds
 * the static helpers for those posted steps, including assembleBitmap, which stitches segments
 * back together.
 */
package com.pelrilia.leopard.chat.util

import kotlin.jvm.internal.Ref
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.capture.ViewCaptureCallbackRunnable
import com.pelrilia.leopard.capture.ViewCaptureListRunnable
import com.pelrilia.leopard.capture.ViewCaptureRunnable
import com.pelrilia.leopard.capture.ViewCaptureRunnable2
import com.pelrilia.leopard.capture.ViewCaptureSaveRunnable
import com.pelrilia.leopard.capture.ViewCaptureTaskRunnable
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import kotlin.math.floor
import kotlin.math.min

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class ViewCapture {
    /**
     * Resolved once per instance from the global service registry; the companion's assembleBitmap
     * also logs through it via the instance it is passed.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ViewCapture")

    private val taskExecutor: TaskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    /**
     * Never returns a bitmap itself; every branch ends by posting to handler (main looper by
     * default) or by starting the IO task, so the callback runs later.
     */
    fun capture(view: View, callback: (Bitmap?) -> Unit, handler: Handler = Handler(Looper.getMainLooper()), config: Bitmap.Config = Bitmap.Config.ARGB_8888) {
        val viewW = view.width
        val viewH = view.height

        logger.info("capture view size: $viewW x $viewH")
        if (viewW <= 0 || viewH <= 0) {
            logger.warn("illegal view size: $viewW x $viewH")
            // A zero-sized view gets no bitmap at all; only the callback is posted.
            handler.post(ViewCaptureCallbackRunnable(callback))
            return
        }

        // The switch is read with true as the passed default, and turning it off forces the
        // software branch below even on newer SDKs.
        val enable = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
            ConfigConst.LEOPARD_VIEW_CAPTURE_ENABLE,
            true
        )
        if (!enable)
            logger.info("hardware view capture disabled")

        if (!enable || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // A Ref holder is used so the posted runnable sees whatever bitmap was assigned, which
            // stays null if createBitmap itself threw.
            val bitmap = Ref.ObjectRef<Bitmap?>()
            try {
                bitmap.element = Bitmap.createBitmap(viewW, viewH, config)
                view.draw(Canvas(bitmap.element!!))
            } catch (ex: Exception) {
                logger.error("capture err:$ex")
            }

            handler.post(ViewCaptureRunnable2(callback, bitmap))
        } else {
            val bitmaps = mutableListOf<Bitmap>()

            try {
                //超大长图分批绘制
                val maxHeight = create(1, 1).beginRecording().maximumBitmapHeight
                var offset = 0
                while (offset < viewH) {
                    val segmentH = min(maxHeight, viewH - offset)
                    create(viewW, segmentH).run {
                        with(beginRecording()) {
                            // Shifting up by offset brings the band starting at that y to the
                            // canvas origin, so only that slice lands inside the segment's bounds.
                            translate(0f, -offset.toFloat())
                            view.draw(this)
                        }

                        endRecording()
                        logger.info("before call createBitmap:$viewW x $segmentH")
                        bitmaps.add(createBitmap())
                        logger.info("after call createBitmap")
                    }

                    offset += segmentH
                }
            } catch (ex: Exception) {
                logger.error("capture failed:$ex")

                bitmaps.forEach {
                    it.recycle()
                }

                handler.post(ViewCaptureSaveRunnable(callback))
                return
            }

            // A single segment needs no merge and is posted as is; several go off the calling
            // thread along with this instance, the handler and the callback.
            if (bitmaps.size == 1) {
                //绘制结果是单个bitmap，直接回调
                handler.post(ViewCaptureListRunnable(callback, bitmaps))
            } else {
                //分批绘制情况，在子线程合并
                taskExecutor.with(TaskType.IO).execute(ViewCaptureRunnable(bitmaps, viewW, config, this, handler, callback))
            }
        }
    }

    /**
     * 同一帧里同步创建指定分辨率的截图
     *
     * @param expectWidth 宽度约束
     * @return bitmap
     **/
    fun capture(view: View, expectWidth: Int = view.width, fallback: Boolean = true, isSupportAlpha: Boolean = false): Bitmap? {
        // Synchronous variant: the caller gets the bitmap, or null, in the same call, with no
        // handler involved.
        val viewW = view.width
        val viewH = view.height
        var expectWidth = expectWidth

        logger.info("capture view size: $viewW x $viewH")
        if (viewW <= 0 || viewH <= 0) {
            logger.warn("illegal view size: $viewW x $viewH")
            return null
        }

        // Clamps the requested width into 1..viewW, so this method only ever scales down or keeps
        // the original size.
        if (expectWidth > viewW || expectWidth <= 0) {
            logger.info("expectWidth illegal, set to viewW: $expectWidth")
            expectWidth = viewW
        }

        val enable = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
            ConfigConst.LEOPARD_VIEW_CAPTURE_ENABLE,
            true
        )

        if (!enable)
            logger.info("hardware view capture disabled")

        if (!enable || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return if (fallback)
                softDrawBitmap(viewW, viewH, expectWidth, isSupportAlpha, view)
            else null
        } else {
            try {
                val maxHeight = create(1, 1).beginRecording().maximumBitmapHeight
                logger.info("max texture size:$maxHeight")
                // The recording path is used only when the maximum height exceeds both view
                // dimensions; otherwise it just logs and falls through to the software fallback
                // after the try.
                if (maxHeight > viewH && maxHeight > viewW) {
                    // Width and height share one factor so the aspect ratio is kept; e.g. viewW
                    // 1080, expectWidth 540, viewH 2001 gives scale 0.5, a 540 x 1000 target after
                    // floor.
                    val scale = expectWidth.toFloat() / viewW.toFloat()
                    val scaleW = floor(viewW.toFloat() * scale).toInt()
                    val scaleH = floor(viewH.toFloat() * scale).toInt()
                    return create(scaleW, scaleH).let {
                        with(it.beginRecording()) {
                            //保持宽高比，按照指定宽度生成bitmap
                            this.scale(scale, scale)
                            view.draw(this)
                        }

                        it.endRecording()
                        logger.info("before call createBitmap:$viewW x $viewH")
                        it.createBitmap()
                            .also {
                                logger.info("after call createBitmap, bitmap size:${it.width} x ${it.height}")
                            }
                    }
                } else {
                    logger.info("view to large")
                }
            } catch (ex: Exception) {
                logger.error("hardware capture failed:$ex")
            }

            // Reached after the too-large case or an exception; with fallback false the caller
            // receives null instead of a software capture.
            return if (fallback)
                softDrawBitmap(viewW, viewH, expectWidth, isSupportAlpha, view)
            else null
        }
    }

    /**
     * Draws the view onto a plain software Canvas scaled by expectWidth / viewW; the bitmap size
     * uses the same floored products as the synchronous recording path.
     */
    fun softDrawBitmap(
        viewW: Int,
        viewH: Int,
        expectWidth: Int,
        isSupportAlpha: Boolean,
        view: View
    ): Bitmap? {
        logger.info("fallback to soft canvas view size: $viewW x $viewH expectWidth: $expectWidth isSupportAlpha: $isSupportAlpha")

        val expectWidthFloat = expectWidth.toFloat()
        val viewWidth = viewW.toFloat()
        val viewHeight = viewH.toFloat()
        val scale = expectWidthFloat / viewWidth

        // keeps the created bitmap so a failed draw still returns it
        var bitmap: Bitmap? = null
        return try {
            // Without alpha the cheaper RGB_565 format is used, and the canvas is first filled
            // with COLOR_BG_PRIMARY so areas the view leaves undrawn get that color.
            val configType = if (isSupportAlpha) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            Bitmap.createBitmap(kotlin.math.floor(viewWidth * scale).toFloat().toInt(), kotlin.math.floor(viewHeight * scale).toFloat().toInt(), configType).also {
                bitmap = it
                logger.info("bitmap size:${it.width} x ${it.height}")

                val canvas = Canvas(it)
                canvas.scale(scale, scale)
                if(!isSupportAlpha) {
                    canvas.drawColor(ColorToken.COLOR_BG_PRIMARY.color)
                }
                view.draw(canvas)
            }
        } catch (ex: Exception) {
            logger.error("soft capture err:$ex")

            // Null if createBitmap threw; otherwise the allocated bitmap, possibly only partly
            // drawn.
            bitmap
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    companion object {
        // Entries of the capture/ pieces (the posted callbacks and the IO merge).
        @JvmStatic
        fun deliverEmpty(callback: (Bitmap?) -> Unit) = callback(null)

        @JvmStatic
        fun deliverNull(callback: (Bitmap?) -> Unit) = callback(null)

        /**
         * Reads index 0, so the list must hold at least one bitmap.
         */
        @JvmStatic
        fun deliverFirst(callback: (Bitmap?) -> Unit, bitmaps: List<Bitmap>) = callback(bitmaps[0])

        /**
         * The unchecked cast lets a callback typed with a non-null Bitmap receive the Ref's
         * element, which may be null.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun deliverBitmap(callback: (Bitmap) -> Unit, bitmap: Ref.ObjectRef<Bitmap?>) = (callback as (Bitmap?) -> Unit)(bitmap.element)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun deliverRef(callback: (Bitmap) -> Unit, result: Ref.ObjectRef<Bitmap?>) = (callback as (Bitmap?) -> Unit)(result.element)

        /** Merges the segments on the IO thread into one bitmap of width viewW. */
        @JvmStatic
        fun assembleBitmap(views: List<Bitmap>, viewW: Int, config: Bitmap.Config, capture: ViewCapture, handler: Handler, callback: (Bitmap?) -> Unit) {
            // The result height is the sum of all segment heights, and the width is viewW for
            // every segment.
            val totalHeight = views.sumOf {
                it.height
            }

            val result = Ref.ObjectRef<Bitmap?>()
            try {
                result.element = Bitmap.createBitmap(viewW, totalHeight, config)
                val canvas = Canvas(result.element!!)
                val paint = Paint()

                views.forEach {
                    // Each segment is drawn through a mutable ARGB_8888 copy; both the copy and
                    // the source are recycled right after drawing, so the input list cannot be
                    // reused once this returns.
                    val itCpy = it.copy(Bitmap.Config.ARGB_8888, true)
                    canvas.drawBitmap(itCpy, 0f, 0f, paint)//pdt-disable-line

                    itCpy.recycle()
                    it.recycle()

                    // Moving the canvas down by the drawn segment's height stacks the next segment
                    // directly beneath it, which is why every draw uses 0, 0.
                    canvas.translate(0f, it.height.toFloat())
                }
            } catch (ex: Exception) {
                capture.logger.error("assemble bitmap failed:$ex")

                // On failure the partial result is recycled and cleared, so the posted step sees
                // null rather than a half-built bitmap.
                result.element?.recycle()
                result.element = null
            }
            handler.post(ViewCaptureTaskRunnable(callback, result))
        }

        /**
         * Picks an implementation by SDK level, Q and up first, then O and up, else the oldest
         * one; config is passed only to the oldest implementation.
         */
        fun create(width: Int, height: Int, config: Bitmap.Config = Bitmap.Config.ARGB_8888): ViewCaptureCompact {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> ViewCaptureV29Impl(width, height)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> ViewCaptureV26Impl(width, height)
                else -> ViewCaptureV19Impl(width, height, config)
            }
        }

        /**
         * 复制硬上屏bitmap为可写soft bitemap
         * @param bitmap 原始硬件bitmap
         * @param config 转换后bitmap的配置
         **/
        fun createSoftBitmap(bitmap: Bitmap, config: Bitmap.Config): Bitmap? {
            // The true flag asks copy for a mutable bitmap in the given config.
            return bitmap.copy(config, true)
        }
    }
}
