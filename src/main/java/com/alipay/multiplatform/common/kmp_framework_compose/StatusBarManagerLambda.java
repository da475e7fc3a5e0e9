/*
 * Stores a status bar manager companion, a style and a changed mask, and replays
 * recomposeStatusBarStyle on AUStatusBarManager.Companion as a function of a Composer and an
 * Integer. invoke gives a patch redirect the first chance to answer. Otherwise it forwards all
 * stored values plus the cast arguments and returns that call's result.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.statusbar.AUStatusBarManager;
import com.alipay.multiplatform.kmp.widgets.antui.statusbar.AUStatusBarStyle;

import kotlin.jvm.functions.Function2;

public final class StatusBarManagerLambda implements Function2 {

   public static ChangeQuickRedirect quickRedirect;
   /**
    * Passed as the first argument of recomposeStatusBarStyle rather than used as the call's
    * receiver.
    */
   public AUStatusBarManager.Companion manager;
   public AUStatusBarStyle style;
   public int changedFlags;

   /**
    * On the patched path the three fields are left at null, null and 0 unless the patch code sets
    * them.
    */
   public StatusBarManagerLambda(AUStatusBarManager.Companion manager, AUStatusBarStyle style, int changedFlags) {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget != null) {
         ConstructorCode methodCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{manager, style, Integer.valueOf(changedFlags)});
         if (methodCode != null) {
            methodCode.afterSuper(this);
            return;
         }
      }
      this.manager = manager;
      this.style = style;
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
      // The mask goes through unchanged. p1 must be a Composer and p2 an Integer, or the casts
      // throw.
      return ((AUStatusBarManager.Companion) null).recomposeStatusBarStyle(this.manager, this.style, this.changedFlags, (Composer) p1, (Integer) p2);
   }
}
