/*
 * Wraps one TorchPerformance call on a text value so that it can be replayed as a function of a
 * Composer and an Integer. The constructor stores the text and the changed mask. invoke gives a
 * patch redirect the first chance to answer. Otherwise it adjusts the mask and calls
 * TorchKt.TorchPerformance, returning Unit.
 */
package com.alipay.multiplatform.common.kmp_framework_auto_tracker;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TorchPerformanceLambda implements Function2 {

   public static ChangeQuickRedirect quickRedirect;
   public String text;
   public int changedFlags;

   /**
    * When a patch redirect supplies constructor code, text and changedFlags are left for that code
    * to set and are otherwise null and 0.
    */
   public TorchPerformanceLambda(String text, int changedFlags) {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget != null) {
         ConstructorCode methodCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{text, Integer.valueOf(changedFlags)});
         if (methodCode != null) {
            methodCode.afterSuper(this);
            return;
         }
      }
      this.text = text;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget != null) {
         Object[] objects = new Object[5];
         objects[0] = p1;
         objects[2] = Object.class;
         objects[1] = p2;
         objects[3] = Object.class;
         objects[4] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(objects, this, redirectTarget, "1");
         if (result.isSupported) {
            return result.result;
         }
      }
      // The casts throw unless p1 is a Composer and p2 is a non-null Integer. The integer itself
      // is not passed on.
      Composer composer = (Composer) p1;
      ((Integer) p2).getClass();
      String tag = TorchKt.TAG_TORCH;
      // The lowest bit is forced on before updateChangedFlags runs, so a stored 0 goes in as 1.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      TorchKt.TorchPerformance(this.text, composer, changed);
      return Unit.INSTANCE;
   }
}
