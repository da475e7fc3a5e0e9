/*
 * Wraps a pop tip's action button as a Compose content lambda. The constructor captures text,
 * theme and onClick, and each invoke passes them, with the caller's Composer, to AUPopTipViewKt's
 * ActionButton. The constructor and invoke both check the shared changeQuickRedirect first, and it
 * can take over either call.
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
public class AUDefaultPopTipActionButton public constructor(text: String, theme: AUPopViewTheme, onClick: () -> Unit) :
  (Composer, Int) -> Unit {
  public companion object {
    /**
     * Shared by every instance and read again on each construction and invoke, so setting it also
     * affects objects that already exist.
     */
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Nullable so the redirected constructor path can leave it null; otherwise it holds the
   * constructor argument.
   */
  @JvmField
  public val text: String?

  @JvmField
  public val theme: AUPopViewTheme?

  @JvmField
  public val onClick: (() -> Unit)?

  init {
    // Hot-patch hook: a patched constructor leaves the fields unset
    val redirect = changeQuickRedirect
    val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(text, theme, onClick)) else null
    if (code != null) {
      this.text = null
      this.theme = null
      this.onClick = null
      code.afterSuper(this)
    } else {
      this.text = text
      this.theme = theme
      this.onClick = onClick
    }
  }

  public override fun invoke(composer: Composer, changed: Int) {
    val redirect = changeQuickRedirect
    if (redirect != null) {
      // Packed as the two argument values, then their two parameter classes, then the return type;
      // isSupported means the patch handled the call.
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
    // Skips only when the low two bits of changed equal 2 (changed = 6 gives 6 and 3 = 2) and the
    // composer allows skipping.
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    if (isTraceInProgress()) {
      traceEventStart(1383812247, changed, -1,
        "com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUDefaultPopTip.<anonymous> (AUPopTipView.kt:788)")
    }
    AUPopTipViewKt.`access$ActionButton`(text, theme, onClick, composer, 0)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }

}
