/*
 * Callback for the scheme-launch check outside the tip level, built with the activity, the
 * incoming Uri and a start time. Allow and confirm record the verify time as elapsedRealtime()
 * minus startTime and continue through doScheme(false); cancel, dismiss and refuse finish the
 * activity. Cancel and refuse each report an error, emit a UEPRouteBlockEvent for mScheme, log a
 * behavior click, add an intercept tracker node and commit a full-link exception, with codes 10002
 * and 10001. The callbacks read mScheme, mTraceId, mClusterId and mFullLinkSessionId from the
 * activity at call time.
 */
package com.alipay.mobile.quinox;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.android.phone.fulllinktracker.api.FullLinkSdk;
import com.alipay.android.phone.fulllinktracker.api.data.FLException;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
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
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity$5 implements SchemeLauncher.SchemeLauncherCallback {
   public static ChangeQuickRedirect quickRedirect;
   final SchemeLauncherActivity activity;
   /**
    * Compared against SystemClock.elapsedRealtime(), so it must come from that same clock; a
    * wall-clock value would give meaningless durations.
    */
   final long startTime;
   final Uri uri;

   /**
    * Values from ConstructorCode are read by index: 0 activity, 1 startTime, 2 uri, and the boxed
    * Long is unboxed into startTime.
    */
   public SchemeLauncherActivity$5(SchemeLauncherActivity activity, Uri uri, long startTime) {
      super();
      if (quickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{activity, uri, Long.valueOf(startTime)});
         if (code != null) {
            this.activity = (SchemeLauncherActivity) code.getFieldValue(0);
            this.startTime = (Long) code.getFieldValue(1);
            this.uri = (Uri) code.getFieldValue(2);
            code.afterSuper(this);
            return;
         }
      }

      this.activity = activity;
      this.uri = uri;
      this.startTime = startTime;
   }

   @Override
   public void onAllow() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
         // With startTime 1000 and elapsedRealtime() at 1350, this records 350 ms. The cost is
         // recorded before doScheme, so the launch itself is not included.
         this.activity.addVerifyTimeCost(this.uri, SystemClock.elapsedRealtime() - this.startTime);
         LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "isAllowScheme");
         this.activity.doScheme(false);
         this.activity.updateSourceUri();
      }
   }

   @Override
   public void onDialogCancel() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
         Behavor behavor = new Behavor();
         behavor.setLoggerLevel(3);
         behavor.setSeedID("a248.b6016.c19574.d35476");
         behavor.setBehaviourPro("monitor");
         behavor.addExtParam("scheme", this.activity.mScheme);
         LoggerFactory.getBehavorLogger().click(behavor);
         LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "click NegativeButton");
         // true marks the dismiss record as coming from cancel; confirm passes false.
         this.activity.addDialogDismissBehavor(true);
         this.activity.reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.HG_POP_CANCEL);
         (new UEPRouteBlockEvent.Builder(System.currentTimeMillis())).url(this.activity.mScheme).emit();
         // The cluster is committed before the exception is logged. Refuse uses the same biz type,
         // with different name and code values.
         FullLinkSdk.getCommonApi().commitClusterAndFullLink(this.activity.mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
         FLException.Builder builder = FLException.newBuilder().setBiz("FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98").setName("schemelauncher_dialog_cancel").setCode("10002").setReason("schemelauncher_dialog_cancel").setFlExceptionType(2000);
         // The session id is attached only when it is non-empty; otherwise the exception carries
         // no user info.
         if (!TextUtils.isEmpty(this.activity.mFullLinkSessionId)) {
            builder.setUserInfo(Collections.singletonMap("flt_sessionId", this.activity.mFullLinkSessionId));
         }

         FullLinkSdk.getCommonApi().logException(builder.build());
         SchemeTrackerManager.getInstance().addTrackerNodeWithIntercept(this.activity.mTraceId, "LP_SchemeLauncherActivity", "dialog_cancel");
         this.activity.finish();
      }
   }

   @Override
   public void onDialogConfirm() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
         // Measured from the same startTime as allow, so on this path the cost includes the time
         // the dialog waited for the user.
         this.activity.addVerifyTimeCost(this.uri, SystemClock.elapsedRealtime() - this.startTime);
         SchemeTrackerManager.getInstance().addTrackerNode(this.activity.mTraceId, "LP_SchemeLauncherActivity", "dialog_ok");
         this.activity.addDialogDismissBehavor(false);
         // The launch is started before the click is logged and before the safeguard flags change.
         this.activity.doScheme(false);
         Behavor behavor = new Behavor();
         behavor.setLoggerLevel(3);
         behavor.setBehaviourPro("monitor");
         behavor.setSeedID("a248.b6016.c19574.d35475");
         behavor.addExtParam("scheme", this.activity.mScheme);
         LoggerFactory.getBehavorLogger().click(behavor);
         LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "click PositiveButton");
         // Both safeguard flags are set to true after confirm, reversing the false values set in
         // onDialogShow.
         StartupSafeguard.getInstance().setStartupPending(true);
         StartupSafeguard.getInstance().setStartupCrash(true);
      }
   }

   @Override
   public void onDialogDismiss() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "4", void.class).isSupported) {
         // Dismiss writes no record and only finishes the activity.
         this.activity.finish();
      }
   }

   @Override
   public void onDialogShow() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "5", void.class).isSupported) {
         this.activity.addDialogShowBehavor();
         SchemeTrackerManager.getInstance().addTrackerNode(this.activity.mTraceId, "LP_SchemeLauncherActivity", "dialog_show");
         Map<String, String> params = new HashMap<>();
         params.put("scheme", this.activity.mScheme);
         // Both button ids are exposed on show with the same params map, which holds only mScheme.
         SpmTracker.expose(this, "a248.b6016.c19574.d35475", "monitor", params);
         SpmTracker.expose(this, "a248.b6016.c19574.d35476", "monitor", params);
         // The flags stay false while the dialog waits; only confirm sets them to true again.
         StartupSafeguard.getInstance().setStartupPending(false);
         StartupSafeguard.getInstance().setStartupCrash(false);
         // On this path, the source Uri is refreshed when the dialog shows rather than after a
         // launch.
         this.activity.updateSourceUri();
      }
   }

   @Override
   public void onRefuse() {
      if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "6", void.class).isSupported) {
         LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "mIsAllowScheme is 2");
         // Refuse reports HG_VERIFY_REFUSE where cancel reports HG_POP_CANCEL, and its tracker
         // node is interceptWithBlackList rather than dialog_cancel.
         this.activity.reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.HG_VERIFY_REFUSE);
         (new UEPRouteBlockEvent.Builder(System.currentTimeMillis())).url(this.activity.mScheme).emit();
         Behavor behavor = new Behavor();
         behavor.setLoggerLevel(3);
         behavor.setSeedID("a248.b6016.c28213.d53654");
         behavor.setBehaviourPro("monitor");
         behavor.addExtParam("scheme", this.activity.mScheme);
         LoggerFactory.getBehavorLogger().click(behavor);
         SchemeTrackerManager.getInstance().addTrackerNodeWithIntercept(this.activity.mTraceId, "LP_SchemeLauncherActivity", "interceptWithBlackList");
         FullLinkSdk.getCommonApi().commitClusterAndFullLink(this.activity.mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
         // Same biz type as cancel, but with code 10001 and name allow_scheme_intercept instead of
         // 10002 and schemelauncher_dialog_cancel.
         FLException.Builder builder = FLException.newBuilder().setBiz("FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98").setName("allow_scheme_intercept").setCode("10001").setReason("schemelauncher_intercept").setFlExceptionType(2000);
         if (!TextUtils.isEmpty(this.activity.mFullLinkSessionId)) {
            builder.setUserInfo(Collections.singletonMap("flt_sessionId", this.activity.mFullLinkSessionId));
         }

         FullLinkSdk.getCommonApi().logException(builder.build());
         this.activity.finish();
      }
   }
}
