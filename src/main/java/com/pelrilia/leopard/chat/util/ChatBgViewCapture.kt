/*
 * Picks one ViewCaptureCompact implementation when the object is built and forwards every
 * beginRecording, createBitmap and endRecording call to it, logging before and after each call.
 * The config switch and the device API level decide which implementation is used. Apart from that
 * implementation and a tagged logger, the wrapper keeps no state of its own.
 */
package com.pelrilia.leopard.chat.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
class ChatBgViewCapture(width: Int, height: Int, config: Bitmap.Config = Bitmap.Config.ARGB_8888) {

  companion object {
    /**
     * Example: with the switch on, API 30 gets ViewCaptureV29Impl, API 28 gets ViewCaptureV26Impl
     * and API 24 gets ViewCaptureV19Impl. The config argument only reaches the V19 implementation;
     * the other two are built from the size alone.
     */
    fun create(width: Int, height: Int, config: Bitmap.Config = Bitmap.Config.ARGB_8888): ViewCaptureCompact {
      // True is passed as the fallback value, so the newer implementations are allowed unless the
      // switch is explicitly turned off.
      val enableConfig =
        (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigBoolean(
          ConfigConst.LEOPARD_BG_CAMERA_CAPTURE_ENABLE, true)
      // With the switch off, the V19 implementation is used on every API level
      if (!enableConfig) {
        return ViewCaptureV19Impl(width, height, config)
      }
      return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> ViewCaptureV29Impl(width, height)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> ViewCaptureV26Impl(width, height)
        else -> ViewCaptureV19Impl(width, height, config)
      }
    }

    /**
     * Bitmap.copy with isMutable true returns a new mutable bitmap in the requested config, or
     * null when that conversion is not supported.
     */
    fun createSoftBitmap(bitmap: Bitmap, config: Bitmap.Config): Bitmap? {
      return bitmap.copy(config, true)
    }
  }

  private var logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("ViewCapture")
  private val viewCaptureCompact: ViewCaptureCompact

  init {
    logger.info("before create ViewCapture")
    // The implementation is chosen once here and kept for the life of this object, so later
    // changes to the config switch do not affect it.
    viewCaptureCompact = create(width, height, config)
    logger.info("after create ViewCapture")
  }

  fun beginRecording(): Canvas {
    logger.info("before call beginRecording")
    val canvas = viewCaptureCompact.beginRecording()
    logger.info("after call beginRecording")
    return canvas
  }

  fun createBitmap(): Bitmap {
    logger.error("before call createBitmap")
    val createBitmap = viewCaptureCompact.createBitmap()
    logger.error("after call createBitmap")
    return createBitmap
  }

  fun endRecording() {
    logger.info("before call endRecording")
    viewCaptureCompact.endRecording()
    logger.info("after call endRecording")
  }
}
