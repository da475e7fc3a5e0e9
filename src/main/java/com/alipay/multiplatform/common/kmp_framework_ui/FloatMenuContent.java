/*
 * Captures every argument of an AUV2FloatMenu call and replays them into
 * AUV2FloatMenuKt.AUV2FloatMenu_kDkrquE when invoked with a Composer and a changed mask. Nothing
 * is computed locally; the stored values pass through in constructor order, with the Composer
 * inserted after positionState and two refreshed changed masks before flags. Construction and
 * invocation are both offered to PatchProxy first when changeQuickRedirect is set.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUV2FloatMenuKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;

public final class FloatMenuContent implements Function2 {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Unlike the final fields of the mode-switching classes, these fields are plain public and can
    * be reassigned between invocations; whatever they hold at invoke time is what the menu
    * receives.
    */
   public Modifier modifier;
   public List items;
   public Function2 anchorContent;
   public Function4 itemContent;
   public Function1 onItemClick;
   public long backgroundColor;
   public long textColor;
   public float menuWidth;
   public boolean showArrow;
   public boolean dismissOnItemClick;
   public float cornerRadius;
   /**
    * The two MutableState objects are passed by reference, so the menu reads and writes the same
    * state holders the caller created.
    */
   public MutableState expandedState;
   public MutableState positionState;
   /**
    * changed is refreshed with bit 0 set, changedFlags is refreshed without it, and flags reaches
    * the menu untouched.
    */
   public int changed;
   public int changedFlags;
   public int flags;

   public FloatMenuContent(Modifier modifier, List items, Function2 anchorContent, Function4 itemContent, Function1 onItemClick, long backgroundColor, long textColor, float menuWidth, boolean showArrow, boolean dismissOnItemClick, float cornerRadius, MutableState expandedState, MutableState positionState, int changed, int changedFlags, int flags) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{modifier, items, anchorContent, itemContent, onItemClick, Long.valueOf(backgroundColor), Long.valueOf(textColor), Float.valueOf(menuWidth), Boolean.valueOf(showArrow),
               Boolean.valueOf(dismissOnItemClick), Float.valueOf(cornerRadius), expandedState, positionState, Integer.valueOf(changed), Integer.valueOf(changedFlags),
               Integer.valueOf(flags)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.modifier = modifier;
      this.items = items;
      this.anchorContent = anchorContent;
      this.itemContent = itemContent;
      this.onItemClick = onItemClick;
      this.backgroundColor = backgroundColor;
      this.textColor = textColor;
      this.menuWidth = menuWidth;
      this.showArrow = showArrow;
      this.dismissOnItemClick = dismissOnItemClick;
      this.cornerRadius = cornerRadius;
      this.expandedState = expandedState;
      this.positionState = positionState;
      this.changed = changed;
      this.changedFlags = changedFlags;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // The array holds both arguments, then their two declared Object types and the Object
         // return type.
         Object[] args = new Object[5];
         args[0] = composerArg;
         args[2] = Object.class;
         args[1] = changedArg;
         args[3] = Object.class;
         args[4] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
         // A supported result skips the menu call entirely.
         if (result.isSupported) {
            return result.result;
         }
      }
      // The second argument is cast to Integer and dereferenced only, so null or a non-Integer
      // value throws; the stored masks are used instead.
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).getClass();
      // value unused; reading it initializes AUV2FloatMenuKt
      float menuValue = AUV2FloatMenuKt.a;
      // A stored changed of 4 goes in as 5; changedFlags is not ORed.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
      // The argument order must match the composable's parameter list exactly, since several
      // neighbours share types (two longs, two booleans) and a swap would still compile.
      AUV2FloatMenuKt.AUV2FloatMenu_kDkrquE(this.modifier, this.items, this.anchorContent, this.itemContent, this.onItemClick, this.backgroundColor, this.textColor, this.menuWidth, this.showArrow, this.dismissOnItemClick, this.cornerRadius, this.expandedState, this.positionState, composer, updatedChanged, updatedChangedFlags, this.flags);
      return Unit.INSTANCE;
   }
}
