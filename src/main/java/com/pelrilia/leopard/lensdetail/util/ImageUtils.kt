/*
 * Loads a remote image into an ImageView through the platform's MultimediaImageService. The two
 * shorter overloads pass no callback, CutScaleType.NONE and non-progressive loading, then delegate
 * to the full overload. The full overload skips blank URLs with a warning. Otherwise it builds
 * display options that show the given drawable while loading, looks up the service and hands off
 * the request tagged "lens-detail".
 */
package com.pelrilia.leopard.lensdetail.util

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
  ExportJarName = "unknown",
  Level = "product",
  Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
object ImageUtils {

  /**
   * Resolved once, when the object is first used, and shared by every call.
   */
  private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ImageUtils")

  fun loadImage(picUrl: String?, defaultDrawable: Drawable?, imageView: ImageView?) {
    loadImage(picUrl, defaultDrawable, imageView, null)
  }

  fun loadImage(
    picUrl: String?,
    defaultDrawable: Drawable?,
    imageView: ImageView?,
    callback: APImageDownLoadCallback?
  ) {
    loadImage(picUrl, defaultDrawable, imageView, callback, CutScaleType.NONE, false)
  }

  fun loadImage(
    picUrl: String?,
    defaultDrawable: Drawable?,
    imageView: ImageView?,
    callback: APImageDownLoadCallback?,
    scaleType: CutScaleType,
    progressive: Boolean
  ) {
    // A null or empty URL returns before any service lookup, so the view keeps its current content
    // and the callback is never invoked.
    if (TextUtils.isEmpty(picUrl)) {
      logger.warn("loadImage, picUrl is empty")
      return
    }
    val options = DisplayImageOptions.Builder().imageScaleType(scaleType).progressive(progressive).showImageOnLoading(defaultDrawable).build()
    // The service is looked up again on every call; the cast throws if the lookup returns null or
    // an object of another type.
    var multimediaImageService = LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface(
      MultimediaImageService::class.java.getName()
    ) as MultimediaImageService
    multimediaImageService.loadImage(picUrl, imageView, options, callback, "lens-detail")
  }
}
