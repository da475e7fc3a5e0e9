/*
 * Runnable that continues the scheme jump by calling doSchemeJumpUrl(false) on the owning activity
 * when run. The body is skipped when quickRedirect is set and PatchProxy reports the call
 * supported. The false argument fills the same position as isDialogShow in the Uri result
 * callback.
 */
package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$6 implements Runnable {
   public static ChangeQuickRedirect quickRedirect;
   final SchemeLauncherActivity activity;

   /**
    * A redirect returning ConstructorCode supplies the activity from index 0 and runs afterSuper.
    */
   public SchemeLauncherActivity$6(SchemeLauncherActivity activity) {
      super();
      if (quickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{activity});
         if (code != null) {
            this.activity = (SchemeLauncherActivity) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }

      this.activity = activity;
   }

   @Override
   public void run() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
         this.activity.doSchemeJumpUrl(false);
      }
   }
}
