/*
 * Runnable that starts outer-scheme verification for an incoming URI on behalf of
 * LPSchemeLauncherActivity. It builds a parameter map from the activity's intent action and
 * security referrer and stores it with SchemeLaunchHelper. It then makes the activity current in
 * the micro-application context. Next it configures an OuterSchemeProcessInteractor with the
 * activity's bundle id, session id, trace id and the extra Bundle, and calls verify. The
 * interactor reports back through LPSchemeLauncherActivity$10$1, which reads this task's activity,
 * type, oUri and isSchemeDialogShow, so these final fields are shared with that processor.
 */
package com.pelrilia.leopard.infra.biz.ui;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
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
public class LPSchemeLauncherActivity$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When this is set, the constructor and each method first offer their call to PatchProxy, and
     * a supported result skips the code that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final LPSchemeLauncherActivity activity;

    final SchemeProcessCallback callback;

    final Bundle extInfo;

    final boolean isSchemeDialogShow;

    final Uri oUri;

    final String type;

    public LPSchemeLauncherActivity$10(LPSchemeLauncherActivity lPSchemeLauncherActivity, String str, Uri uri, SchemeProcessCallback schemeProcessCallback, boolean z, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{lPSchemeLauncherActivity, str, uri, schemeProcessCallback, Boolean.valueOf(z), bundle});
            if (constructorCode != null) {
                // On the patch path, indices 0 to 5 map to activity, callback, extInfo,
                // isSchemeDialogShow, oUri and type, which is not the constructor's parameter
                // order.
                this.activity = (LPSchemeLauncherActivity) constructorCode.getFieldValue(0);
                this.callback = (SchemeProcessCallback) constructorCode.getFieldValue(1);
                this.extInfo = (Bundle) constructorCode.getFieldValue(2);
                this.isSchemeDialogShow = (Boolean) constructorCode.getFieldValue(3);
                this.oUri = (Uri) constructorCode.getFieldValue(4);
                this.type = (String) constructorCode.getFieldValue(5);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.activity = lPSchemeLauncherActivity;
        this.type = str;
        this.oUri = uri;
        this.callback = schemeProcessCallback;
        this.isSchemeDialogShow = z;
        this.extInfo = bundle;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "doCustomVerify run:" + this.type);
            Map<String, String> hashMap = new HashMap<>();
            // Two entries are fixed: hasOtherPageBack is always "false" and launchType is always
            // "background". Only the action and the referrer vary.
            hashMap.put("hasOtherPageBack", "false");
            hashMap.put("launchType", "background");
            String str = "";
            // A null mIntent stores the empty string, while an intent with no action stores
            // whatever getAction returns. The variable str is then reused for the referrer.
            hashMap.put("intentAction", this.activity.mIntent != null ? this.activity.mIntent.getAction() : str);
            try {
                // If the reflective referrer lookup throws, the error is logged and
                // realSourceBundleId stays the empty string.
                str = SystemUtil.reflectGetSecurityReferrer(this.activity);
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error("LP_SchemeLauncherActivity", th);
            }
            hashMap.put("realSourceBundleId", str);
            // The map is handed to SchemeLaunchHelper before verify runs, and the same map
            // instance is also passed to the interactor below.
            SchemeLaunchHelper.getInstance().addOuterParams(hashMap);
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().updateActivity(this.activity);
            // The last argument is true only when type is SCHEME_DIRECT_CUSTOM_REPORT. The
            // processor built from this task acts only on SCHEME_DIRECT_CUSTOM_CHECK.
            OuterSchemeProcessInteractor outerSchemeProcessInteractor = new OuterSchemeProcessInteractor(this.activity.outBundleId, this.oUri, true, this.callback, new LPSchemeLauncherActivity$10$1(this), hashMap, "SCHEME_DIRECT_CUSTOM_REPORT".equals(this.type));
            outerSchemeProcessInteractor.setFullinkClusterId(this.activity.mFullLinkSessionId);
            outerSchemeProcessInteractor.setExtInfo(this.extInfo);
            outerSchemeProcessInteractor.setSchemeInnerSource("");
            outerSchemeProcessInteractor.setTraceId(this.activity.mTraceId);
            // verify comes after every setter, so the interactor starts with its ids, extra info
            // and empty inner source already in place.
            outerSchemeProcessInteractor.verify();
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, the call goes through the AOP proxy, but
            // only if this object is exactly this class.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LPSchemeLauncherActivity$10.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LPSchemeLauncherActivity$10.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
