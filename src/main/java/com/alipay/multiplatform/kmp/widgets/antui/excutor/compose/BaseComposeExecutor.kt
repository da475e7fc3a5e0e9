/*
 * Gives fixed platform defaults for the ComposeExecutor contract: no composable config, an empty
 * safe-area rectangle, a zero screen size, an empty app id, and emotion data that echoes the key
 * with a false flag. Every member except PredictiveBackHandler first asks PatchProxy through the
 * shared changeQuickRedirect and returns the proxied result when it is supported. On the fallback
 * path the two Unit-returning members, reportAverage and setTextDrawStarted, do nothing.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.compose

import androidx.compose.runtime.Composable
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.flow.Flow

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BaseComposeExecutor() : ComposeExecutor {
    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    /**
     * Returns null rather than a default ComposableConfig, so constructor defaults such as
     * periodTime 10 never reach callers through this executor's fallback.
     */
    override fun getComposableConfig(): ComposableConfig? {
          val redirect = changeQuickRedirect
          if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "3", ComposableConfig::class.java)
            if (result.isSupported) {
              return result.result as ComposableConfig?
            }
          }
          return null
        }

    /**
     * Composes nothing and never invokes onBack, so no Flow of BackEventCompat samples is produced
     * on this path.
     */
    @Composable
    override fun PredictiveBackHandler(enabled: Boolean, onBack: suspend (Flow<BackEventCompat>) -> Unit): Unit {
    }

    /**
     * An empty rectangle at the origin.
     */
    override fun calcSafeAreaPlatform(): Rect {
          val redirect = changeQuickRedirect
          if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "2", Rect::class.java)
            if (result.isSupported) {
              return result.result as Rect
            }
          }
          return Rect(Offset(0.0f, 0.0f), Size(0.0f, 0.0f))
        }

    /**
     * The key is passed through unchanged; for "smile" the fallback yields EmotionData("smile",
     * false).
     */
    override fun getEmotionData(emojiKey: String): EmotionData {
      val redirect = changeQuickRedirect
      if (redirect != null) {
        val result = PatchProxy.proxy(emojiKey, this, redirect, "4", String::class.java, EmotionData::class.java)
        if (result.isSupported) {
          return result.result as EmotionData
        }
      }
      return EmotionData(emojiKey, false)
    }

    /**
     * Both dimensions are Float zeros, so a caller dividing by this width or height gets Infinity
     * or NaN rather than an exception.
     */
    override fun getScreenSizePlatform(): Size {
          val redirect = changeQuickRedirect
          if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "5", Size::class.java)
            if (result.isSupported) {
              return result.result as Size
            }
          }
          return Size(0.0f, 0.0f)
        }

    override fun getTopApplicationAppId(): String {
          val redirect = changeQuickRedirect
          if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "6", String::class.java)
            if (result.isSupported) {
              return result.result as String
            }
          }
          return ""
        }

    override fun reportAverage(
      code: String,
      avg: Float,
      dimensionInfo: Map<String, Any>?
    ): Unit {
      val redirect = changeQuickRedirect
      if (redirect != null) {
        // The proxy array lists the three arguments, then their parameter classes in the same
        // order, then Void.TYPE for the Unit return; a null dimensionInfo is passed as is.
        val result = PatchProxy.proxy(arrayOf<Any?>(code, avg, dimensionInfo, String::class.java, Float::class.javaPrimitiveType, Map::class.java, Void.TYPE), this, redirect, "7")
        if (result.isSupported) {
          return
        }
      }
    }

    override fun setTextDrawStarted(textDrawStarted: Boolean): Unit {
      val redirect = changeQuickRedirect
      if (redirect != null) {
        // The Boolean is boxed as the first proxy argument; without a supported result the flag is
        // dropped, since nothing here stores it.
        val result = PatchProxy.proxy(textDrawStarted, this, redirect, "8", Boolean::class.javaPrimitiveType, Void.TYPE)
        if (result.isSupported) {
          return
        }
      }
    }

    companion object {
        // Patch redirect; when set, members defer to PatchProxy
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
