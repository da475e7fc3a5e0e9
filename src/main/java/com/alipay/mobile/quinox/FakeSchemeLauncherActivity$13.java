/*
 * Runnable that starts outer-scheme verification for the activity it holds. run() logs the type
 * and builds a four-entry string map: a fixed "hasOtherPageBack" and "launchType", the intent
 * action, and a referrer read by reflection. The map goes to SchemeLaunchHelper and to a new
 * OuterSchemeProcessInteractor together with the activity's outBundleId, oUri, callback and a
 * FakeSchemeLauncherActivity$13$1 built on this object. The setters on the interactor all run
 * before verify(), so verification starts with the full-link cluster id, extInfo, an empty inner
 * source and the trace id already set.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.flowcustoms.jumpin.interactor.OuterSchemeProcessInteractor;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeProcessCallback;
import com.alipay.mobile.framework.service.common.impl.helper.SchemeLaunchHelper;
import com.alipay.mobile.quinox.utils.SystemUtil;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$13 implements Runnable {
    /**
     * Static hook shared by all instances. While it is null, the constructor and run() take their
     * plain paths; once set, PatchProxy may fill the fields or take over run().
     */
    public static ChangeQuickRedirect redirectTarget;
    final FakeSchemeLauncherActivity activity;
    final SchemeProcessCallback callback;
    final Bundle extInfo;
    final boolean isSchemeDialogShow;
    final Uri oUri;
    final String type;

    /**
     * A ConstructorCode from the proxy supplies the fields by index. The indices follow the
     * fields' alphabetical order (activity, callback, extInfo, isSchemeDialogShow, oUri, type),
     * not the parameter order.
     */
    public FakeSchemeLauncherActivity$13(FakeSchemeLauncherActivity activity, String type, Uri oUri, SchemeProcessCallback callback, boolean isSchemeDialogShow, Bundle extInfo) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructor = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, type, oUri, callback, Boolean.valueOf(isSchemeDialogShow), extInfo});
            if (constructor != null) {
                this.activity = (FakeSchemeLauncherActivity) constructor.getFieldValue(0);
                this.callback = (SchemeProcessCallback) constructor.getFieldValue(1);
                this.extInfo = (Bundle) constructor.getFieldValue(2);
                this.isSchemeDialogShow = ((Boolean) constructor.getFieldValue(3)).booleanValue();
                this.oUri = (Uri) constructor.getFieldValue(4);
                this.type = (String) constructor.getFieldValue(5);
                constructor.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.type = type;
        this.oUri = oUri;
        this.callback = callback;
        this.isSchemeDialogShow = isSchemeDialogShow;
        this.extInfo = extInfo;
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // The body runs when no hook is set, or when the proxy reports the call as not supported.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "doCustomVerify run:" + this.type);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("hasOtherPageBack", "false");
            hashMap.put("launchType", "background");
            // Falls back to "" when mIntent returns null, so this key never holds null.
            hashMap.put("intentAction", this.activity.mIntent != null ? this.activity.mIntent.getAction() : "");
            // Stays "" if the reflective read throws; the error is logged and "" is stored under
            // "realSourceBundleId".
            String referrer = "";
            try {
                referrer = SystemUtil.reflectGetSecurityReferrer(this.activity);
            } catch (Throwable throwable) {
                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", throwable);
            }
            hashMap.put("realSourceBundleId", referrer);
            SchemeLaunchHelper.getInstance().addOuterParams(hashMap);
            // The activity is registered with the micro application context before the interactor
            // is built and verify() is called.
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().updateActivity(this.activity);
            // The third argument is the constant true. The last is true only for an exact match
            // with "SCHEME_DIRECT_CUSTOM_REPORT"; calling equals on the literal means a null type
            // gives false.
            OuterSchemeProcessInteractor outerSchemeProcessInteractor = new OuterSchemeProcessInteractor(this.activity.outBundleId, this.oUri, true, this.callback, new FakeSchemeLauncherActivity$13$1(this), hashMap, "SCHEME_DIRECT_CUSTOM_REPORT".equals(this.type));
            outerSchemeProcessInteractor.setFullinkClusterId(this.activity.mFullLinkSessionId);
            outerSchemeProcessInteractor.setExtInfo(this.extInfo);
            outerSchemeProcessInteractor.setSchemeInnerSource("");
            outerSchemeProcessInteractor.setTraceId(this.activity.mTraceId);
            outerSchemeProcessInteractor.verify();
        }
    }
}
