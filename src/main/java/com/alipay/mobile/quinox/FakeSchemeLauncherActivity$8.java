/*
 * Receives the outcome of SchemeLauncher's check of one incoming scheme for the owning
 * FakeSchemeLauncherActivity, holding that activity, the scheme Uri and a start time taken at
 * construction. An allow or a dialog confirm records the verification time and calls doScheme. A
 * refusal or a dialog cancel reports an error code, emits a route-block event, logs behaviour and
 * a full-link exception, then finishes the activity. The callbacks read activity fields (mScheme,
 * mTraceId, mClusterId, mFullLinkSessionId) that must be set before SchemeLauncher invokes them.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.android.phone.fulllinktracker.api.FullLinkSdk;
import com.alipay.android.phone.fulllinktracker.api.data.FLException;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.flowcustoms.launcher.SchemeLauncher;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeTrackerManager;
import com.alipay.mobile.quinox.startup.StartupSafeguard;
import com.alipay.mobile.uep.event.UEPRouteBlockEvent;

import java.util.Collections;
import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$8 implements SchemeLauncher.SchemeLauncherCallback {
    /**
     * Null unless a hot patch is installed; the constructor and every callback check it before
     * running their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final FakeSchemeLauncherActivity this$0;
    final long val$startTime;
    final Uri val$uri;

    public FakeSchemeLauncherActivity$8(FakeSchemeLauncherActivity activity, Uri uri, long startTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, uri, Long.valueOf(startTime)});
            if (code != null) {
                this.this$0 = (FakeSchemeLauncherActivity) code.getFieldValue(0);
                this.val$startTime = (Long) code.getFieldValue(1);
                this.val$uri = (Uri) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = activity;
        this.val$uri = uri;
        this.val$startTime = startTime;
    }

    @Override
    public void onRefuse() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The body runs when no patch is installed, or when the patch reports it did not handle
        // this call; a supported result skips all of the refusal handling.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "mIsAllowScheme is 2");
            // A refusal is reported with HG_VERIFY_REFUSE, while a dialog cancel uses
            // HG_POP_CANCEL.
            this.this$0.reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.HG_VERIFY_REFUSE);
            new UEPRouteBlockEvent.Builder(System.currentTimeMillis()).url(this.this$0.mScheme).emit();
            Behavor behavor = new Behavor();
            behavor.setLoggerLevel(3);
            behavor.setSeedID("a248.b6016.c28213.d53654");
            behavor.setBehaviourPro("monitor");
            behavor.addExtParam("scheme", this.this$0.mScheme);
            LoggerFactory.getBehavorLogger().click(behavor);
            // Recorded through the intercept variant, the same call onDialogCancel uses on its
            // stopping path.
            SchemeTrackerManager.getInstance().addTrackerNodeWithIntercept(this.this$0.mTraceId, "FakeSchemeLauncherActivity", "interceptWithBlackList");
            // Commits the cluster under the same biz type that the exception built below is tagged
            // with.
            FullLinkSdk.getCommonApi().commitClusterAndFullLink(this.this$0.mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
            FLException.Builder build = FLException.newBuilder().setBiz("FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98").setName("allow_scheme_intercept").setCode("10001").setReason("schemelauncher_intercept").setFlExceptionType(2000);
            // The session id is attached only when it is non-null and non-empty; otherwise the
            // exception is logged without user info.
            if (!TextUtils.isEmpty(this.this$0.mFullLinkSessionId)) {
                build.setUserInfo(Collections.singletonMap("flt_sessionId", this.this$0.mFullLinkSessionId));
            }
            FullLinkSdk.getCommonApi().logException(build.build());
            // Nothing is launched on refusal, so the activity closes itself after all logging is
            // done.
            this.this$0.finish();
        }
    }

    @Override
    public void onAllow() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            // The cost is measured on SystemClock.elapsedRealtime, so val$startTime must come from
            // that same clock; for example, a start of 10000 and a now of 10350 gives 350 ms.
            this.this$0.addVerifyTimeCost(this.val$uri, SystemClock.elapsedRealtime() - this.val$startTime);
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isAllowScheme");
            // This callback does not call finish itself, unlike the refuse and cancel paths.
            this.this$0.doScheme(false);
            this.this$0.updateSourceUri();
        }
    }

    @Override
    public void onDialogShow() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            // Records the dialog appearance in the activity's behaviour log and on the trace
            // before the exposures below.
            this.this$0.addDialogShowBehavor();
            SchemeTrackerManager.getInstance().addTrackerNode(this.this$0.mTraceId, "FakeSchemeLauncherActivity", "dialog_show");
            HashMap<String, String> params = new HashMap<>();
            params.put("scheme", this.this$0.mScheme);
            // Two exposures, one per button seed id, each carrying the scheme; onDialogConfirm and
            // onDialogCancel log clicks under these same seed ids.
            SpmTracker.expose(this, "a248.b6016.c19574.d35475", "monitor", params);
            SpmTracker.expose(this, "a248.b6016.c19574.d35476", "monitor", params);
            // Both startup flags are cleared while the dialog waits for the user; onDialogConfirm
            // sets them to true after the scheme runs, and onDialogCancel leaves them as they are.
            StartupSafeguard.getInstance().setStartupPending(false);
            StartupSafeguard.getInstance().setStartupCrash(false);
            this.this$0.updateSourceUri();
        }
    }

    @Override
    public void onDialogConfirm() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // Measured as in onAllow, so the reported time also covers the wait while the dialog
            // was shown.
            this.this$0.addVerifyTimeCost(this.val$uri, SystemClock.elapsedRealtime() - this.val$startTime);
            SchemeTrackerManager.getInstance().addTrackerNode(this.this$0.mTraceId, "FakeSchemeLauncherActivity", "dialog_ok");
            // The flag is false here and true in onDialogCancel, the only difference between the
            // two dismiss records.
            this.this$0.addDialogDismissBehavor(false);
            this.this$0.doScheme(false);
            Behavor behavor = new Behavor();
            behavor.setLoggerLevel(3);
            behavor.setBehaviourPro("monitor");
            behavor.setSeedID("a248.b6016.c19574.d35475");
            behavor.addExtParam("scheme", this.this$0.mScheme);
            LoggerFactory.getBehavorLogger().click(behavor);
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "click PositiveButton");
            // The pending and crash flags are set only after doScheme has been called, undoing
            // what onDialogShow cleared.
            StartupSafeguard instance = StartupSafeguard.getInstance();
            instance.setStartupPending(true);
            StartupSafeguard instance2 = StartupSafeguard.getInstance();
            instance2.setStartupCrash(true);
        }
    }

    @Override
    public void onDialogCancel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            Behavor behavor = new Behavor();
            behavor.setLoggerLevel(3);
            behavor.setSeedID("a248.b6016.c19574.d35476");
            behavor.setBehaviourPro("monitor");
            behavor.addExtParam("scheme", this.this$0.mScheme);
            LoggerFactory.getBehavorLogger().click(behavor);
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "click NegativeButton");
            this.this$0.addDialogDismissBehavor(true);
            this.this$0.reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.HG_POP_CANCEL);
            new UEPRouteBlockEvent.Builder(System.currentTimeMillis()).url(this.this$0.mScheme).emit();
            FullLinkSdk.getCommonApi().commitClusterAndFullLink(this.this$0.mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
            // Built like the refusal exception but with its own name, code and reason, so the two
            // stopping paths can be told apart.
            FLException.Builder biz = FLException.newBuilder().setBiz("FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
            FLException.Builder build = biz.setName("schemelauncher_dialog_cancel").setCode("10002").setReason("schemelauncher_dialog_cancel").setFlExceptionType(2000);
            if (!TextUtils.isEmpty(this.this$0.mFullLinkSessionId)) {
                build.setUserInfo(Collections.singletonMap("flt_sessionId", this.this$0.mFullLinkSessionId));
            }
            FullLinkSdk.getCommonApi().logException(build.build());
            SchemeTrackerManager.getInstance().addTrackerNodeWithIntercept(this.this$0.mTraceId, "FakeSchemeLauncherActivity", "dialog_cancel");
            this.this$0.finish();
        }
    }

    @Override
    public void onDialogDismiss() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            // Finishes with no logging; the patch gate is the only condition.
            this.this$0.finish();
        }
    }
}
