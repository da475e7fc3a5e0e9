/*
 * Shows a full-screen, frameless loading dialog whose background is a captured bitmap. showDialog
 * stores the bitmap and shows the dialog. initView wraps the bitmap in a BitmapDrawable held in a
 * Ref.ObjectRef and posts LoadingDialogDismissTask on the root view with that holder.
 * fillBackground, reachable through the static applyBackground, may swap in a taller copy of the
 * bitmap before setting it as the root view's background.
 */
package com.pelrilia.leopard.chat.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.screenshot.LoadingDialogDismissTask
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.jvm.internal.Ref

/**
 * PixelCopy截屏时的loading
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PixelCopyLoadingDialog() : BaseDialog() {

    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("PixelCopyLoadingDialog")

    var bitmap: Bitmap? = null

    var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            if (dialog.window != null) {
                dialog.window!!.run {
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    decorView.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                    setWindowAnimations(0)
                }
                dialog.setCanceledOnTouchOutside(false)
                // Together with setCanceledOnTouchOutside(false), neither an outside touch nor the
                // back key can dismiss the loading.
                dialog.setCancelable(false)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.biz_cancel_loading_pixelcopy_dialog
    }

    override fun initView(view: View) {
        rootView = view.findViewById(R.id.fl_loading_root)

        //给总父布局换上真实背景（底部留白处理）
        val bg = Ref.ObjectRef<Drawable>()
        bg.element = BitmapDrawable(resources, bitmap)
        // Posting defers the task to the root view's message queue, so it runs only after initView
        // has returned.
        rootView?.post(LoadingDialogDismissTask(this, bg))
    }

    private fun fillBackground(bg: Ref.ObjectRef<Drawable>) {
        // 真实渲染背景，背景不足时做补偿
        if (bitmap != null && rootView != null) {
            val bitmapHeight = bitmap!!.height
            val rootViewHeight = rootView!!.height
            logger.info("bitmap height: ${bitmap!!.height}, rootView height: ${rootView!!.height}")
            // Padding happens only when the bitmap is shorter than the root view; for example, a
            // bitmap 2000 high in a root view 2340 high gives an offset of 340.
            if (bitmapHeight < rootViewHeight) {
                val offset = rootViewHeight - bitmapHeight
                try {
                    // The new bitmap keeps the original width but takes the root height, so a
                    // 1080x2000 capture becomes 1080x2340.
                    val newBp = Bitmap.createBitmap(bitmap!!.width, rootViewHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(newBp)
                    val paint = Paint().apply { color = 0 }
                    canvas.drawRect(0f, 0f, newBp.width.toFloat(), newBp.height.toFloat(), paint)
                    // Drawing at y=offset aligns the capture with the bottom edge and leaves the
                    // top offset rows in color 0, which is fully transparent.
                    canvas.drawBitmap(bitmap!!, 0f, offset.toFloat(), null)
                    bg.element = BitmapDrawable(resources, newBp)
                } catch (e: Exception) {
                    // On failure the holder keeps the unpadded drawable that initView created.
                    logger.error("PixelCopyLoadingDialog initView error", e)
                }
            }
        }
        rootView!!.background = bg.element
    }

    fun showDialog(activity: FragmentActivity, b: Bitmap) {
        // This must be set before show, since initView builds the background drawable from this
        // field.
        bitmap = b
        show(activity)
    }

    companion object {
        /**
         * The unchecked cast lets callers pass a star-projected holder, but its element must be a
         * Drawable.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun applyBackground(dialog: PixelCopyLoadingDialog, bg: Ref.ObjectRef<*>) = dialog.fillBackground(bg as Ref.ObjectRef<Drawable>)
    }
}
