/*
 * Adapts PreloadKMPClass.getPreloadResult to a no-argument Kotlin function. The class holds no
 * state. A patch redirect can take over both construction and invoke, and when it does not, invoke
 * simply returns whatever getPreloadResult gives.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.utils.PreloadKMPClass;

import kotlin.jvm.functions.Function0;

public final class PreloadResultSupplier implements Function0 {

   public static ChangeQuickRedirect quickRedirect;

   /**
    * With no fields to set, the only construction work is the optional patch hand-off through
    * afterSuper.
    */
   public PreloadResultSupplier() {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget != null) {
         ConstructorCode methodCode = PatchProxy.proxy(redirectTarget, "0");
         if (methodCode != null) {
            methodCode.afterSuper(this);
            return;
         }
      }
   }

   @Override
   public final Object invoke() {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "1", Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // Fetched again on every invoke. Nothing is cached in this object.
      return PreloadKMPClass.getPreloadResult();
   }
}
