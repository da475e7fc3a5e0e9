/*
 * Loading activity that holds back the start of another app until a server check decides.
 * updateStartAppModel stores the pending launch in the static tempModel and either reuses the live
 * activity or starts a new one. The new activity's onCreate shows a progress dialog and calls
 * checkIntercept, which hands the session to an InterceptActivity$1 task on a background executor.
 * That task calls checkServiceAccess, then starts the app or calls jumpToInterceptPage. The static
 * curActivity lets a later request reach an activity still alive instead of opening another.
 */
package com.alipay.mobile.wallet.teenager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.wallet.xiaomiservice.util.ExecutorUtils;
import com.alipay.mobile.wallet.manufacture.minors.BaseUtils;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;
import com.alipay.mobileopl.teenagermode.model.request.ViewableServiceRequestPB;
import com.alipay.mobileopl.teenagermode.model.result.ViewableServiceResultPB;
import com.alipay.mobileopl.teenagermode.rpc.TeenAppInterceptFacade;

/**
 * 拦截页面
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "unknown",
        Level = "base-component", Product = "\u5382\u5546\u6280\u672f")
public class InterceptActivity extends BaseActivity {
    private static final String TAG = "TeenagerInterceptAppAdvice.InterceptActivity";

    /**
     * Pending launch shared between the static entry point, the activity and its background task;
     * each new request overwrites it.
     */
    static TeenagerInterceptAppAdvice.StartAppTempModel tempModel;

    /**
     * Live instance set in onCreate and cleared in onDestroy only if it is still this instance.
     */
    private static InterceptActivity curActivity;

    /**
     * Used when no ConfigService is found or its config value is empty.
     */
    private String DEFAULT_INTERCEPT_PAGE = "https://intercept.example/app-visit-intercept.html";

    AUProgressDialog progressDialog;

    public static final String KEY_TEEN_APP_START_SESSION = "teenAppStartSessionId";

    /**
     * Synchronous RPC returning the server's viewable answer for targetAppId and the current user.
     * It returns null if either service lookup fails or anything is thrown, so callers must treat
     * null as an unknown answer.
     */
    public static ViewableServiceResultPB checkServiceAccess(String targetAppId) {
        ViewableServiceResultPB result = null;
        try {
            RpcService rpcService = (RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
            if (rpcService == null) {
                LogUtils.error(TAG, "rpcService null");
                return result;
            }
            TeenAppInterceptFacade rpcProxyService = rpcService.getPBRpcProxy(TeenAppInterceptFacade.class);
            if (rpcProxyService == null) {
                LogUtils.error(TAG, "rpcProxyService null");
                return result;
            }
            ViewableServiceRequestPB requestPB = new ViewableServiceRequestPB();
            requestPB.appId = targetAppId;
            requestPB.userId = BaseUtils.getUserId();
            result = rpcProxyService.checkServiceAccess(requestPB);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "checkServiceAccess", e);
        }
        return result;
    }

    /**
     * 设置参数 触发启动
     */
    public static void updateStartAppModel(final Context ctx, TeenagerInterceptAppAdvice.StartAppTempModel tempModel) {
        InterceptActivity.tempModel = tempModel;
        // A live, not finishing activity re-runs the check with the new model; otherwise a fresh
        // activity is started, and its onCreate runs the check.
        if (curActivity != null && !curActivity.isDestroyed() && !curActivity.isFinishing()) {
            curActivity.checkIntercept();
        } else {
            Context activity = ctx;
            // Falls back to the top activity only once the launcher agent is initialised.
            if (activity == null && LauncherApplicationAgent.isInited()) {
                LogUtils.info(TAG, "activity null");
                activity = LauncherApplicationAgent.getTopActivity();
            }
            if (activity == null) {
                LogUtils.errorWithMonitor(TAG, "activity still null");
                return;
            }
            // Started from the given context with no extra intent flags; the data travels through
            // the static tempModel, not the intent.
            activity.startActivity(new Intent(activity, InterceptActivity.class));
        }
    }

    public void checkIntercept() {
        if (tempModel == null) {
            LogUtils.errorWithMonitor(TAG, "checkIntercept tempModel null");
            return;
        }
        // Copied now so the background task can tell later whether tempModel has been replaced.
        final String targetAppId = tempModel.targetAppId;
        final long sessionId = tempModel.sessionId;

        ExecutorUtils.getInstance().executeTaskUrgent(new InterceptActivity$1(this, sessionId, targetAppId));
    }

    public final void dismissLoadingOnUi() {
        Runnable runnable = new InterceptActivity$2(this);
        // Runs directly on the main thread and posts otherwise, because the dialog and finish must
        // be touched on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            runOnUiThread(runnable);
        }
    }


    /**
     * Opens the intercept page for a blocked launch, passing the target app id and session so that
     * the page can refer back to this launch.
     */
    public final void jumpToInterceptPage(String sourceAppId, String targetAppId, long sessionId) {
        try {
            String jumpUrl = DEFAULT_INTERCEPT_PAGE;
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if (configService != null) {
                // A configured value wins; an empty one falls back to the default page.
                jumpUrl = configService.getConfig("MINORS_APP_INTERCEPT_AUTH_BASE_URL");
                if (TextUtils.isEmpty(jumpUrl)) {
                    jumpUrl = DEFAULT_INTERCEPT_PAGE;
                }
            }
            // http and https URLs are opened by starting the fixed app id with the URL and launch
            // data in a bundle. Any other non-empty value is handled as a scheme URI with the same
            // two query parameters.
            if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.startsWith("http")) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", jumpUrl);
                    bundle.putString("targetAppId", targetAppId);
                    bundle.putString("startAppSessionId", String.valueOf(sessionId));
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(sourceAppId, "20000067", bundle);
                } catch (Exception e) {
                    LogUtils.errorWithMonitor(TAG, e.getMessage());
                }

            } else if (!TextUtils.isEmpty(jumpUrl)) {
                SchemeService schemeService = (SchemeService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(SchemeService.class.getName());
                if (schemeService == null) {
                    LogUtils.error(TAG, "schemeService null");
                    return;
                }
                Uri.Builder builder = Uri.parse(jumpUrl).buildUpon();
                builder.appendQueryParameter("targetAppId", targetAppId);
                builder.appendQueryParameter("startAppSessionId", String.valueOf(sessionId));
                Uri newUri = builder.build();
                // The scheme service's result code is only logged.
                int result = schemeService.process(newUri);
                LogUtils.info(TAG, "jumpUrl: " + newUri.toString() + " | " + result);
            } else {
                LogUtils.errorWithMonitor(TAG, "MINORS_APP_INTERCEPT_AUTH_BASE_URL is null");
            }
        } catch (Exception e) {
            LogUtils.errorWithMonitor(TAG, "jumpToInterceptPage " + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before the dialog so that updateStartAppModel can reach this instance even if
        // the dialog fails.
        curActivity = this;
        try {
            progressDialog = new AUProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }
        // Runs even if the dialog could not be shown; it returns early when tempModel is null.
        checkIntercept();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The field is cleared only when the dialog was still showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (curActivity == this) {
                curActivity = null;
            }
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }
    }
}
