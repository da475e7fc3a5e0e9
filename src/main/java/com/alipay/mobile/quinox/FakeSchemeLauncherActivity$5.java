/*
 * Reacts to the security control dialog shown for one Uri. Each callback logs, four of the six
 * record a behavior for the Uri, and the outcome either continues the launch through
 * doSchemeInit() at tip level or finishes the activity. Confirm and allow continue, while cancel,
 * dismiss and refuse finish. Only cancel also reports an error, and only show touches
 * StartupSafeguard. The PatchProxy method ids run from "1" to "6" in the order the callbacks
 * appear, with "0" for the constructor.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;

import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.flowcustoms.launcher.SchemeLauncher;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.startup.StartupSafeguard;
import com.alipay.mobile.util.SchemeSecurityControlUtils;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$5 implements SchemeLauncher.SchemeLauncherCallback {
  // Hotpatch hook; when set, a patch may take over the calls below.
  public static ChangeQuickRedirect quickRedirect;

  final FakeSchemeLauncherActivity activity;
  
  final Uri uri;
  
  public FakeSchemeLauncherActivity$5(FakeSchemeLauncherActivity activity, Uri uri) {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { activity, uri });
      if (code != null) {
        this.activity = (FakeSchemeLauncherActivity) code.getFieldValue(0);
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
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
      return; 
    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "showControlDialog isAllowScheme");
    // Continues as a tip-level pass, like confirm, and then also calls updateSourceUri().
    this.activity.doSchemeInit(SchemeSecurityControlUtils.CONTROL_LEVEL_TIP);
    this.activity.updateSourceUri();
  }
  
  @Override
  public void onDialogCancel() {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return; 
    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "showControlDialog onDialogCancel");
    this.activity.reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.HG_POP_CANCEL);
    // Cancel, dismiss and confirm store the answer as "NO", "DISMISS" and "YES" against the Uri
    // string. Cancel is the only one of them that also reports HG_POP_CANCEL.
    this.activity.addControlTipBehavior(this.uri.toString(), "NO");
    this.activity.finish();
  }
  
  @Override
  public void onDialogConfirm() {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      return; 
    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "showControlDialog onDialogConfirm");
    this.activity.addControlTipBehavior(this.uri.toString(), "YES");
    // Unlike onAllow, confirm does not call updateSourceUri() after init.
    this.activity.doSchemeInit(SchemeSecurityControlUtils.CONTROL_LEVEL_TIP);
  }
  
  @Override
  public void onDialogDismiss() {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported)
      return; 
    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "showControlDialog onDialogDismiss");
    this.activity.addControlTipBehavior(this.uri.toString(), "DISMISS");
    this.activity.finish();
  }
  
  @Override
  public void onDialogShow() {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported)
      return; 
    // The enter behavior is recorded at tip level as soon as the dialog appears, before any
    // answer. After that, both StartupSafeguard flags are set false while the dialog waits for a
    // choice.
    this.activity.addEnterBehavior(this.uri, false, SchemeSecurityControlUtils.CONTROL_LEVEL_TIP);
    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "showControlDialog onDialogShow");
    StartupSafeguard.getInstance().setStartupPending(false);
    StartupSafeguard.getInstance().setStartupCrash(false);
  }
  
  @Override
  public void onRefuse() {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported)
      return; 
    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "showControlDialog mIsAllowScheme is 2");
    // Refuse finishes the activity without recording any behavior or reporting an error.
    this.activity.finish();
  }
}
