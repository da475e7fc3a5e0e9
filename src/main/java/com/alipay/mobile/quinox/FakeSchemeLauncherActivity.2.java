package com.alipay.mobile.quinox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import com.alipay.android.phone.fulllinktracker.api.FullLinkSdk;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.bootLink.SchemeBootLinkManager;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;
import com.alipay.mobile.quinox.startup.StartupParam;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", Product = "schemelauncherbiz", Level = "product")
public class FakeSchemeLauncherActivity extends Activity implements Advice {
    /**
     * Hot-patch redirect; when set, a patch may take over a method call.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Handler on the main looper.
     */
    Handler mainHandler = new Handler(mainLooper);
    /**
     * ClusterId is used to associate with the seed event
     */
    String mClusterId;
    String mFullLinkSessionId;
    /**
     * Reported as "1" or "0" in the entry event. It stays false unless set elsewhere in the class.
     */
    private boolean fromNewIntent = false;
    /**
     * App's target bundleId.
     */
    String outBundleId;
    String mScheme;
    Intent mIntent;
    Uri mUri;
    private String mPreloadUCStrategy = "";
    boolean needShowHomeOnRestart = false;
    /**
     * Stays -1 unless the optimization link path in addEnterBehavior sets it, so -1 in a V2 event
     * means it was never set.
     */
    private long schemeBeginTime = -1;
    private boolean mIsUseCache = false;
    private long mAutoLoginParamProcessTime = 0;
    private StringBuilder mPrefetchRpcParams;
    private boolean isInBackGround = true;
    /**
     * Reported as-is by addEntryBehavior, so the initial -1 reaches the log if it is never
     * assigned.
     */
    private long stayBackTime = -1;
    private boolean mIsExecuteSchemeOptimizationLink;
    String mTraceId;
    boolean delayBackToHome = false;
    boolean shouldBackHomeDefault = false;
    String mLinkToken = null;
    boolean gestureBlockFinish = false;

