/*
 * Captures the arguments of either a badge view or a select box and makes that composable call
 * when invoked with a composer. The String/Style constructor sets mode 0 and the List/Function2
 * constructor sets mode 1, and invoke casts the shared fields data and itemContent according to
 * that mode. selectedIndex carries a plain int in both modes and color a long; only their
 * positions in the call differ. The static redirect hook is consulted first in each constructor
 * and in invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.badge.AUBadgeViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.badge.Style;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUSelectBoxKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BadgeSelectContent
    extends Object
    implements Function2
{
  public static ChangeQuickRedirect changeQuickRedirect;
  // 0 renders AUBadgeView, any other value renders AUSelectBox
  public final int mode;
  /**
   * Holds a String in mode 0 and a List of items in mode 1.
   */
  public Object data;
  /**
   * Holds a Style in mode 0 and a Function2 item renderer in mode 1; a value that does not match
   * mode fails the cast in invoke.
   */
  public Object itemContent;
  public Modifier modifier;
  public long color;
  /**
   * Forwarded as the fifth argument to the badge view, and as the fourth, before color, to the
   * select box.
   */
  public int selectedIndex;
  public int $changed;
  public int $changed1;

  /**
   * Badge constructor. A ConstructorCode from the hook supplies only mode, from slot 0, and the
   * other fields stay unset.
   */
  public BadgeSelectContent(String text, Style style, Modifier modifier, long color, int selectedIndex, int $changed, int $changed1) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0",
          new Object[]{text, style, modifier, Long.valueOf(color), Integer.valueOf(selectedIndex),
          Integer.valueOf($changed), Integer.valueOf($changed1)});
      if (code != null) {
        mode = (Integer) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    mode = 0;
    this.data = text;
    this.itemContent = style;
    this.modifier = modifier;
    this.color = color;
    this.selectedIndex = selectedIndex;
    this.$changed = $changed;
    this.$changed1 = $changed1;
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
    // Every non-zero mode renders the select box.
    if (this.mode != 0) {
      Composer composer1 = (Composer) composerArg;
      // OR-ing with 1 sets the lowest flag bit before updateChangedFlags, so a $changed of 4
      // becomes 5. $changed1 is passed on without that step.
      int changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
      AUSelectBoxKt.AUSelectBox_yrwZFoE((List) data, (Function2) itemContent, modifier, this.selectedIndex, color,
          composer1, changed, $changed1);
      return Unit.INSTANCE;
    }
    Composer composer1 = (Composer) composerArg;
    int changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
    AUBadgeViewKt.AUBadgeView_n82DnDo((String) data, (Style) itemContent, modifier, color, this.selectedIndex,
        composer1, changed, $changed1);
    return Unit.INSTANCE;
  }

  /**
   * Select-box constructor; it sets mode 1 and stores the list and the item renderer in the same
   * fields the badge path uses for text and style.
   */
  public BadgeSelectContent(List data, Function2 itemContent, Modifier modifier, int selectedIndex, long color, int $changed, int $changed1) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "1",
          new Object[]{data, itemContent, modifier, Integer.valueOf(selectedIndex), Long.valueOf(color),
          Integer.valueOf($changed), Integer.valueOf($changed1)});
      if (code != null) {
        mode = (Integer) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    mode = 1;
    this.data = data;
    this.itemContent = itemContent;
    this.modifier = modifier;
    this.selectedIndex = selectedIndex;
    this.color = color;
    this.$changed = $changed;
    this.$changed1 = $changed1;
  }
}
