/*
 * Wraps a call to AUSegmentKt.AUSegmentButton so it can be run later as a two-argument function
 * taking a composer. All six fields are final and set once by the constructor. They come either
 * from its arguments or, when the redirect hook returns a ConstructorCode, from that code's slots
 * 0 to 5. invoke passes the items, click callback, modifier, adjusted change flags and index on to
 * the segment button.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUSegmentKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SegmentButtonContent
    extends Object
    implements Function2
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final int mode;
  public final List items;
  public final Function1 onItemClick;
  public final Modifier modifier;
  public final int $changed;
  public final int index;

  /**
   * The hook's slots follow field order (mode, items, onItemClick, modifier, $changed, index),
   * which differs from the parameter order, where mode comes last.
   */
  public SegmentButtonContent(List items, Function1 onItemClick, Modifier modifier, int $changed, int index, int mode) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0",
          new Object[]{items, onItemClick, modifier, Integer.valueOf($changed), Integer.valueOf(index),
          Integer.valueOf(mode)});
      if (code != null) {
        this.mode = (Integer) code.getFieldValue(0);
        this.items = (List) code.getFieldValue(1);
        this.onItemClick = (Function1) code.getFieldValue(2);
        this.modifier = (Modifier) code.getFieldValue(3);
        this.$changed = (Integer) code.getFieldValue(4);
        this.index = (Integer) code.getFieldValue(5);
        code.afterSuper(this);
        return;
      }
    }
    this.mode = mode;
    this.items = items;
    this.onItemClick = onItemClick;
    this.modifier = modifier;
    this.$changed = $changed;
    this.index = index;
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
      PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
      if (result.isSupported) {
        return result.result;
      }
    }
    int $changed = this.$changed;
    // Both branches make the same AUSegmentButton call, so the value of mode does not change what
    // is drawn.
    if (this.mode != 0) {
      Composer composer = (Composer) composerArg;
      float indicatorSize = AUSegmentKt.indicatorSize;
      // Example: a stored $changed of 0 becomes 1 before updateChangedFlags, and in Compose bit 0
      // forces recomposition. index is passed last, after the flags.
      int changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
      AUSegmentKt.AUSegmentButton(items, this.onItemClick, modifier, composer, changed, index);
      return Unit.INSTANCE;
    }
    Composer composer = (Composer) composerArg;
    float indicatorSize = AUSegmentKt.indicatorSize;
    int changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
    AUSegmentKt.AUSegmentButton(items, this.onItemClick, modifier, composer, changed, index);
    return Unit.INSTANCE;
  }
}
