/*
 * Holds the arguments of a small badge call and replays them when invoked with a Composer and a
 * changed mask, drawing AUSmallGrayBadge or AUSmallBadge depending on mode. The constructor and
 * invoke both first offer the call to PatchProxy through the static changeQuickRedirect. Their own
 * bodies run only when that hook is unset or declines the call.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.badge.AUBadgeViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.badge.Style;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BadgeContent implements Function2 {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Zero selects AUSmallBadge; any other value selects AUSmallGrayBadge.
    */
   public final int mode;
   public final Style style;
   /**
    * Changed mask captured at construction; invoke uses this value rather than the mask it is
    * handed.
    */
   public final int changed;
   public final int flags;

   public BadgeContent(Style style, int changed, int flags, int mode) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // If the redirect returns constructor code, all four final fields come from its values in
         // the order mode, style, changed, flags, and the plain assignments below are skipped.
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{style, Integer.valueOf(changed), Integer.valueOf(flags), Integer.valueOf(mode)});
         if (code != null) {
            this.mode = (Integer) code.getFieldValue(0);
            this.style = (Style) code.getFieldValue(1);
            this.changed = (Integer) code.getFieldValue(2);
            this.flags = (Integer) code.getFieldValue(3);
            code.afterSuper(this);
            return;
         }
      }
      this.mode = mode;
      this.style = style;
      this.changed = changed;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Both arguments go first, then their two declared types and the return type, all Object;
         // the order of these assignments is irrelevant.
         Object[] args = new Object[5];
         args[0] = composerArg;
         args[2] = Object.class;
         args[1] = changedArg;
         args[3] = Object.class;
         args[4] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
         // A supported result replaces the whole body, so no badge is drawn by this call.
         if (result.isSupported) {
            return result.result;
         }
      }
      int currentMode = this.mode;
      // The second argument is only cast to Integer and dereferenced, so null or a non-Integer
      // value throws; otherwise its value is ignored.
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).getClass();
      if (currentMode != 0) {
         // Bit 0 is ORed into the saved mask before updateChangedFlags, as Compose restart lambdas
         // do; a saved changed of 6 goes in as 7.
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         AUBadgeViewKt.AUSmallGrayBadge(this.style, composer, updatedChanged, this.flags);
         return Unit.INSTANCE;
      } else {
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         AUBadgeViewKt.AUSmallBadge(this.style, composer, updatedChanged, this.flags);
         return Unit.INSTANCE;
      }
   }
}
