/*
 * Captures the arguments of a pop-tip call and replays them when invoked with a Composer and a
 * changed mask. mode chooses AUPopTipViewKt.AUPopView_2iTK66A or AUPop_2iTK66A, both called with
 * the same arguments. Construction and invocation are first offered to PatchProxy when
 * changeQuickRedirect is set.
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

public final class PopTipContent3 implements Function2 {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Zero selects AUPop_2iTK66A; any other value selects AUPopView_2iTK66A.
    */
   public final int mode;
   public final Modifier modifier;
   public final float arrowSize;
   public final TriangleLocation location;
   public final long extra;
   public final float offsetX;
   public final float offsetY;
   public final float cornerRadius;
   /**
    * Forwarded to the pop composable as its content lambda; this class never calls it itself.
    */
   public final Function2 content;
   public final int changed;
   /**
    * Forwarded as stored as the last argument, without passing through updateChangedFlags, unlike
    * changed.
    */
   public final int changedFlags;

   public PopTipContent3(Modifier modifier, float arrowSize, TriangleLocation location, long extra, float offsetX, float offsetY, float cornerRadius, Function2 content, int changed, int changedFlags, int mode) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{modifier, Float.valueOf(arrowSize), location, Long.valueOf(extra), Float.valueOf(offsetX), Float.valueOf(offsetY),
               Float.valueOf(cornerRadius), content, Integer.valueOf(changed), Integer.valueOf(changedFlags), Integer.valueOf(mode)});
         // Redirected construction fills every final field: mode at index 0, then modifier through
         // changedFlags in constructor order.
         if (code != null) {
            this.mode = (Integer) code.getFieldValue(0);
            this.modifier = (Modifier) code.getFieldValue(1);
            this.arrowSize = (Float) code.getFieldValue(2);
            this.location = (TriangleLocation) code.getFieldValue(3);
            this.extra = (Long) code.getFieldValue(4);
            this.offsetX = (Float) code.getFieldValue(5);
            this.offsetY = (Float) code.getFieldValue(6);
            this.cornerRadius = (Float) code.getFieldValue(7);
            this.content = (Function2) code.getFieldValue(8);
            this.changed = (Integer) code.getFieldValue(9);
            this.changedFlags = (Integer) code.getFieldValue(10);
            code.afterSuper(this);
            return;
         }
      }
      this.modifier = modifier;
      this.arrowSize = arrowSize;
      this.location = location;
      this.extra = extra;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.cornerRadius = cornerRadius;
      this.content = content;
      this.changed = changed;
      this.changedFlags = changedFlags;
      // mode is assigned last here but read first by invoke.
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[5];
         args[0] = composerArg;
         args[2] = Object.class;
         args[1] = changedArg;
         args[3] = Object.class;
         args[4] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
         // A supported result skips both pop composables.
         if (result.isSupported) {
            return result.result;
         }
      }
      if (this.mode != 0) {
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).getClass();
         // A saved changed of 0 goes into updateChangedFlags as 1.
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         AUPopTipViewKt.AUPopView_2iTK66A(this.modifier, this.arrowSize, this.location, this.extra, this.offsetX, this.offsetY, this.cornerRadius, this.content, composer, updatedChanged, this.changedFlags);
         return Unit.INSTANCE;
      } else {
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).getClass();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         // Identical to the other branch except for the function called.
         AUPopTipViewKt.AUPop_2iTK66A(this.modifier, this.arrowSize, this.location, this.extra, this.offsetX, this.offsetY, this.cornerRadius, this.content, composer, updatedChanged, this.changedFlags);
         return Unit.INSTANCE;
      }
   }
}
