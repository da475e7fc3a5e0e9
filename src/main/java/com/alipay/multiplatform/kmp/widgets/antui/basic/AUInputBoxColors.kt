/*
 * Overrides only borderColor of AUDefaultAUTextFieldColors, so every other colour comes from the
 * parent. The override returns the State that m3.q builds from j0.m(j0.d.i()), unless a PatchProxy
 * patch with id "1" is supported, in which case the patch's result is returned instead.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composer
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import app.expr.m3
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.State as z3
import androidx.compose.ui.graphics.Color as j0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUInputBoxColors:
   AUDefaultAUTextFieldColors() {
  companion object {
    // Hotfix hook, set by the patch loader.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * A patch's ConstructorCode, when present, runs afterSuper on this instance; otherwise
   * construction adds nothing.
   */
  init {
    val redirect = changeQuickRedirect;
    if (redirect != null) {
      val code: ConstructorCode? = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
      }
    }
  }

  override fun borderColor(enabled: Boolean, composer: Composer?, changed: Int): z3<j0> {
    val redirect = changeQuickRedirect;
    if (redirect != null) {
      // Seven slots: enabled, composer and changed at 0 to 2, their Java types at 3 to 5, and
      // State at 6.
      val args = arrayOfNulls<Any>(7);
      args[0] = enabled;
      args[3] = Boolean::class.javaPrimitiveType;
      args[1] = composer;
      args[4] = Composer::class.java;
      args[2] = changed;
      args[5] = Int::class.javaPrimitiveType;
      args[6] = z3::class.java;
      val result: PatchProxyResult = PatchProxy.proxy(args, this, redirect, "1");
      if (result.isSupported) {
        @Suppress("UNCHECKED_CAST")
        return result.result as z3<j0>;
      }
    }
    // composer must be non-null or !! throws; F and traceEventStart share the key 208518181, and
    // g() runs before return.
    composer!!.F(208518181);
    if (isTraceInProgress()) {
      traceEventStart(208518181, changed, -1, "com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxColors.borderColor (AUInputBox.kt:683)");
    }
    val state: z3<j0> = m3.q(j0.m(j0.d.i()), composer, 6);
    if (isTraceInProgress()) {
      traceEventEnd();
    }

    composer.g();
    return state;
  }
}
