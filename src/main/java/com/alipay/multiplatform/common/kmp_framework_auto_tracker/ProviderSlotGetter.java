/*
 * Supplies a no-argument Kotlin function. Unless an installed patch redirect answers the call
 * first, invoke reads TorchProviderKt.providerLocal and then returns null.
 */
package com.alipay.multiplatform.common.kmp_framework_auto_tracker;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchProviderKt;

import kotlin.jvm.functions.Function0;

import app.expr.h2;

public final class ProviderSlotGetter implements Function0 {

   public static ChangeQuickRedirect quickRedirect;

   @Override
   public final Object invoke() {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "0", Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // Reading this static field makes the JVM initialize TorchProviderKt if that has not
      // happened yet. The value read is then dropped.
      h2 local = TorchProviderKt.providerLocal;
      return null;
   }
}
