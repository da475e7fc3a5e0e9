/*
 * Holds the arguments for one of two composables and replays that call when invoked as a
 * two-argument function. Built with the Style/BadgeShape constructor, it draws a badge; built with
 * the String/Float constructor, it draws a loading page. The constructor picks mode, and mode
 * decides how the shared untyped fields content and shapeOrSize are cast in invoke, so these
 * fields only make sense together with the constructor that set them. Both constructors and invoke
 * consult the static redirect hook first.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.badge.AUBadgeViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.badge.BadgeShape;
import com.alipay.multiplatform.kmp.widgets.antui.badge.Style;
import com.alipay.multiplatform.kmp.widgets.antui.load.AULoadingViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BadgeLoadingContent
    extends Object
    implements Function2
{
  public static ChangeQuickRedirect changeQuickRedirect;
  // 0 renders AUBadge, any other value renders AUEmptyPageLoading
  public final int mode;
  public String text;
  public Modifier modifier;
  /**
   * Holds a Style in mode 0 and a String in mode 1. invoke casts it to match, so a value of the
   * other type makes the cast throw ClassCastException.
   */
  public Object content;
  /**
   * Holds a BadgeShape in mode 0 and a Float size in mode 1, and is cast the same way as content.
   */
  public Object shapeOrSize;
  public long color;
  /**
   * Compose change flags passed on to the target composable. $changed gets its lowest bit set
   * before use; $changed1 is passed on unchanged.
   */
  public int $changed;
  public int $changed1;

  /**
   * Badge constructor; it sets mode 0. When the redirect hook returns a ConstructorCode, only mode
   * is read, from slot 0, and the other fields keep their defaults.
   */
  public BadgeLoadingContent(String text, Modifier modifier, Style style, BadgeShape shape, long color, int $changed, int $changed1) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0",
          new Object[]{text, modifier, style, shape, Long.valueOf(color), Integer.valueOf($changed),
          Integer.valueOf($changed1)});
      if (code != null) {
        mode = (Integer) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    mode = 0;
    this.text = text;
    this.modifier = modifier;
    this.content = style;
    this.shapeOrSize = shape;
    this.color = color;
    this.$changed = $changed;
    this.$changed1 = $changed1;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] os = new Object[5];
      os[0] = composerArg;
      // Arguments array for the hook: slots 0 and 1 hold the two call arguments, and slots 2 to 4
      // each hold Object.class.
      os[2] = Object.class;
      os[1] = changedArg;
      os[3] = Object.class;
      os[4] = Object.class;
      PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
      if (result.isSupported) {
        return result.result;
      }
    }
    // Every mode other than 0 takes the loading branch, not only mode 1.
    if (this.mode != 0) {
      Composer composer = (Composer) composerArg;
      // Setting bit 0 turns, for example, a $changed of 6 into 7 before updateChangedFlags
      // normalises it. In Compose that bit makes the callee recompose rather than skip.
      int changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
      AULoadingViewKt.AUEmptyPageLoading_uDo3WH8(
              text,
              this.modifier,
              (String) content,
              color,
              (Float) shapeOrSize,
              composer,
              changed,
              $changed1);
      return Unit.INSTANCE;
    }
    Composer composer = (Composer) composerArg;
    int changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
    AUBadgeViewKt.AUBadge_L10cc54(
            text,
            this.modifier,
            (Style) content,
            (BadgeShape) shapeOrSize,
            color,
            composer,
            changed,
            $changed1);
    return Unit.INSTANCE;
  }

  /**
   * Loading constructor; it sets mode 1 and stores content and size in the same fields the badge
   * path uses for style and shape.
   */
  public BadgeLoadingContent(String text, Modifier modifier, String content, long color, Float size, int $changed, int $changed1) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "1",
          new Object[]{text, modifier, content, Long.valueOf(color), size, Integer.valueOf($changed),
          Integer.valueOf($changed1)});
      if (code != null) {
        mode = (Integer) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    mode = 1;
    this.text = text;
    this.modifier = modifier;
    this.content = content;
    this.color = color;
    this.shapeOrSize = size;
    this.$changed = $changed;
    this.$changed1 = $changed1;
  }
}
