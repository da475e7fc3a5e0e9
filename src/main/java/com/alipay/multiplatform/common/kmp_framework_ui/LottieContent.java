/*
 * Captures the arguments of a Lottie animation call and replays them when invoked with a Composer
 * and a changed mask. mode chooses AULottieViewKt.AUResLottie or AUNetLottie, and both receive the
 * identical argument list. Construction and invocation are first offered to PatchProxy when
 * changeQuickRedirect is set.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.lottie.AULottieViewKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LottieContent implements Function2 {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Zero selects AUNetLottie; any other value selects AUResLottie.
    */
   public final int mode;
   public final String resName;
   public final Modifier modifier;
   /**
    * The same map reference is handed to whichever composable runs.
    */
   public final Map params;
   public final boolean loop;
   public final boolean autoPlay;
   public final float speed;
   public final float progress;
   public final int iterations;
   /**
    * Boxed Float, so these may hold null and are passed through without unboxing.
    */
   public final Float startProgress;
   public final Float endProgress;
   public final Function1 onStart;
   public final Function1 onEnd;
   /**
    * changed gets bit 0 set before updateChangedFlags; changedFlags is refreshed without it; flags
    * is forwarded as stored.
    */
   public final int changed;
   public final int changedFlags;
   public final int flags;

   public LottieContent(String resName, Modifier modifier, Map params, boolean loop, boolean autoPlay, float speed, float progress, int iterations, Float startProgress, Float endProgress, Function1 onStart, Function1 onEnd, int changed, int changedFlags, int flags, int mode) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{resName, modifier, params, Boolean.valueOf(loop), Boolean.valueOf(autoPlay), Float.valueOf(speed), Float.valueOf(progress),
               Integer.valueOf(iterations), startProgress, endProgress, onStart, onEnd, Integer.valueOf(changed), Integer.valueOf(changedFlags), Integer.valueOf(flags),
               Integer.valueOf(mode)});
         // Redirected construction fills all sixteen final fields: mode at index 0, then resName
         // through flags in constructor-parameter order at indices 1 to 15.
         if (code != null) {
            this.mode = (Integer) code.getFieldValue(0);
            this.resName = (String) code.getFieldValue(1);
            this.modifier = (Modifier) code.getFieldValue(2);
            this.params = (Map) code.getFieldValue(3);
            this.loop = (Boolean) code.getFieldValue(4);
            this.autoPlay = (Boolean) code.getFieldValue(5);
            this.speed = (Float) code.getFieldValue(6);
            this.progress = (Float) code.getFieldValue(7);
            this.iterations = (Integer) code.getFieldValue(8);
            this.startProgress = (Float) code.getFieldValue(9);
            this.endProgress = (Float) code.getFieldValue(10);
            this.onStart = (Function1) code.getFieldValue(11);
            this.onEnd = (Function1) code.getFieldValue(12);
            this.changed = (Integer) code.getFieldValue(13);
            this.changedFlags = (Integer) code.getFieldValue(14);
            this.flags = (Integer) code.getFieldValue(15);
            code.afterSuper(this);
            return;
         }
      }
      this.resName = resName;
      this.modifier = modifier;
      this.params = params;
      this.loop = loop;
      this.autoPlay = autoPlay;
      this.speed = speed;
      this.progress = progress;
      this.iterations = iterations;
      this.startProgress = startProgress;
      this.endProgress = endProgress;
      this.onStart = onStart;
      this.onEnd = onEnd;
      this.changed = changed;
      this.changedFlags = changedFlags;
      this.flags = flags;
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Both arguments first, then their two Object types and the Object return type.
         Object[] args = new Object[5];
         args[0] = composerArg;
         args[2] = Object.class;
         args[1] = changedArg;
         args[3] = Object.class;
         args[4] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
         // A supported result returns before either Lottie composable is called.
         if (result.isSupported) {
            return result.result;
         }
      }
      int currentMode = this.mode;
      Composer composer = (Composer)composerArg;
      // Both branches differ only in the function they call; changing one argument list without
      // the other would make the modes diverge.
      if (currentMode != 0) {
         ((Integer)changedArg).getClass();
         // A saved changed of 16 goes in as 17, while a changedFlags of 16 goes in as 16.
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
         AULottieViewKt.AUResLottie(this.resName, this.modifier, this.params, this.loop, this.autoPlay, this.speed, this.progress, this.iterations, this.startProgress, this.endProgress, this.onStart, this.onEnd, composer, updatedChanged, updatedChangedFlags, this.flags);
         return Unit.INSTANCE;
      } else {
         ((Integer)changedArg).getClass();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
         AULottieViewKt.AUNetLottie(this.resName, this.modifier, this.params, this.loop, this.autoPlay, this.speed, this.progress, this.iterations, this.startProgress, this.endProgress, this.onStart, this.onEnd, composer, updatedChanged, updatedChangedFlags, this.flags);
         return Unit.INSTANCE;
      }
   }
}
