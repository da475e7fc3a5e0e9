/*
 * Entry activity for App Links: on create or on a new intent it records the referrer and the link
 * URL for launch logging, then processes the link either at once or, while the terms-of-service
 * dialog still has to be shown, after PermissionGate reports event 9999 to a registered listener.
 * Processing asks AppLinksService.is302ValidateUri whether the URI is a redirect link; ordinary
 * links go straight to AppLinksService.handleIntent with false, while redirect links are resolved
 * to their real URL on a SchemeLauncherMgr task and then handled with true. Once processing has
 * started, the activity schedules its own finish. Every member first consults its class's static
 * patch hook.
 */
package com.alipay.mobile.quinox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.permission.CommonbizPrivacyUtil;
import com.alipay.mobile.permission.PermissionGate;
import com.alipay.mobile.permission.PermissionGateEventCallback;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;
import com.alipay.mobile.quinox.utils.SystemUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.biz.scheme.AppLinksService;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherMgr;
import com.pelrilia.leopard.infra.biz.scheme.util.UrlRedirectUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 接收App Links的入口
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class AppLinksActivity extends Activity {
    private static final String TAG = "LP_AppLinksActivity";
    /**
     * Static patch hook; the ids used by this class's members are "2" through "7".
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppLinksActivity() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(savedInstanceState, this, changeQuickRedirect, "6", Bundle.class, void.class).isSupported) {
            super.onCreate(savedInstanceState);
            LoggerFactory.getTraceLogger().debug("LP_AppLinksActivity", "onCreate: " + savedInstanceState);
            // The launch intent takes the same path as later intents delivered to onNewIntent.
            this.handleIntent(this.getIntent());
        }
    }

    /**
     * Finishing is delayed by 500 ms on AsyncTaskExecutor rather than done immediately; any error
     * from finish or overridePendingTransition is logged and not rethrown.
     */
    public final void finishActivity() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            AsyncTaskExecutor.getInstance().schedule(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void run() {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
                        try {
                            AppLinksActivity.this.finish();
                            // Zero for both resources removes the exit animation.
                            AppLinksActivity.this.overridePendingTransition(0, 0);
                        } catch (Throwable e) {
                            LoggerFactory.getTraceLogger().warn("LP_AppLinksActivity", "finish", e);
                        }
                    }

                }
            }, "FinishAppLinks", 500L, TimeUnit.MILLISECONDS);
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    public static class RequestPermissionFinishListener implements PermissionGateEventCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private AppLinksActivity mContext;
        private Intent mIntent;
        private String mReferrer;

        public RequestPermissionFinishListener(AppLinksActivity context, Intent intent, String referrer) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, intent, referrer});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.mContext = context;
            this.mIntent = intent;
            this.mReferrer = referrer;
        }

        @Override
        public void notifyEvent(int currEvent, int eventCode, String eventMsg, Object extraData) {
            if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{currEvent, eventCode, eventMsg, extraData, int.class, int.class, String.class, Object.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
                // 启动闸门放行后继续处理
                if (currEvent == 9999) {
                    LoggerFactory.getTraceLogger().debug("LP_AppLinksActivity", "after startup gate, continue handle intent");
                    // Only event 9999 resumes; other events are ignored, and the activity is then
                    // not finished by this listener.
                    AppLinksActivity.handleIntent(this.mContext, this.mIntent, this.mReferrer);
                    // Finishing follows handling, matching the order used when no gate is needed.
                    this.mContext.finishActivity();
                }

            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(intent, this, changeQuickRedirect, "7", Intent.class, void.class).isSupported) {
            super.onNewIntent(intent);
            // Stores the new intent so later getIntent calls see the newest link instead of the
            // launch one.
            this.setIntent(intent);
            LoggerFactory.getTraceLogger().debug("LP_AppLinksActivity", "onNewIntent: " + intent);
            this.handleIntent(intent);
        }
    }

    public final void handleIntent(Intent intent) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(intent, this, changeQuickRedirect, "4", Intent.class, void.class).isSupported) {
            // The referrer is obtained through SystemUtil by reflection and passed along to every
            // handling path.
            String referrer = SystemUtil.reflectGetSecurityReferrer(this);
            SchemeLauncherLogger.getInstance().onCreate(referrer);
            // The raw data URI, before any redirect is resolved, is what gets recorded as the url
            // parameter.
            SchemeLauncherLogger.getInstance().appendGlobalParam("url", intent.getData());
            // Without the dialog the link is handled and finishing scheduled now; with it, both
            // are deferred to the listener registered below.
            if (!CommonbizPrivacyUtil.shouldShowTermsOfServiceDialog(this)) {
                handleIntent(this, intent, referrer);
                this.finishActivity();
            } else {
                PermissionGate.getInstance().registerEventCallback(new RequestPermissionFinishListener(this, intent, referrer));
            }

        }
    }

    public static void handleIntent(AppLinksActivity activity, Intent intent, String referrer) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{activity, intent, referrer, AppLinksActivity.class, Intent.class, String.class, void.class}, (Object) null, changeQuickRedirect, "5").isSupported) {
            try {
                Map<String, String> logMap = new HashMap();
                logMap.put("launchFlag", "app_links");
                // Decides whether the link must first be followed to its real address before being
                // handled.
                boolean result = AppLinksService.is302ValidateUri(activity, intent.getData());
                if (!result) {
                    LogCatLog.d("LP_AppLinksActivity", "not 302 uri:" + intent.getData());
                    // False marks a URI that was handled as received, without redirect resolution.
                    AppLinksService.handleIntent(activity, intent, referrer, false);
                } else {
                    // 先解析跳转后的真实地址再处理
                    SchemeLauncherMgr.execute(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
                                try {
                                    // Resolution runs on the SchemeLauncherMgr task named
                                    // "getRealUrl", so the calling thread is not blocked.
                                    String realUrl = UrlRedirectUtil.getRealUrl(intent.getData().toString());
                                    LogCatLog.d("LP_AppLinksActivity", "get realUrl:" + realUrl + " for intent" + intent.getData());
                                    Uri realUri = Uri.parse(realUrl);
                                    // Intent.setData returns the same intent, so the activity's
                                    // intent now carries the resolved URI, and true marks it as
                                    // resolved.
                                    AppLinksService.handleIntent(activity, intent.setData(realUri), referrer, true);
                                } catch (Throwable e) {
                                    // Any failure, including null data or an unparsable result, is
                                    // logged and the link is not handled.
                                    LogCatLog.e("LP_AppLinksActivity", "error process app links:" + e.getMessage(), e);
                                }

                            }
                        }
                    }, "getRealUrl");
                }
            } catch (Throwable e) {
                // This catch covers only the synchronous part; errors inside the background task
                // are caught by that task.
                LoggerFactory.getTraceLogger().error("LP_AppLinksActivity", "error process app links", e);
            }

            // Logged once dispatch ends, even while a redirect task may still be running.
            LoggerFactory.getTraceLogger().debug("LP_AppLinksActivity", "done process");
        }
    }
}
