/*
 * Callback for a scheme-launch check that runs at the tip control level, built with the owning
 * activity and the incoming Uri. Each of the six callbacks runs its own body only when
 * quickRedirect is null or PatchProxy reports the call unsupported. Allow and confirm continue the
 * launch through doSchemeInit with CONTROL_LEVEL_TIP, while cancel, dismiss and refuse end it by
 * finishing the activity. Cancel, confirm and dismiss each store the user's choice against the Uri
 * string through addControlTipBehavior, with the labels NO, YES and DISMISS.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.flowcustoms.launcher.SchemeLauncher;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.startup.StartupSafeguard;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.pelrilia.leopard.infra.biz.scheme.util.SchemeSecurityControlUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$2 implements SchemeLauncher.SchemeLauncherCallback {
   /**
    * Static hook shared by every instance; while it is null, the constructor and all callbacks run
    * their plain bodies.
    */
   public static ChangeQuickRedirect quickRedirect;
   final SchemeLauncherActivity activity;
   final Uri uri;

   /**
    * When a redirect returns ConstructorCode, the fields are read from it by index (0 activity, 1
    * uri) instead of from the arguments, and afterSuper receives this instance before the early
    * return.
    */
   public SchemeLauncherActivity$2(SchemeLauncherActivity activity, Uri uri) {
      super();
      if (quickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{activity, uri});
         if (code != null) {
            this.activity = (SchemeLauncherActivity) code.getFieldValue(0);
            this.uri = (Uri) code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }

      this.activity = activity;
      this.uri = uri;
   }

   @Override
   public void onAllow() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
         LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "showControlDialog isAllowScheme");
         // Allow starts the same tip-level launch as confirm but writes no YES record.
         this.activity.doSchemeInit(SchemeSecurityControlUtils.CONTROL_LEVEL_TIP);
         // The source Uri is refreshed only after doSchemeInit has been called.
         this.activity.updateSourceUri();
      }
   }

   @Override
   public void onDialogCancel() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
         LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "showControlDialog onDialogCancel");
         // Cancel reports HG_POP_CANCEL before writing its NO record and finishing; dismiss writes
         // DISMISS and reports no error.
         this.activity.reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.HG_POP_CANCEL);
         this.activity.addControlTipBehavior(this.uri.toString(), "NO");
         this.activity.finish();
      }
   }

   @Override
   public void onDialogConfirm() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
         LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "showControlDialog onDialogConfirm");
         // The YES choice is recorded before the launch starts, so it is logged even if
         // doSchemeInit throws.
         this.activity.addControlTipBehavior(this.uri.toString(), "YES");
         this.activity.doSchemeInit(SchemeSecurityControlUtils.CONTROL_LEVEL_TIP);
      }
   }

   @Override
   public void onDialogDismiss() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "4", void.class).isSupported) {
         LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "showControlDialog onDialogDismiss");
         this.activity.addControlTipBehavior(this.uri.toString(), "DISMISS");
         this.activity.finish();
      }
   }

   @Override
   public void onDialogShow() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "5", void.class).isSupported) {
         // On show, the entry is recorded with false and the tip level before the safeguard flags
         // change.
         this.activity.addEnterBehavior(this.uri, false, SchemeSecurityControlUtils.CONTROL_LEVEL_TIP);
         LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "showControlDialog onDialogShow");
         // Both StartupSafeguard flags are set to false when the dialog appears, and nothing in
         // this callback sets them back to true.
         StartupSafeguard.getInstance().setStartupPending(false);
         StartupSafeguard.getInstance().setStartupCrash(false);
      }
   }

   @Override
   public void onRefuse() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "6", void.class).isSupported) {
         LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "showControlDialog mIsAllowScheme is 2");
         // Refuse only logs and finishes: no behavior record, no error report.
         this.activity.finish();
      }
   }
}
