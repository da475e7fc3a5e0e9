/*
 * Draws a button's label as an AUText, using the font weight, colors, style, text and enabled flag
 * fixed at construction, and is shaped as a function taking an x0 receiver, a Composer and an Int.
 * A static changeQuickRedirect, when set, is consulted in the constructor and at the start of
 * every invoke. If invoke gets a supported result, the drawing is skipped.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composer
import com.alipay.multiplatform.kmp.widgets.antui.internal.content
import androidx.compose.ui.text.font.FontWeight
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import androidx.compose.foundation.layout.RowScope as x0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUAssistButtonContent(
  private val fontWeight: FontWeight,
  private val colors: ButtonColors,
  private val style: Style,
  private val text: String,
  private val enabled: Boolean
) : Function3<x0, Composer, Int, Unit> {

  init {
    // Hot-patch hook for the constructor
    val changeQuickRedirect = changeQuickRedirect
    if (changeQuickRedirect != null) {
      val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "0", arrayOf<Any?>(fontWeight, colors, style, text, enabled))
      code?.afterSuper(this)
    }
  }

  override fun invoke(scope: x0, composer: Composer, index: Int) {
    val changeQuickRedirect = changeQuickRedirect
    // The static is copied to a local first, so the null test and the proxy call use one value.
    if (changeQuickRedirect != null) {
      val params: Array<Any?> = arrayOfNulls(7)
      params[0] = scope
      params[3] = x0::class.java
      params[1] = composer
      params[4] = Composer::class.java
      params[2] = index
      params[5] = Int::class.javaPrimitiveType
      params[6] = Void.TYPE
      val proxy = PatchProxy.proxy(params, this, changeQuickRedirect, "2")
      if (proxy.isSupported) {
        return
      }
    }
    // The Int argument is used only by the hook, and contentColor(enabled) picks the text color.
    composer.content {
      AUText(
        text = text,
        color = colors.contentColor(enabled).value,
        fontSize = getTextSize(style),
        fontWeight = fontWeight
      )
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
