/*
 * Holds the title, modifier and changed mask for a progress dialog composable and emits it when
 * invoked with a Composer and an int. stateIndex chooses between AUProgressDialog and
 * AUProgressDialogContent, and both receive the same stored values.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUProgressDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProgressDialogLambda implements Function2 {
  /**
   * While this hook is null, the constructor and invoke() run their own code.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  // Selects which composable invoke() renders.
  public final int stateIndex;
  public final String title;

  public final int changedBits;

  public final Modifier modifier;

  /**
   * The last argument becomes stateIndex and the third becomes the changed mask; callers pass 0
   * for AUProgressDialog and any other value for AUProgressDialogContent.
   */
  public ProgressDialogLambda(String str, Modifier modifier, int i, int i2) {
    ChangeQuickRedirect changeQuickRedirect = ProgressDialogLambda.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0",
          new Object[]{str, modifier, Integer.valueOf(i), Integer.valueOf(i2)});
      if (constructorCode != null) {
        // Every field is final, so the patched path assigns all four from slots 0 to 3 of the
        // patch result before returning.
        stateIndex = (Integer) constructorCode.getFieldValue(0);
        title = (String) constructorCode.getFieldValue(1);
        this.modifier = (Modifier) constructorCode.getFieldValue(2);
        changedBits = ((Integer) constructorCode.getFieldValue(3)).intValue();
        constructorCode.afterSuper(this);
        return;
      }
    }
    stateIndex = i2;
    this.title = str;
    this.modifier = modifier;
    this.changedBits = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ChangeQuickRedirect changeQuickRedirect = ProgressDialogLambda.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult proxy = PatchProxy.proxy(
          new Object[]{obj, obj2, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
      if (proxy.isSupported) {
        return proxy.result;
      }
    }
    int i = stateIndex;
    Composer composer = (Composer) obj;
    int intValue = ((Integer) obj2).intValue();
    // Only the called function differs between branches; both get bit 1 ORed into changedBits
    // before updateChangedFlags.
    if (i != 0) {
      AUProgressDialogKt.AUProgressDialogContent(
          title,
          modifier,
          composer,
          RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
      return Unit.INSTANCE;
    }
    AUProgressDialogKt.AUProgressDialog(
        title, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
    return Unit.INSTANCE;
  }
}
