/*
 * Takes a destination URL and, when run, routes it by its prefix. A URL starting with "alipays"
 * goes straight to the activity's doSchemeDirect(). One starting with "http", which includes
 * "https", is packed into two bundles and handed to startApp() on the micro-application context,
 * after which the activity finishes with a delay. An empty URL, or one with any other prefix,
 * returns after only a log line. The code reads the activity's outBundleId and trace and session
 * ids, and writes the outBundleId of the shared ExtSchemePhaseProcess instance.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.ExtSchemePhaseProcess;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$3 implements Runnable {
  // Hotpatch hook; when set, a patch may take over the calls below.
  public static ChangeQuickRedirect quickRedirect;

  final FakeSchemeLauncherActivity activity;
  
  final boolean isDialogShow;
  
  final String url;
  
  /**
   * With a patch in place, the fields come from ConstructorCode by index in declaration order: 0
   * is activity, 1 is isDialogShow and 2 is url, which differs from the parameter order.
   */
  public FakeSchemeLauncherActivity$3(FakeSchemeLauncherActivity activity, String url, boolean isDialogShow) {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { activity, url, Boolean.valueOf(isDialogShow) });
      if (code != null) {
        this.activity = (FakeSchemeLauncherActivity) code.getFieldValue(0);
        this.isDialogShow = (Boolean) code.getFieldValue(1);
        this.url = (String) code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.activity = activity;
    this.url = url;
    this.isDialogShow = isDialogShow;
  }
  
  @Override
  public void run() {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
      return; 
    LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "jumpToSeveralDestination , destination = " + this.url);
    if (TextUtils.isEmpty(this.url)) {
      LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "jumpToSeveralDestination , destination url is null");
      return;
    } 
    try {
      boolean fromExternal = false;
      LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "startApp in new style 21" + this.url);
      // This branch records entry behavior with the plain url first, then hands over the parsed
      // Uri and isDialogShow, and returns without finishing the activity.
      if (this.url.startsWith("alipays")) {
        Uri uri = Uri.parse(this.url);
        this.activity.addEntryBehaviorV2(this.url, this.activity.outBundleId);
        this.activity.doSchemeDirect(uri, this.isDialogShow);
        return;
      } 
      if (this.url.startsWith("http")) {
        LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "jumpUrl, hahaha" + this.url);
        Uri uri = Uri.parse(this.url);
        Uri decodedUri = SchemeUtil.decodeUri(uri);
        String scene = SchemeUtil.getScene(uri);
        Bundle schemeParams = SchemeUtil.getSchemeParams(uri, null);
        String fromPackageName = this.activity.outBundleId;
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "fromPackageName=" + fromPackageName);
        // The shared outBundleId is cleared before the check, so it keeps a value only when this
        // launch is external. For example, an outBundleId of "com.example.app" that differs from
        // this package sets it and makes fromExternal true, while an empty value or this app's own
        // package leaves it null and fromExternal false.
        ExtSchemePhaseProcess.getInstance().setOutBundleId(null);
        if (!TextUtils.isEmpty(fromPackageName) && !fromPackageName.equals(this.activity.getPackageName())) {
          ExtSchemePhaseProcess.getInstance().setOutBundleId(this.activity.outBundleId);
          fromExternal = true;
        } 
        if (schemeParams != null)
          schemeParams.putBoolean("startFromExternal", fromExternal); 
        // startParams starts as a copy of the scheme query parameters. The keys put below are
        // added to them and replace any parameter of the same name.
        Bundle startParams = new Bundle(schemeParams);
        startParams.putString("ap_framework_sceneId", scene);
        startParams.putString("ap_framework_scheme", decodedUri.toString());
        startParams.putBoolean("INSTANT_STARTAPP", true);
        startParams.putBoolean("recordGestureTime", true);
        startParams.putString("url", this.url);
        startParams.putBoolean("preventAutoLoginLoop", true);
        startParams.putString("startMultApp", "YES");
        // From here on the raw form of the URL is used for tracing. The "alipays" branch passes
        // the plain url to addEntryBehaviorV2() instead.
        String rawUri = this.activity.decorateUrl(this.url);
        Bundle extraParams = new Bundle();
        extraParams.putString("scheme_trace_id", this.activity.mTraceId);
        extraParams.putString("fullinkSessionId", this.activity.mFullLinkSessionId);
        extraParams.putString("fullinkClusterId", this.activity.mClusterId);
        extraParams.putString("__raw_uri", rawUri);
        this.activity.addEntryBehaviorV2(rawUri, this.activity.outBundleId);
        extraParams.putString("sourcePackageName", fromPackageName);
        extraParams.putBoolean("extSchemeAPInstantStartApp", true);
        extraParams.putBoolean("schemeFromOutSide", fromExternal);
        extraParams.putBoolean("isOriginStartFromExternal", true);
        extraParams.putString("sl_tid", SchemeLauncherLogger.getTraceId());
        // These three calls run in this order: clearActivityIfNeed(), then this activity is set as
        // the start context, then startApp() is called with the target id, startParams for the
        // scheme, and extraParams for trace and source data.
        this.activity.clearActivityIfNeed("ext_type_jump_url");
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().setStartActivityContext(this.activity);
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, "20000067", startParams, extraParams, null);
        if (this.activity.isOverridePendingTransitionClose())
          this.activity.overridePendingTransition(0, 0); 
        // This call is reached only in the http branch and only when startApp() returns without
        // throwing. An exception anywhere above skips it and is only logged below.
        this.activity.finishDelay(2000);
      } 
    } catch (Exception exception) {
      LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "jumpToSeveralDestination , e", exception);
    } 
  }
}
