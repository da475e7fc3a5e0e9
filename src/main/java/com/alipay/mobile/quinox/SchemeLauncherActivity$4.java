/*
 * Runnable that finishes the owning activity when run. It logs the finish first, and any Throwable
 * thrown by finish goes to the error logger instead of propagating out of run.
 */
package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$4 implements Runnable {
   public static ChangeQuickRedirect quickRedirect;
   final SchemeLauncherActivity activity;

   /**
    * A redirect returning ConstructorCode supplies the activity field from index 0 instead of the
    * argument.
    */
   public SchemeLauncherActivity$4(SchemeLauncherActivity activity) {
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
      // The body is skipped when quickRedirect is set and PatchProxy reports the call supported.
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
         try {
            LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", " postDelayed finish");
            this.activity.finish();
         } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("LP_SchemeLauncherActivity", e);
         }
      }
   }
}
