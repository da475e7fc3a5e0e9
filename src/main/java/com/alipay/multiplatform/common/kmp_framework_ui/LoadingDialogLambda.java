/*
 * Stores the arguments for one of several loading or pop-float dialog composables and emits that
 * composable when invoked with a Composer and an int. Three constructors share the untyped
 * content, modifierOrAction and extra fields. In invoke(), stateIndex decides which target is
 * called and what those fields are cast to: 0 and 2 reach two AULoading overloads, 1 reaches
 * AULoadingContent, and anything else reaches AUPopFloatDialog. Each target gets changedBits with
 * bit 1 added through updateChangedFlags, and defaultBits as stored.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUPopFloatDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.load.AULoadingViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.load.LoadingUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LoadingDialogLambda implements Function2 {
  public static ChangeQuickRedirect changeQuickRedirect;
  // Selects which composable invoke() renders.
  public final int stateIndex;
  /**
   * Holds a LoadingUI for stateIndex 0, a Boolean for 1, a String for 2 and a Function3 for 3;
   * invoke() casts it to match, so the wrong kind throws ClassCastException.
   */
  public Object content;

  public boolean enabled;

  public Object extra;

  public String text;

  /**
   * Holds a Modifier for stateIndex 0, 1 and 2 and a Function0 for the pop-float branch; extra
   * likewise holds a Float or a Function2.
   */
  public Object modifierOrAction;

  public int changedBits;

  public int defaultBits;

  /**
   * Fixes stateIndex at 1, so invoke() calls AULoadingContent with the Float in extra and the
   * Boolean in content.
   */
  public LoadingDialogLambda(
      Modifier modifier,
      String str,
      boolean z,
      Float f,
      Boolean bool,
      int i,
      int i2) {
    ChangeQuickRedirect changeQuickRedirect = LoadingDialogLambda.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0",
          new Object[]{modifier, str, Boolean.valueOf(z), f, bool, Integer.valueOf(i),
              Integer.valueOf(i2)});
      if (constructorCode != null) {
        stateIndex = (Integer) constructorCode.getFieldValue(0);
        constructorCode.afterSuper(this);
        return;
      }
    }
    stateIndex = 1;
    this.modifierOrAction = modifier;
    this.text = str;
    this.enabled = z;
    this.extra = f;
    this.content = bool;
    this.changedBits = i;
    this.defaultBits = i2;
  }

  /**
   * Takes stateIndex from the last argument, and the same fields feed both AULoading overloads: 0
   * casts content to LoadingUI and 2 casts it to a String. Passing 1 would cast content to
   * Boolean, and 3 or more would cast it to Function3 and the Modifier to Function0.
   */
  public LoadingDialogLambda(
      String str,
      Object obj,
      boolean z,
      Modifier modifier,
      Float f,
      int i,
      int i2,
      int i3) {
    ChangeQuickRedirect changeQuickRedirect = LoadingDialogLambda.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1",
          new Object[]{str, obj, Boolean.valueOf(z), modifier, f, Integer.valueOf(i),
              Integer.valueOf(i2), Integer.valueOf(i3)});
      if (constructorCode != null) {
        stateIndex = (Integer) constructorCode.getFieldValue(0);
        // Unlike the other constructors, this patched path restores every field from the patch
        // result, slots 0 to 7, with content read last.
        this.modifierOrAction = constructorCode.getFieldValue(1);
        this.text = (String) constructorCode.getFieldValue(2);
        this.enabled = ((Boolean) constructorCode.getFieldValue(3)).booleanValue();
        this.extra = constructorCode.getFieldValue(4);
        this.changedBits = ((Integer) constructorCode.getFieldValue(5)).intValue();
        this.defaultBits = ((Integer) constructorCode.getFieldValue(6)).intValue();
        this.content = constructorCode.getFieldValue(7);
        constructorCode.afterSuper(this);
        return;
      }
    }
    stateIndex = i3;
    this.text = str;
    this.content = obj;
    this.enabled = z;
    this.modifierOrAction = modifier;
    this.extra = f;
    this.changedBits = i;
    this.defaultBits = i2;
  }

  public LoadingDialogLambda(
      boolean z,
      Function3 function3,
      String str,
      Function0 function0,
      Function2 function2,
      int i,
      int i2) {
    ChangeQuickRedirect changeQuickRedirect = LoadingDialogLambda.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "2",
          new Object[]{Boolean.valueOf(z), function3, str, function0, function2, Integer.valueOf(i),
              Integer.valueOf(i2)});
      if (constructorCode != null) {
        stateIndex = (Integer) constructorCode.getFieldValue(0);
        constructorCode.afterSuper(this);
        return;
      }
    }
    // Fixes stateIndex at 3, which invoke() reaches through its final fallback branch.
    stateIndex = 3;
    this.enabled = z;
    this.content = function3;
    this.text = str;
    this.modifierOrAction = function0;
    this.extra = function2;
    this.changedBits = i;
    this.defaultBits = i2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ChangeQuickRedirect changeQuickRedirect = LoadingDialogLambda.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult proxy = PatchProxy.proxy(
          new Object[]{obj, obj2, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "3");
      if (proxy.isSupported) {
        return proxy.result;
      }
    }
    int i = stateIndex;
    if (i != 0) {
      if (i != 1) {
        // Every stateIndex other than 0, 1 and 2 lands in this branch, so any larger value from
        // the second constructor also renders AUPopFloatDialog.
        if (i != 2) {
          Composer composer = (Composer) obj;
          int intValue = ((Integer) obj2).intValue();
          AUPopFloatDialogKt.AUPopFloatDialog(
              enabled,
              (Function3) content,
              text,
              (Function0) modifierOrAction,
              (Function2) extra,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
              defaultBits);
          return Unit.INSTANCE;
        }
        // stateIndex 2 path, using the String-content AULoading overload.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        AULoadingViewKt.AULoading(
            text,
            (String) content,
            enabled,
            (Modifier) modifierOrAction,
            (Float) extra,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      Composer composer = (Composer) obj;
      int intValue = ((Integer) obj2).intValue();
      AULoadingViewKt.AULoadingContent(
          (Modifier) modifierOrAction,
          text,
          enabled,
          (Float) extra,
          (Boolean) content,
          composer,
          RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
          defaultBits);
      return Unit.INSTANCE;
    }
    // stateIndex 0 path: it has the same argument shape as the 2 path, but the LoadingUI cast
    // selects the other AULoading overload.
    Composer composer = (Composer) obj;
    int intValue = ((Integer) obj2).intValue();
    AULoadingViewKt.AULoading(
        text,
        (LoadingUI) content,
        enabled,
        (Modifier) modifierOrAction,
        (Float) extra,
        composer,
        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
        defaultBits);
    return Unit.INSTANCE;
  }
}
