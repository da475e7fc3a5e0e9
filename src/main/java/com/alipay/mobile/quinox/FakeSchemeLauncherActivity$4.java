/*
 * Receives the verdict of the scheme security check for one Uri and decides how the launch goes
 * on. A drop verdict reports an error, records the entry, finishes the activity and signals the
 * scheme as done. A tip verdict shows the control dialog with the message. A redirect verdict
 * swaps the intent data for redirectUrl before init, and any other level goes to doSchemeInit()
 * unchanged.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;

import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.UEWrapper;
import com.alipay.mobile.util.SchemeSecurityControlUtils;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$4 implements SchemeSecurityControlUtils.ControlCallBack {
  // Hotpatch hook; when set, a patch may take over the calls below.
  public static ChangeQuickRedirect quickRedirect;

  final FakeSchemeLauncherActivity activity;
  
  final Uri uri;
  
  /**
   * Patched construction reads activity at index 0 and uri at index 1.
   */
  public FakeSchemeLauncherActivity$4(FakeSchemeLauncherActivity activity, Uri uri) {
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
  public void onResult(String level, String redirectUrl, String message) {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null) {
      // Arguments followed by their types and the return type.
      Object[] args = new Object[] { level, redirectUrl, message, String.class, String.class, String.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported)
        return; 
    } 
    if (SchemeSecurityControlUtils.CONTROL_LEVEL_DROP.equals(level)) {
      this.activity.reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.SCHEME_ERROR);
      this.activity.addEnterBehavior(this.uri, false, SchemeSecurityControlUtils.CONTROL_LEVEL_DROP);
      this.activity.finish();
      UEWrapper.onSchemeDone("schemeLaunchException");
      return;
    } 
    if (SchemeSecurityControlUtils.CONTROL_LEVEL_TIP.equals(level)) {
      this.activity.showControlDialog(this.uri, message);
      return;
    } 
    if (SchemeSecurityControlUtils.CONTROL_LEVEL_REDIRECT.equals(level)) {
      // mIntent gets the parsed redirect Uri and is set back as the activity's intent, and only
      // then does doSchemeInit() run. The uri field still holds the old Uri.
      Uri uri = Uri.parse(redirectUrl);
      this.activity.mIntent.setData(uri);
      this.activity.setIntent(this.activity.mIntent);
      this.activity.doSchemeInit(level);
      return;
    } 
    this.activity.doSchemeInit(level);
  }
}
