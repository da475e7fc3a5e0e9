/*
 * Listens for events from the permission gate and resumes the scheme launch when one particular
 * event arrives. Every event is logged with its code. Event 9999 alone makes it call
 * doScheme(false) and then updateSourceUri() on the activity, and every other code ends after the
 * log line.
 */
package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.permission.PermissionGateEventCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$6 implements PermissionGateEventCallback {
  // Hotpatch hook; when set, a patch may take over the calls below.
  public static ChangeQuickRedirect quickRedirect;

  final FakeSchemeLauncherActivity activity;
  
  /**
   * Patched construction reads activity at index 0.
   */
  public FakeSchemeLauncherActivity$6(FakeSchemeLauncherActivity activity) {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { activity });
      if (code != null) {
        this.activity = (FakeSchemeLauncherActivity) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.activity = activity;
  }
  
  @Override
  public void notifyEvent(int event, int extra, String message, Object data) {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null) {
      // Arguments followed by their types and the return type.
      Object[] args = new Object[] { event, extra, message, data, int.class, int.class, String.class, Object.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported)
        return; 
    } 
    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "userAgreedPrivacy, notifyEvent, event=" + event);
    // For 9999 it calls doScheme() with false, then updateSourceUri(), in that order.
    if (event == 9999) {
      this.activity.doScheme(false);
      this.activity.updateSourceUri();
    } 
  }
}
