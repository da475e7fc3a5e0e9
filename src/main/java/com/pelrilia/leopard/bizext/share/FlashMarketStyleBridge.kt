/*
 * Styles buttons and text views through FlashMarketStyleHelper using reflection, so each call
 * works with whichever method version the helper offers. Both public calls get the helper object
 * from helperInstance, then use findMethod to pick the first matching name. Any reflective failure
 * is caught, so a text view gets plain text and a button is left unchanged.
 */
package com.pelrilia.leopard.bizext.share

import android.view.View
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashMarketStyleHelper

import java.lang.reflect.Method

/**
 * Applies the market style of [FlashMarketStyleHelper] through reflection, trying the
 * newest helper method first and falling back to older ones.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object FlashMarketStyleBridge {

  private const val HELPER_CLASS =
    "com.pelrilia.leopard.appwall.config.FlashMarketStyleHelper"

  fun applyButtonMarketStyle(
    cornerRadius: Float,
    targetView: View,
    alpha: Float? = null,
  ) {
    try {
      val helper = helperInstance()
      val cls = helper.javaClass
      // Float::class.java is the primitive float and java.lang.Float the boxed one, so a null
      // alpha can be passed. Both names are tried in this three-argument form before either is
      // tried in the two-argument form.
      val m = findMethod(
        cls,
        BUTTON_METHOD_NAMES,
        Float::class.java,
        View::class.java,
        java.lang.Float::class.java,
      )
      if (m != null) {
        m.invoke(helper, cornerRadius, targetView, alpha)
        return
      }
      val m2 = findMethod(
        cls,
        BUTTON_METHOD_NAMES,
        Float::class.java,
        View::class.java,
      )
      // Reached only when no three-argument method exists, so alpha is dropped.
      m2?.invoke(helper, cornerRadius, targetView)
    } catch (_: Throwable) {
      // Failures are ignored; the view keeps its current style.
    }
  }

  fun applyTextMarketStyle(targetView: TextView, text: String) {
    // This is false when no method is found or the call throws, including exceptions raised inside
    // the helper.
    val applied = try {
      val helper = helperInstance()
      val cls = helper.javaClass
      val m = findMethod(
        cls,
        TEXT_METHOD_NAMES,
        TextView::class.java,
        String::class.java,
      )
      if (m != null) {
        m.invoke(helper, targetView, text)
        true
      } else {
        false
      }
    } catch (_: Throwable) {
      false
    }
    // Fall back to plain text when the helper could not style it.
    if (!applied) {
      targetView.text = text
    }
  }

  private val BUTTON_METHOD_NAMES =
    arrayOf("applyButtonMarketStyleV2", "applyButtonMarketStyle")

  private val TEXT_METHOD_NAMES =
    arrayOf("applyTextMarketStyleV2", "applyTextMarketStyle")

  fun findMethod(
    targetClass: Class<*>,
    names: Array<String>,
    vararg parameterTypes: Class<*>,
  ): Method? {
    for (name in names) {
      // The return inside the inline runCatching exits findMethod at once; getMethod, which sees
      // only public methods, throws on a miss and the next name is tried.
      runCatching {
        return targetClass.getMethod(name, *parameterTypes)
      }
    }
    return null
  }

  /**
   * Exceptions reach the callers, which catch them.
   */
  @Throws(IllegalAccessException::class, NoSuchFieldException::class)
  fun helperInstance(): Any =
    FlashMarketStyleHelper.javaClass.getField("INSTANCE").get(null)
}
