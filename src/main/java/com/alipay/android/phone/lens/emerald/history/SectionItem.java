/*
 * Header entry in the adapter list carrying only the millisecond timestamp whose year and month
 * SectionHolder turns into a label.
 */
package com.alipay.android.phone.lens.emerald.history;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class SectionItem {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Milliseconds since the epoch, read by SectionHolder through new Date.
    */
   public long timestamp;
   public SectionItem(long timestamp) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Long.valueOf(timestamp)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.timestamp = timestamp;
   }
}