    /**
     * Logs the default back-to-home behavior.
     */
    final void addBackHomeDeFaultBehavior(int isRecreate) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        // When a hot patch is installed and reports that it handled the call, the original body is
        // skipped entirely. The same guard opens every method below, each with its own distinct id
        // string.
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(isRecreate), this, redirect, "45", int.class, void.class).isSupported) {
            return;
        }
        // The whole event is built inside a try, so a logging failure never reaches the caller.
        try {
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("OutLaunch");
            behavor.setSeedID("ext_s_back_home_default");
            behavor.addExtParam("url", mUri == null ? "" : mUri.toString());
            behavor.addExtParam("bundleId", outBundleId);
            behavor.addExtParam("scene", "Direct");
            behavor.addExtParam("ShouldBackHome", needShowHomeOnRestart ? "1" : "0");
            // Only the value 1 counts as a recreate. Any other int is logged as "0".
            behavor.addExtParam("isReCreateActivity", isRecreate == 1 ? "1" : "0");
            LoggerFactory.getBehavorLogger().event(null, behavor);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "addBackHomeDeFaultBehavior error", e);
        }
    }

    /**
     * Add the control tip behavior.
     */
    final void addControlTipBehavior(String url, String confirm) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{url, confirm, String.class, String.class, void.class}, this, redirect, "46").isSupported) {
            return;
        }
        // Unlike addBackHomeDeFaultBehavior, nothing here catches exceptions, so a logger failure
        // propagates to the caller.
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("ext_s_dialog_click");
        behavor.addExtParam("url", url);
        behavor.addExtParam("bundleId", outBundleId);
        behavor.addExtParam("confirm", confirm);
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    final void addDialogDismissBehavor(boolean canceled) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(canceled), this, redirect, "47", boolean.class, void.class).isSupported) {
            return;
        }
        // The canceled flag picks the cancel or OK stub. Both use mClusterId, so they join the
        // same full-link chain as the show stub.
        String actionType = canceled ? "ext_s_phase_s_dialog_cancel_dismiss" : "ext_s_phase_s_dialog_ok_dismiss";
        FullLinkSdk.getCommonApi().logStub(actionType, mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
    }

    final void addDialogShowBehavor() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "48", void.class).isSupported) {
            return;
        }
        FullLinkSdk.getCommonApi().logStub("ext_s_phase_s_dialog_show", mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
    }

    /**
     * Logs a custom verify of the launch target.
     */
    private void addDoCustomVerifyBehavior(Uri uri, String bundleId, String type) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{uri, bundleId, type, Uri.class, String.class, String.class, void.class}, this, redirect, "49").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "addDoCustomVerifyBehavior type:" + type);
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("DIRECT_CUSTOM_VERIFY");
        behavor.addExtParam("url", uri == null ? "" : uri.toString());
        behavor.addExtParam("bundleId", bundleId);
        behavor.addExtParam("verifyType", type);
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /**
     * To add an entrance behavior.
     */
    final void addEnterBehavior(Uri uri, boolean isReEnter, String controlLevel) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{uri, isReEnter, controlLevel, Uri.class, boolean.class, String.class, void.class}, this, redirect, "50").isSupported) {
            return;
        }
        // A null uri is reported as an empty URL rather than skipped.
        String surl = uri == null ? "" : uri.toString();
        String bundleId = this.outBundleId;
        // The trace line is written before the null check. A missing bundleId shows as "null" here
        // but as an empty string in every event below.
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "addBehavor, url=" + surl + ",bundleId=" + bundleId);
        if (bundleId == null)
            bundleId = "";
        addUEPEvent(bundleId, uri);
        if (SchemeUtil.isNeedImmediatelyBehavior(this, uri)) {
            addNewEntryBehavior(surl, bundleId);
        }
        // On the optimization link, no entry event is sent here. Only the start time is stored,
        // and addEntryBehaviorV2 later reports it as schemeBeginTime. Otherwise addEntryBehavior
        // logs the entry at once.
        if (mIsExecuteSchemeOptimizationLink) {
            schemeBeginTime = System.currentTimeMillis();
        } else {
            addEntryBehavior(surl, bundleId, isReEnter, controlLevel);
        }
        addFullLinkEntryBehavor(mClusterId, surl, bundleId);
        // Runs on every entry, after the full-link event, whichever entry path was taken above.
        PushMsgReporter.ackReport(getApplicationContext(), mIntent, uri);
    }

    /**
     * Logs the scheme entry event.
     */
    private void addEntryBehavior(String surl, String bundleId, boolean isReEnter, String
            controlLevel) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{surl, bundleId, isReEnter, controlLevel, String.class, String.class, boolean.class, String.class, void.class}, this, redirect, "51").isSupported) {
            return;
        }
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("ext_s_phase_s_entry");
        behavor.addExtParam("url", surl);
        behavor.addExtParam("bundleId", bundleId);
        behavor.addExtParam("topAppId", getTopAppId());
        behavor.addExtParam("attachTime", String.valueOf(StartupParam.getInstance().getApplicationAttachTime()));
        behavor.addExtParam("preloaduc", mPreloadUCStrategy);
        // The flag is inverted, so a client that is not hot-started is reported as "1".
        behavor.addExtParam("coldStartup", !SchemeBootLinkManager.isClientHotStartup() ? "1" : "0");
        behavor.addExtParam("isReEnter", isReEnter ? "1" : "0");
        behavor.addExtParam("realColdStartup", isColdStartUp() ? "0" : "1");
        behavor.addExtParam("controlLevel", controlLevel);
        behavor.addExtParam("isInBackGround", isInBackGround ? "1" : "0");
        behavor.addExtParam("stayBackTime", String.valueOf(stayBackTime));
        behavor.addExtParam("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
        behavor.addExtParam("fromNewIntent", fromNewIntent ? "1" : "0");
        try {
            // Reading the extra sits in its own try. If it throws, for example on a null mIntent,
            // only sourceFrom is dropped and the event is still logged below.
            String source = mIntent.getStringExtra("schemeSourceFrom");
            behavor.addExtParam("sourceFrom", source == null ? "" : source);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "addEntryBehavor,err", e);
        }
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /**
     * Add the entry behavior.
     */
    final void addEntryBehaviorV2(String surl, String bundleId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{surl, bundleId, String.class, String.class, void.class}, this, redirect, "52").isSupported) {
            return;
        }
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("ext_s_phase_s_entry");
        behavor.addExtParam("url", surl);
        behavor.addExtParam("bundleId", bundleId);
        behavor.addExtParam("schemeBeginTime", String.valueOf(schemeBeginTime));
        behavor.addExtParam("preloaduc", mPreloadUCStrategy);
        behavor.addExtParam("attachTime", String.valueOf(StartupParam.getInstance().getApplicationAttachTime()));
        behavor.addExtParam("coldStartup", SchemeBootLinkManager.isClientHotStartup() ? "0" : "1");
        behavor.addExtParam("realColdStartup", !isColdStartUp() ? "1" : "0");
        behavor.addExtParam("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
        behavor.addExtParam("isUseCache", Boolean.toString(mIsUseCache));
        behavor.addExtParam("autoLoginParamProcessTime", Long.toString(mAutoLoginParamProcessTime));
        // A null builder becomes an empty string, so the key is always present in the event.
        behavor.addExtParam("prefetchParams", mPrefetchRpcParams == null ? "" : mPrefetchRpcParams.toString());
        behavor.addExtParam("originalUrl", mScheme);
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "addEntryBehavorV2, prefetchParams is " + mPrefetchRpcParams);
        try {
            // As in addEntryBehavior, a failure here only loses sourceFrom and never stops the
            // event.
            String source = mIntent.getStringExtra("schemeSourceFrom");
            behavor.addExtParam("sourceFrom", source == null ? "" : source);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "addEntryBehavor,err", e);
        }
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }
}
