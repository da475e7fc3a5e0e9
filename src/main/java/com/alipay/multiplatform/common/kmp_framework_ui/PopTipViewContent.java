/*
 * Holds the full argument set for one of two pop-tip composables and replays it when invoked with
 * a composer. The two constructors take the same fields in different parameter orders. The first
 * sets mode 0, which leads to AUPopTipView; the second sets mode 1, which leads to AUPopTip.
 * invoke passes the fields in the order each target expects. Alongside the two change-flag words
 * it carries $default, which is forwarded unchanged. The static redirect hook is checked before
 * construction and before each call.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopTipViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.TriangleLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PopTipViewContent
    extends Object
    implements Function2 {
  public static ChangeQuickRedirect changeQuickRedirect;
  // 0 renders AUPopTipView, any other value renders AUPopTip
  public final int mode;
  public Modifier modifier;
  public TriangleLocation triangleLocation;
  public long color;
  /**
   * Title, subtitle, leading and trailing slots are Function2 content lambdas. AUPopTipView takes
   * them right after color, while AUPopTip takes them after maxHeight.
   */
  public Function2 title;
  public Function2 subtitle;
  public Function2 leadingContent;
  public Function2 trailingContent;
  public boolean hasShadow;
  public float offsetX;
  public float offsetY;
  /**
   * maxWidth and maxHeight follow offsetY in both target calls.
   */
  public float maxWidth;
  public float maxHeight;
  /**
   * $changed has bit 0 set before updateChangedFlags, $changed1 is only normalised, and $default
   * is passed through as given.
   */
  public int $changed;
  public int $changed1;
  public int $default;

  /**
   * Parameter order matches AUPopTipView: color, then the four content slots, then hasShadow and
   * the four floats. A ConstructorCode from the hook sets only mode.
   */
  public PopTipViewContent(Modifier modifier, TriangleLocation triangleLocation, long color, Function2 title,
      Function2 subtitle, Function2 leadingContent, Function2 trailingContent, boolean hasShadow, float offsetX,
      float offsetY, float maxWidth, float maxHeight, int $changed, int $changed1, int $default) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0",
          new Object[]{modifier, triangleLocation, Long.valueOf(color), title, subtitle, leadingContent,
          trailingContent, Boolean.valueOf(hasShadow), Float.valueOf(offsetX), Float.valueOf(offsetY),
          Float.valueOf(maxWidth), Float.valueOf(maxHeight), Integer.valueOf($changed), Integer.valueOf($changed1),
          Integer.valueOf($default)});
      if (code != null) {
        mode = (Integer) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    mode = 0;
    this.modifier = modifier;
    this.triangleLocation = triangleLocation;
    this.color = color;
    this.title = title;
    this.subtitle = subtitle;
    this.leadingContent = leadingContent;
    this.trailingContent = trailingContent;
    this.hasShadow = hasShadow;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
    this.$changed = $changed;
    this.$changed1 = $changed1;
    this.$default = $default;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] os = new Object[5];
      os[0] = composerArg;
      os[2] = Object.class;
      os[1] = changedArg;
      os[3] = Object.class;
      os[4] = Object.class;
      PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
      if (result.isSupported) {
        return result.result;
      }
    }
    int mode = this.mode;
    Composer composer = (Composer) composerArg;
    // Every mode other than 0 uses AUPopTip, so a mode of 2 from the hook behaves like 1.
    if (mode != 0) {
      // Example: a $changed of 8 becomes 9. In Compose the lowest bit makes the callee recompose
      // rather than skip.
      int changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
      int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
      AUPopTipViewKt.AUPopTip_GBTuNNo(modifier, this.triangleLocation, color, hasShadow, offsetX, offsetY,
          maxWidth, maxHeight, title, subtitle, leadingContent, trailingContent, composer, changed, changed1,
          $default);
      return Unit.INSTANCE;
    }
    int changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
    int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
    // Mode 0 path: the same fields, but with the content slots placed before hasShadow and the
    // size floats.
    AUPopTipViewKt.AUPopTipView_RdxHLhY(modifier, this.triangleLocation, color, title, subtitle, leadingContent,
        trailingContent, hasShadow, offsetX, offsetY, maxWidth, maxHeight, composer, changed, changed1, $default);
    return Unit.INSTANCE;
  }

  /**
   * Parameter order matches AUPopTip: hasShadow and the four floats come before the content slots.
   * Otherwise it stores the same fields, and it sets mode 1.
   */
  public PopTipViewContent(Modifier modifier, TriangleLocation triangleLocation, long color, boolean hasShadow,
      float offsetX, float offsetY, float maxWidth, float maxHeight, Function2 title, Function2 subtitle,
      Function2 leadingContent, Function2 trailingContent, int $changed, int $changed1, int $default) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "1",
          new Object[]{modifier, triangleLocation, Long.valueOf(color), Boolean.valueOf(hasShadow),
          Float.valueOf(offsetX), Float.valueOf(offsetY), Float.valueOf(maxWidth), Float.valueOf(maxHeight),
          title, subtitle, leadingContent, trailingContent, Integer.valueOf($changed), Integer.valueOf($changed1),
          Integer.valueOf($default)});
      if (code != null) {
        mode = (Integer) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    mode = 1;
    this.modifier = modifier;
    this.triangleLocation = triangleLocation;
    this.color = color;
    this.hasShadow = hasShadow;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
    this.title = title;
    this.subtitle = subtitle;
    this.leadingContent = leadingContent;
    this.trailingContent = trailingContent;
    this.$changed = $changed;
    this.$changed1 = $changed1;
    this.$default = $default;
  }
}
