/*
 * A Runnable that starts custom verification of an outer scheme URI for the activity. It builds a
 * map of source parameters, including the caller found by reflection, and adds it to
 * SchemeLaunchHelper. It then hands the activity to the micro application context and builds an
 * OuterSchemeProcessInteractor with SchemeLauncherActivity$10$1 as its processor. After setting
 * trace and ext info on the interactor, it calls verify. The processor reads type, oUri and
 * isSchemeDialogShow back from this instance.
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
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$10 implements Runnable {
    // when set, constructor and method calls may be taken over through PatchProxy
    public static ChangeQuickRedirect redirectHolder;
    final SchemeLauncherActivity this$0;
    final SchemeProcessCallback val$callback;
    final Bundle val$extInfo;
    final boolean val$isSchemeDialogShow;
    final Uri val$oUri;
    final String val$type;

    /**
     * In the proxied path the indices follow the field names in sorted order (callback, extInfo,
     * isSchemeDialogShow, oUri, type), not the parameter order, and the flag is unboxed from
     * Boolean.
     */
    public SchemeLauncherActivity$10(SchemeLauncherActivity this$0, String type, Uri oUri, SchemeProcessCallback callback, boolean isSchemeDialogShow, Bundle extInfo) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, type, oUri, callback, Boolean.valueOf(isSchemeDialogShow), extInfo});
            if (code != null) {
                this.this$0 = (SchemeLauncherActivity) code.getFieldValue(0);
                this.val$callback = (SchemeProcessCallback) code.getFieldValue(1);
                this.val$extInfo = (Bundle) code.getFieldValue(2);
                this.val$isSchemeDialogShow = (Boolean) code.getFieldValue(3);
                this.val$oUri = (Uri) code.getFieldValue(4);
                this.val$type = (String) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$type = type;
        this.val$oUri = oUri;
        this.val$callback = callback;
        this.val$isSchemeDialogShow = isSchemeDialogShow;
        this.val$extInfo = extInfo;
    }

    @Override
    public void run() {
        if (redirectHolder == null || !PatchProxy.proxy(this, redirectHolder, "1", void.class).isSupported) {
            LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "doCustomVerify run:" + this.val$type);
            Map<String, String> sourceParams = new HashMap<>();
            // These two entries are fixed: no other page back and a background launch type.
            sourceParams.put("hasOtherPageBack", "false");
            sourceParams.put("launchType", "background");
            // A null mIntent gives an empty string. An action that is itself null is stored as
            // null.
            sourceParams.put("intentAction", this.this$0.mIntent != null ? this.this$0.mIntent.getAction() : "");
            String callingAppId;
            // Any Throwable from the reflective lookup is logged and replaced by "", so
            // verification still goes ahead.
            try {
                callingAppId = SystemUtil.reflectGetSecurityReferrer(this.this$0);
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("LP_SchemeLauncherActivity", e);
                callingAppId = "";
            }
            sourceParams.put("realSourceBundleId", callingAppId);
            // The parameters are added before the interactor is built.
            SchemeLaunchHelper.getInstance().addOuterParams(sourceParams);
            // The activity is passed to updateActivity before verification starts.
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().updateActivity(this.this$0);
            // The last argument is true only when type is SCHEME_DIRECT_CUSTOM_REPORT. For that
            // type the processor records info but never jumps.
            OuterSchemeProcessInteractor outerSchemeProcessInteractor = new OuterSchemeProcessInteractor(this.this$0.outBundleId, this.val$oUri, true, this.val$callback, new SchemeLauncherActivity$10$1(this), sourceParams, "SCHEME_DIRECT_CUSTOM_REPORT".equals(this.val$type));
            outerSchemeProcessInteractor.setFullinkClusterId(this.this$0.mFullLinkSessionId);
            outerSchemeProcessInteractor.setExtInfo(this.val$extInfo);
            outerSchemeProcessInteractor.setSchemeInnerSource("");
            outerSchemeProcessInteractor.setTraceId(this.this$0.mTraceId);
            // verify is called last, after every setter above, so the interactor starts with its
            // full configuration.
            outerSchemeProcessInteractor.verify();
        }
    }
}
