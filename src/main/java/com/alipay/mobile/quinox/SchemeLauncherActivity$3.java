/*
 * Permission-gate listener that resumes the scheme launch after the gate reports event 9999. Every
 * event is logged with its code. For 9999 the activity runs doScheme(false) and then
 * updateSourceUri, and any other event is only logged. The body is skipped when quickRedirect is
 * set and PatchProxy reports the call supported.
 */
package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.permission.PermissionGateEventCallback;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$3 implements PermissionGateEventCallback {
   public static ChangeQuickRedirect quickRedirect;
   final SchemeLauncherActivity activity;

   /**
    * If a redirect returns ConstructorCode, the activity field comes from index 0 of that code and
    * afterSuper runs, in place of storing the argument.
    */
   public SchemeLauncherActivity$3(SchemeLauncherActivity activity) {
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
   public void notifyEvent(int event, int arg, String message, Object data) {
      // arguments first, then their types, then the return type
      if (quickRedirect == null || !PatchProxy.proxy(new Object[]{event, arg, message, data, int.class, int.class, String.class, Object.class, void.class}, this, quickRedirect, "1").isSupported) {
         LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "userAgreedPrivacy, notifyEvent, event=" + event);
         switch(event) {
         case 9999:
            this.activity.doScheme(false);
            this.activity.updateSourceUri();
         // Case 9999 has no break and falls into the empty default, so a value such as 0 changes
         // nothing on the activity.
         default:
         }
      }
   }
}
