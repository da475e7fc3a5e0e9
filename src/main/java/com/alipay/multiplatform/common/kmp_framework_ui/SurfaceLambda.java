/*
 * Captures every argument of AUSurfaceKt.Surface_F_jzlyU so the surface can be emitted later by
 * invoking this object with a Composer and an int. invoke() passes the stored fields in the
 * constructor's order, followed by the Composer and the two masks. The constructor and invoke()
 * each defer to the static changeQuickRedirect hook first when it is set.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.internal.AUSurfaceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import lib.widget.ButtonContentSlot;

public final class SurfaceLambda implements Function2 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public Function2 content;

  public ButtonContentSlot border;

  public long contentColor;

  /**
   * Set from the third constructor argument, while contentColor comes from the fourth; both are
   * plain longs, so only the argument order keeps them apart.
   */
  public long backgroundColor;

  public Modifier modifier;

  public float elevation;

  public Shape shape;

  public int changedBits;

  public int defaultBits;

  public SurfaceLambda(
      Modifier modifier,
      Shape shape,
      long j,
      long j2,
      ButtonContentSlot buttonContentSlot,
      float f,
      Function2 function2,
      int i,
      int i2) {
    ChangeQuickRedirect changeQuickRedirect = SurfaceLambda.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{
          modifier, shape, Long.valueOf(j), Long.valueOf(j2), buttonContentSlot, Float.valueOf(f),
          function2, Integer.valueOf(i), Integer.valueOf(i2)
      });
      if (constructorCode != null) {
        // When the hook supplies constructor code, no field is assigned on this path and each
        // keeps its Java default.
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.modifier = modifier;
    this.shape = shape;
    this.backgroundColor = j;
    this.contentColor = j2;
    this.border = buttonContentSlot;
    this.elevation = f;
    this.content = function2;
    this.changedBits = i;
    this.defaultBits = i2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ChangeQuickRedirect changeQuickRedirect = SurfaceLambda.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult proxy = PatchProxy.proxy(
          new Object[]{obj, obj2, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
      if (proxy.isSupported) {
        return proxy.result;
      }
    }
    Composer composer = (Composer) obj;
    int intValue = ((Integer) obj2).intValue();
    // changedBits gets bit 1 added and goes through updateChangedFlags, while defaultBits is
    // forwarded as stored.
    AUSurfaceKt.Surface_F_jzlyU(
        modifier,
        shape,
        backgroundColor,
        contentColor,
        border,
        elevation,
        content,
        composer,
        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
        defaultBits);
    return Unit.INSTANCE;
  }
}
