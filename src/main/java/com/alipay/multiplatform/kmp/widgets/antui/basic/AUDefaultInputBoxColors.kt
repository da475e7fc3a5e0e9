/*
 * Supplies the input-box colours for background and border. Both overrides return a State<Color>
 * that m3.q builds from the same expression, j0.m(j0.d.i()). Each method first offers its call to
 * PatchProxy when changeQuickRedirect is set, and returns the patch's result if isSupported.
 * Otherwise it runs its own body: composer.F(key), a trace section under that same key, then
 * composer.g() before returning.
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
class AUDefaultInputBoxColors:
   AUDefaultAUTextFieldColors() {
  companion object {
    // Hotfix hook, set by the patch loader.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * When a patch supplies ConstructorCode, afterSuper runs on the new instance; with no patch, or
   * a null code, construction adds nothing beyond the parent's.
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

  override fun backgroundColor(enabled: Boolean, composer: Composer?, changed: Int): z3<j0> {
    val redirect = changeQuickRedirect;
    if (redirect != null) {
      // The seven slots hold the values of enabled, composer and changed at 0 to 2, their Java
      // types at 3 to 5, and the State return type at 6; the string "1" names this method to the
      // patch.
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
    // composer must be non-null here or !! throws; the key given to F is reused for
    // traceEventStart, and the single path through always reaches g() before return.
    composer!!.F(877069078);
    if (isTraceInProgress()) {
      traceEventStart(877069078, changed, -1, "com.alipay.multiplatform.kmp.widgets.antui.basic.AUDefaultInputBoxColors.backgroundColor (AUInputBox.kt:695)");
    }
    val state: z3<j0> = m3.q(j0.m(j0.d.i()), composer, 6);
    if (isTraceInProgress()) {
      traceEventEnd();
    }

    composer.g();
    return state;
  }

  override fun borderColor(enabled: Boolean, composer: Composer?, changed: Int): z3<j0> {
    val redirect = changeQuickRedirect;
    if (redirect != null) {
      val args = arrayOfNulls<Any>(7);
      args[0] = enabled;
      args[3] = Boolean::class.javaPrimitiveType;
      args[1] = composer;
      args[4] = Composer::class.java;
      args[2] = changed;
      args[5] = Int::class.javaPrimitiveType;
      args[6] = z3::class.java;
      // Same packing as backgroundColor, but this method's patch id is "2".
      val result: PatchProxyResult = PatchProxy.proxy(args, this, redirect, "2");
      if (result.isSupported) {
        @Suppress("UNCHECKED_CAST")
        return result.result as z3<j0>;
      }
    }
    composer!!.F(1364438744);
    if (isTraceInProgress()) {
      traceEventStart(1364438744, changed, -1, "com.alipay.multiplatform.kmp.widgets.antui.basic.AUDefaultInputBoxColors.borderColor (AUInputBox.kt:690)");
    }
    val state: z3<j0> = m3.q(j0.m(j0.d.i()), composer, 6);
    if (isTraceInProgress()) {
      traceEventEnd();
    }

    composer.g();
    return state;
  }
}
