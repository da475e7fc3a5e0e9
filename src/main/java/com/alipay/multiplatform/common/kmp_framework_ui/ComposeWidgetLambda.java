/*
 * Stores the arguments for one of two composable calls and replays them when invoked with a
 * Composer and an int. The first constructor prepares an AUEllipsisOutlineButton call and the
 * second a TextFieldLayout call. Both write into the same content, block, modifier, enabled and
 * changedBits fields, and invoke() casts those fields back according to stateIndex. The
 * constructors and invoke() first offer the call to the static changeQuickRedirect hook, and run
 * their own body only when it is null or declines.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUImageDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.TextFieldKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeWidgetLambda implements Function2 {
  /**
   * While this stays null, every constructor and invoke() skip the patch lookup and run their own
   * code.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  // Selects which composable invoke() renders.
  public final int stateIndex;
  /**
   * Holds a String under stateIndex 0 and a Function2 under stateIndex 1; invoke() casts it by
   * stateIndex, so a mismatch throws ClassCastException.
   */
  public Object content;

  public int changedBits;

  public boolean enabled;

  /**
   * Holds a Function0 under stateIndex 0 and a Function2 under stateIndex 1, and is cast the same
   * way as content.
   */
  public Function block;

  public Modifier modifier;

  public ComposeWidgetLambda(
      String str, Function0 function0, Modifier modifier, boolean z, int i) {
    ChangeQuickRedirect changeQuickRedirect = ComposeWidgetLambda.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{str, function0, modifier, Boolean.valueOf(z), Integer.valueOf(i)});
      if (constructorCode != null) {
        // A final field must be assigned on every path, so stateIndex is read from slot 0 of the
        // patch result; the other fields are not assigned here.
        stateIndex = (Integer) constructorCode.getFieldValue(0);
        constructorCode.afterSuper(this);
        return;
      }
    }
    stateIndex = 0;
    this.content = str;
    this.block = function0;
    this.modifier = modifier;
    this.enabled = z;
    this.changedBits = i;
  }

  public ComposeWidgetLambda(
      Modifier modifier,
      Function2 function2,
      boolean z,
      Function2 function22,
      int i) {
    ChangeQuickRedirect changeQuickRedirect = ComposeWidgetLambda.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(
          changeQuickRedirect, "0", new Object[]{modifier, function2, Boolean.valueOf(z),
              function22, Integer.valueOf(i)});
      if (constructorCode != null) {
        stateIndex = (Integer) constructorCode.getFieldValue(0);
        constructorCode.afterSuper(this);
        return;
      }
    }
    stateIndex = 1;
    this.modifier = modifier;
    this.content = function2;
    this.enabled = z;
    this.block = function22;
    this.changedBits = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ChangeQuickRedirect changeQuickRedirect = ComposeWidgetLambda.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult proxy = PatchProxy.proxy(
          new Object[]{obj, obj2, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "2");
      if (proxy.isSupported) {
        return proxy.result;
      }
    }
    Function function2 = block;
    Object obj3 = content;
    int i = changedBits;
    // Any nonzero stateIndex takes the TextFieldLayout branch, not only the 1 set by the second
    // constructor.
    if (stateIndex != 0) {
      Composer composer = (Composer) obj;
      int intValue = ((Integer) obj2).intValue();
      float layoutDimension = TextFieldKt.layoutDimension;
      TextFieldKt.TextFieldLayout(
          modifier,
          (Function2) obj3,
          enabled,
          (Function2) function2,
          composer,
          RecomposeScopeImplKt.updateChangedFlags(i | 1));
      return Unit.INSTANCE;
    }
    Composer composer = (Composer) obj;
    int intValue = ((Integer) obj2).intValue();
    AUImageDialogKt.AUEllipsisOutlineButton(
        (String) obj3,
        (Function0) function2,
        modifier,
        enabled,
        composer,
        RecomposeScopeImplKt.updateChangedFlags(i | 1));
    return Unit.INSTANCE;
  }
}
