/*
 * Receives app-link launches, records the referrer and URL with the scheme launcher logger, hands
 * the intent to AppLinksService, then closes itself 500 ms later without an exit animation. Both
 * onCreate and onNewIntent feed the same instance method. If the privacy check returns true, the
 * work is deferred to a listener registered on PermissionGate. That listener runs the same static
 * handler and the delayed finish once it sees request code 9999.
 */
package com.alipay.mobile.quinox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelrilia.leopard.infra.biz.scheme.AppLinksService;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.permission.CommonbizPrivacyUtil;
import com.alipay.mobile.permission.PermissionGate;
import com.alipay.mobile.permission.PermissionGateEvent;
import com.alipay.mobile.permission.PermissionGateEventCallback;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;
import com.alipay.mobile.quinox.utils.SystemUtil;

import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz",ExportJarName = "unknown",Level = "product",Product = "schemelauncherbiz")
public class FakeAppLinksActivity extends Activity {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggerFactory.getTraceLogger().debug(TAG, "onCreate: " + savedInstanceState);
        final Intent intent = getIntent();
        handleIntent(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest link rather than the one that
        // first created the activity.
        setIntent(intent);
        LoggerFactory.getTraceLogger().debug(TAG, "onNewIntent: " + intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent){
        // The referrer is read once per intent and reused for both the logger and the deferred
        // handler, so a later gate callback reports the referrer seen when the link arrived.
        final String referrer = SystemUtil.reflectGetSecurityReferrer(this);
        //开始调用start
        SchemeLauncherLogger.getInstance().onCreate(referrer);
        SchemeLauncherLogger.getInstance().appendGlobalParam("url", intent.getData());
        // When the check returns false the link is handled at once; otherwise nothing is handled
        // and the activity stays open until the gate callback fires.
        if (!CommonbizPrivacyUtil.shouldShowTermsOfServiceDialog(this)) {
            handleIntent(this, intent, referrer);
            finishActivity();
        } else {
            //检查权限
            PermissionGate.getInstance().registerEventCallback(
                    new RequestPermissionFinishListener(this, intent, referrer));
        }
    }

    private void finishActivity(){
        //延时 500ms 后关闭页面
        AsyncTaskExecutor.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    finish();
                    overridePendingTransition(0, 0);
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().warn(TAG, "finish", e);
                }
            }
        }, "FinishAppLinks", 500, TimeUnit.MILLISECONDS);
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz",ExportJarName = "unknown",Level = "product",Product = "schemelauncherbiz")
    public static class RequestPermissionFinishListener implements PermissionGateEventCallback {

        private FakeAppLinksActivity mContext;

        private Intent mIntent;

        private String mReferrer;

        public RequestPermissionFinishListener(FakeAppLinksActivity context, Intent intent, String referrer) {
            mContext = context;

            mIntent = intent;

            mReferrer = referrer;

        }

        @Override
        public void notifyEvent(@PermissionGateEvent int requestCode, int resultCode, String permission, Object tag) {
            // 9999: startup gate passed
            if (requestCode != 9999) {
                return;
            }
            LoggerFactory.getTraceLogger().debug(TAG, "after startup gate, continue handle intent");
            handleIntent(mContext, mIntent, mReferrer);
            mContext.finishActivity();
        }

    }

    /**
     * Passes false as the last argument; any Throwable from the service is logged and swallowed,
     * so both callers still go on to finishActivity.
     */
    private static void handleIntent(FakeAppLinksActivity context, Intent intent, String referrer) {
        try {
            AppLinksService.handleIntent(context, intent, referrer, false);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "error process app links", e);
        }
        LoggerFactory.getTraceLogger().debug(TAG, "done process");
    }

    private static final String TAG = "FakeAppLinksActivity";

}
