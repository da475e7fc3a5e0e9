/*
 * Wraps a pop tip's close button as a Compose content lambda. The constructor captures enabled,
 * theme and onClick, and invoke forwards them, with the Composer, to AUPopTipViewKt's CloseButton.
 * The constructor and invoke both defer to the shared changeQuickRedirect when it is set and the
 * proxy handles the call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.v2.pop

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
public class AUDefaultPopTipCloseButton public constructor(enabled: Boolean, theme: AUPopViewTheme, onClick: () -> Unit) :
  (Composer, Int) -> Unit {
  public companion object {
    /**
     * One static slot for all instances, read on every construction and invoke, so assigning it
     * changes the behavior of existing buttons too.
     */
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Primitive field, so the redirected constructor path stores false instead of null.
   */
  @JvmField
  public val enabled: Boolean

  @JvmField
  public val theme: AUPopViewTheme?

  @JvmField
  public val onClick: (() -> Unit)?

  init {
    // Hot-patch hook: a patched constructor leaves the fields unset
    val redirect = changeQuickRedirect
    val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(enabled, theme, onClick)) else null
    if (code != null) {
      this.enabled = false
      this.theme = null
      this.onClick = null
      code.afterSuper(this)
    } else {
      this.enabled = enabled
      this.theme = theme
      this.onClick = onClick
    }
  }

  public override fun invoke(composer: Composer, changed: Int) {
    val redirect = changeQuickRedirect
    if (redirect != null) {
      // Layout is values first (composer, changed), then their classes, then Void.TYPE as the
      // return type; the body runs only if isSupported is false.
      val args = arrayOfNulls<Any>(5)
      args[0] = composer
      args[2] = Composer::class.java
      args[1] = changed
      args[3] = Int::class.javaPrimitiveType
      args[4] = Void.TYPE
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return
      }
    }
    // With changed = 2 or 6, the low bits are 2, so a skipping composer jumps to the group end and
    // CloseButton is not called.
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    if (isTraceInProgress()) {
      traceEventStart(318845016, changed, -1,
        "com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUDefaultPopTip.<anonymous> (AUPopTipView.kt:791)")
    }
    AUPopTipViewKt.`access$CloseButton`(enabled, theme, onClick, composer, 0)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }

}
