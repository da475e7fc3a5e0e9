package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
   BundleName = "multiplatform-common-kmp_framework_compose",
   ExportJarName = "unknown",
   Level = "base-component",
   Product = "CMP 框架"
)
public final class R {

   public static ChangeQuickRedirect quickRedirect;

   public R() {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget != null) {
         ConstructorCode methodCode = PatchProxy.proxy(redirectTarget, "0");
         if (methodCode != null) {
            methodCode.afterSuper(this);
            return;
         }
      }
   }
}
