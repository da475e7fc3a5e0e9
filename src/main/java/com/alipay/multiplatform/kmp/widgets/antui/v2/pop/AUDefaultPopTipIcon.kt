/*
 * Draws a pop tip's leading icon as a Compose content lambda. The constructor stores one
 * DrawableResource, and each invoke builds a fixed modifier chain and renders the resource through
 * AUImageViewKt's AUImage_xMeoNV4_2. Like its sibling wrappers, it lets the shared
 * changeQuickRedirect intercept construction and invocation.
 */
package com.alipay.multiplatform.kmp.widgets.antui.v2.pop

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImageViewKt

import org.jetbrains.compose.resources.DrawableResource

import x.g0.f_2
import x.m0.a1
import x.m0.m0
import androidx.compose.ui.unit.Dp as h
import x.u0.i
import x.v1.l0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
public class AUDefaultPopTipIcon public constructor(resource: DrawableResource) :
  (Composer, Int) -> Unit {
  public companion object {
    /**
     * Static and shared, checked in both init and invoke, so it must be set before construction to
     * affect the constructor path.
     */
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Null only on the redirected constructor path; it is then passed to the image call unchanged.
   */
  @JvmField
  public val resource: DrawableResource?

  init {
    // Hot-patch hook: a patched constructor leaves the field unset
    val redirect = changeQuickRedirect
    val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(resource)) else null
    if (code != null) {
      this.resource = null
      code.afterSuper(this)
    } else {
      this.resource = resource
    }
  }

  public override fun invoke(composer: Composer, changed: Int) {
    val redirect = changeQuickRedirect
    if (redirect != null) {
      // Two argument values at indices 0 and 1, their classes at 2 and 3, and the return type at
      // 4.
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
    // Standard Compose skip: the low two bits of changed must equal 2 and composer.skipping must
    // be true, or the image is composed again.
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    if (isTraceInProgress()) {
      traceEventStart(590145438, changed, -1,
        "com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUDefaultPopTip.<anonymous> (AUPopTipView.kt:795)")
    }
    // The chain starts from the Modifier companion and uses Dp 10, Dp 8, a fixed color literal and
    // Dp 40, all constant, so only resource varies between instances; the trailing ints are passed
    // as they stand.
    AUImageViewKt.AUImage_xMeoNV4_2(a1.o(f_2.d(x.s1.h.a(m0.h(Modifier, h(10f)), i.f(h(8f))), l0.b(14211288),
      null, 2, null), h(40f)), null, resource, null, null, null, null, composer, 0, 122)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }

}
