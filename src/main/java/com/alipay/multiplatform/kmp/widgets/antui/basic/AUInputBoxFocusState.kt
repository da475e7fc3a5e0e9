/*
 * Holds an input box's focus flag and focus-request counter as two Compose MutableState values,
 * each also reachable through a second field and a State-typed getter. requestFocus sets the flag
 * true and increments the counter, while clearFocus only sets the flag false. A reader of
 * getRequestToken therefore sees a new value on every request. Every method defers to PatchProxy
 * first when changeQuickRedirect is set.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState as r1
import androidx.compose.runtime.State as z3

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUInputBoxFocusState {
  @JvmField
  var isFocused: r1<Boolean>? = null
  @JvmField
  var focusState: r1<Boolean>? = null
  @JvmField
  var requestToken: r1<Int>? = null
  @JvmField
  var requestTokenState: r1<Int>? = null

  companion object {
    // Hotfix hook, set by the patch loader.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * The four fields are assigned only when no ConstructorCode comes back. Then focusState is the
   * same object as isFocused, and requestTokenState is the same object as requestToken, so writes
   * through one are read through the other.
   */
  init {
    val redirect = changeQuickRedirect;
    var code: ConstructorCode? = null;
    if (redirect != null) {
      code = PatchProxy.proxy(redirect, "0");
    }
    if (code != null) {
      code.afterSuper(this);
    } else {
      this.isFocused = mutableStateOf(false);
      this.focusState = this.isFocused;
      this.requestToken = mutableStateOf(0);
      this.requestTokenState = this.requestToken;
    }
  }

  fun getFocusState(): z3<Boolean> {
    val redirect = changeQuickRedirect;
    if (redirect != null) {
      val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "2", z3::class.java);
      if (result.isSupported) {
        @Suppress("UNCHECKED_CAST")
        return result.result as z3<Boolean>;
      }
    }
    // Typed as State, so the getter's result offers no setter; !! throws if the field was never
    // assigned.
    return this.focusState!!;
  }

  fun getRequestToken(): z3<Int> {
    val redirect = changeQuickRedirect;
    if (redirect != null) {
      val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "3", z3::class.java);
      if (result.isSupported) {
        @Suppress("UNCHECKED_CAST")
        return result.result as z3<Int>;
      }
    }
    return this.requestTokenState!!;
  }

  fun clearFocus() {
    val redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
      return;
    }
    this.isFocused!!.value = false;
  }

  fun requestFocus() {
    val redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "4", Void.TYPE).isSupported) {
      return;
    }
    this.isFocused!!.value = true;
    // Each request bumps the token so observers react even if already focused.
    val token = this.requestToken!!;
    // Worked: starting at 0, two requestFocus calls leave the token at 2 and the flag true;
    // clearFocus leaves the token unchanged.
    token.value = token.value + 1;
  }
}
