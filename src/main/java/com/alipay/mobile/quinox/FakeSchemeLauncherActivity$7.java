/*
 * Finishes the activity when run, as the runnable behind a delayed finish, unless the phantom
 * manager is running. Before finishing, it may add a "finishDelay" link point to the NFC order
 * report, taking the token from the activity's mScheme. Any Throwable thrown inside is caught and
 * logged, and in that case finish() is not reached.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.NFCOrderEventReporter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$7 implements Runnable {
  // Hotpatch hook; when set, a patch may take over the calls below.
  public static ChangeQuickRedirect quickRedirect;

  final FakeSchemeLauncherActivity activity;
  
  public FakeSchemeLauncherActivity$7(FakeSchemeLauncherActivity activity) {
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
  public void run() {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
      return; 
    try {
      // While a phantom is running, it returns with the activity still open, and nothing here
      // posts the runnable again.
      if (PhantomManager.getInstance().isPhantomRunning()) {
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", " postDelayed finish blocked");
        return;
      } 
      if (NFCOrderEventReporter.getInstance().shouldReport()) {
        // The link point is added only when reporting is on, the mScheme string is non-empty,
        // and mNFCLoadingConfig is non-null and an NFC order.
        if (!TextUtils.isEmpty(this.activity.mScheme) && this.activity.mNFCLoadingConfig != null && this.activity.mNFCLoadingConfig.isNFCOrder()) {
          // getQueryParameter() gives null when the token is missing, and that null is passed on.
          // It throws for a non-hierarchical Uri, which the catch absorbs, so finish() is skipped.
          String linkToken = Uri.parse(this.activity.mScheme).getQueryParameter("__nfc_link_token__");
          NFCOrderEventReporter.getInstance().addLinkPoint(linkToken, "finishDelay");
        } 
      } 
      LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", " postDelayed finish");
      this.activity.finish();
    } catch (Throwable throwable) {
      LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", throwable);
    } 
  }
}
