/*
 * A drawable that shows one fixed error-card icon, decoded from resources the first time bounds
 * are set and then drawn at a fixed dp size in the centre of those bounds. Nothing is drawn until
 * the decode succeeds. setBounds does the decoding and positions iconRect. draw only blits the
 * bitmap into iconRect. Alpha and colour filter are stored on the shared paint, so they apply to
 * every later draw.
 */
package com.pelrilia.leopard.flashApp.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    ExportJarName = "api",
    Product = "默认业务"
)
class AppCardBackgroundDrawable(private val context: Context) : Drawable() {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("AppCardBackgroundDrawable")
    private var bitmap: Bitmap? = null
    private val paint = Paint()
    /**
     * Copy of the last bounds passed to setBounds, used only to centre the icon.
     */
    private val bounds = Rect()
    /**
     * Destination rect for the icon. It is sized to 49x52 dp once the bitmap decodes, then moved,
     * never resized, on each setBounds.
     */
    private val iconRect = Rect()


    override fun draw(canvas: Canvas) {
        bitmap?.let {
            // A null source rect scales the whole bitmap into iconRect, so the decoded pixel size
            // of the resource does not change the drawn size.
            canvas.drawBitmap(it, null, iconRect, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }


    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        bounds.set(left, top, right, bottom)

        try {
            // Decoding runs only while bitmap is null. A null or zero-sized result leaves it null,
            // so the next setBounds tries again.
            if (bitmap == null) {
                val bm = BitmapFactory.decodeResource(context.resources,
                    R.drawable.icon_flash_app_error_card
                )
                if (bm != null && bm.width > 0 && bm.height > 0) {
                    bitmap = bm
                    iconRect.set(0, 0, dp2px(49), dp2px(52))
                }
            }
            // For example, if the bounds are (0,0,300,200) and dp2px gives 147 and 156, the left
            // edge is (300-147)/2 = 76.5, truncated to 76, and the top is (200-156)/2 = 22.
            bitmap?.let {
                // Center the icon inside the current bounds
                iconRect.offsetTo(
                    (bounds.left + (bounds.width() - iconRect.width()) / 2f).toInt(),
                    (bounds.top + (bounds.height() - iconRect.height()) / 2f).toInt()
                )
            }
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so the super.setBounds and bounds update
            // made above still stand.
            logger.error("setBounds, error", e)
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        // Reported as translucent because the icon covers only part of the bounds.
        return PixelFormat.TRANSLUCENT
    }
}
