package com.alipay.mobile.quinox;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.LogAgent;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.impl.LiteMpaasRpcServiceImpl;
import com.alipay.mobile.framework.service.common.impl.MpaasRpcServiceImpl;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity extends Activity implements Advice {
    public static ChangeQuickRedirect instantRunRedirect;
    NFCLoadingConfig mNFCLoadingConfig;
    Uri mUri;
    String outBundleId;
    boolean needShowHomeOnRestart = false;
    private boolean mIsUseCache = false;
    private long mAutoLoginParamProcessTime = 0L;
    boolean delayBackToHome = false;
    boolean shouldBackHomeDefault = false;
    private boolean mResumeFlag = false;

    @Override
    public void onPause() {
        // When a redirect is installed and reports the call as handled, the rest of the method is
        // skipped. Every method here starts this way.
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(this, instantRunRedirect, "138", void.class).isSupported) {
                return;
            }
        }
        super.onPause();
        mResumeFlag = false;
        if (PhantomManager.getInstance().isCurrentTask(this)) {
            PhantomManager.getInstance().onActivityPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults, int.class, String[].class, int[].class, void.class}, this, instantRunRedirect, "139").isSupported) {
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to PhantomManager after the framework has handled them.
        PhantomManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onRestart() {
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(this, instantRunRedirect, "140", void.class).isSupported) {
                return;
            }
        }
        super.onRestart();
        // The back-to-home decision is made on every restart, after super.onRestart.
        processBackToHomeLogic();
    }

    @Override
    public void onResume() {
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(this, instantRunRedirect, "141", void.class).isSupported) {
                return;
            }
        }
        // A throwing super.onResume is caught, so the Phantom resume and the resume flag below
        // still run.
        try {
            super.onResume();
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "statAppTest onResume, th", th);
            try {
                // Mark the super call as done so the framework does not throw
                getField(getClass(), "mCalled").set(this, new Boolean(true));
            } catch (Throwable th2) {
                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "oth", th2);
            }
        }
        // Forwarded on every resume, while pause and stop are forwarded only for PhantomManager's
        // current task.
        PhantomManager.getInstance().onActivityResume();

        // True only between onResume and onPause.
        mResumeFlag = true;


    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(outState, this, instantRunRedirect, "142", Bundle.class, void.class).isSupported) {
                return;
            }
        }
        super.onSaveInstanceState(outState);
        // Anything that restores this state has to use these same keys. Write failures are
        // swallowed so saving state never throws.
        try {
            outState.putBoolean("needShowHomeOnRestart", needShowHomeOnRestart);
            outState.putParcelable("uri", mUri);
            outState.putString("outBundleId", outBundleId);
        } catch (Throwable th) {
        }

    }

    @Override
    public void onStop() {
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(this, instantRunRedirect, "144", void.class).isSupported) {
                return;
            }
        }
        super.onStop();
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "statAppTest FakeSchemeLauncherActivity onStop");
        // Both back-home flags are cleared on every stop, so a later restart sees them as false
        // unless something sets them again.
        shouldBackHomeDefault = false;
        delayBackToHome = false;
        if (PhantomManager.getInstance().isCurrentTask(this)) {
            PhantomManager.getInstance().onActivityStop();
        }
        // Runs on every stop, after the Phantom stop notification.
        finishDelay(300);

    }


    public void prefetchLiteRpc(final Context context, final com.alibaba.fastjson.JSONObject prefetchConfig, final com.alibaba.fastjson.JSONObject requestParamsConfig
            , final com.alibaba.fastjson.JSONObject prefetchRenderCallbackConfig, boolean hasSchemeModifyRequestParamCallback
    ) {

        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{context, prefetchConfig, requestParamsConfig, prefetchRenderCallbackConfig, hasSchemeModifyRequestParamCallback,
                    Context.class, com.alibaba.fastjson.JSONObject.class, com.alibaba.fastjson.JSONObject.class, com.alibaba.fastjson.JSONObject.class, boolean.class, void.class}, this, instantRunRedirect, "146").isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "prefetchLiteRpc->rpc");

        // Base for every elapsed time below. elapsedRealtime is monotonic, so wall-clock changes
        // do not skew these durations.
        final long start = SystemClock.elapsedRealtime();
        try {
            // With no config or no "requestData" array, no RPC is made. The failure is logged and
            // the scheme jump is posted directly.
            if (requestParamsConfig == null || requestParamsConfig.getJSONArray("requestData") == null) {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "params is null");

                // Each outcome is recorded twice, as a behaviour event and through
                // appendPrefetchParam. Each computes its own elapsed time, so the two values can
                // differ slightly.
                LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-02", "prefetch_rpc", "N",
                        "params is null", String.valueOf(SystemClock.elapsedRealtime() - start), getExtParams());
                appendPrefetchParam("prefetch_rpc", "N", "params is null", String.valueOf(SystemClock.elapsedRealtime() - start), getExtParams());
                postSchemeJumpUrl();
                return;
            }
            final AuthService authService = (AuthService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
            final MpaasRpcServiceImpl literpcservice = new LiteMpaasRpcServiceImpl(context);
            final SimpleRpcService simpleRpcService = literpcservice.getRpcProxy(SimpleRpcService.class);
            final RpcInvokeContext rpcInvokeContext = literpcservice.getRpcInvokeContext(simpleRpcService);
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "prefetchLiteRpc, get cookie costTime is " + (SystemClock.elapsedRealtime() - start));

            long autoProcessTime = SystemClock.elapsedRealtime();
            if (authService != null) {
                authService.addLoginParamToRpcExt("alipay.antmember.biz.rpc.invite.h5.confirmInvite", true, rpcInvokeContext);
            }

            // Covers only the login-param step. For example, start 1000 and end 1012 gives 12.
            // Without an AuthService it is close to 0.
            mAutoLoginParamProcessTime = SystemClock.elapsedRealtime() - autoProcessTime;

            // Defaults to false when the setting is absent.
            mIsUseCache = SchemeUtil.getDefaultSpConfig(context, "SCHEME_PREFETCH_AUTOLOGIN_USE_CACHE", false);

            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "prefetchLiteRpc, addLoginParamToRpcExt costTime " + (SystemClock.elapsedRealtime() - autoProcessTime));

            String result = "";
            try {
                // RPC failures are turned into an empty result here rather than reaching the outer
                // catch.
                result = simpleRpcService.executeRPC("alipay.antmember.biz.rpc.invite.h5.confirmInvite", requestParamsConfig.getJSONArray("requestData").toJSONString(), null);
            } catch (Throwable e) {
                result = "";
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "simpleRpcService.executeRPC error");
            }
            // An empty result, from the RPC or its caught failure, is replaced by
            // mockSimpleRcpResult(). The else branch runs only if that also returns empty.
            if (TextUtils.isEmpty(result)) {
                result = mockSimpleRcpResult();
            }
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "prefetchLiteRpc, costTime is " + (SystemClock.elapsedRealtime() - start) + ", rpc result: " + result);
            if (!TextUtils.isEmpty(result)) {
                LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-02", "prefetch_rpc", "Y", "success", String.valueOf(SystemClock.elapsedRealtime() - start), getExtParams());
                appendPrefetchParam("prefetch_rpc", "Y", "success", String.valueOf(SystemClock.elapsedRealtime() - start), getExtParams());
                // processPrefetchRpc gets an empty map, not null, when there is no invoke context.
                Map<String, String> extHeaders = rpcInvokeContext != null ? rpcInvokeContext.getResponseHeaders() : new HashMap<String, String>();
                processPrefetchRpc(context, prefetchConfig, requestParamsConfig, prefetchRenderCallbackConfig, result, extHeaders, hasSchemeModifyRequestParamCallback);
            } else {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "prefetchLiteRpc, rpc result is null");
                LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-02", "prefetch_rpc", "N",
                        "rpcResult is null", String.valueOf(SystemClock.elapsedRealtime() - start), getExtParams());
                appendPrefetchParam("prefetch_rpc", "N", "rpcResult is null", String.valueOf(SystemClock.elapsedRealtime() - start), getExtParams());
                postSchemeJumpUrl();
            }
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "prefetchLiteRpc costTime:" + (SystemClock.elapsedRealtime() - start));
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "prefetchLiteRpc-Exception", e);
            LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-02", "prefetch_rpc", "N",
                    "rpc exception", String.valueOf(SystemClock.elapsedRealtime() - start), getExtParams());
            appendPrefetchParam("prefetch_rpc", "N", "rpc exception", String.valueOf(SystemClock.elapsedRealtime() - start), getExtParams());
            postSchemeJumpUrl();
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(Integer.valueOf(requestedOrientation), this, instantRunRedirect, "160", int.class, void.class).isSupported) {
                return;
            }
        }
        // A failing orientation request is swallowed so the activity keeps running.
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle bundle) {
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{intent, bundle, Intent.class, Bundle.class, void.class}, this, instantRunRedirect, "166").isSupported) {
                return;
            }
        }

        // Both checks run before the real launch. The Phantom check is not guarded, so its
        // exceptions reach the caller. NFC check failures are only logged and do not block the
        // launch.
        PhantomManager.getInstance().checkSchemeActivity(intent);
        try {
            if (mNFCLoadingConfig != null && mNFCLoadingConfig.isNFCOrder()) {
                mNFCLoadingConfig.checkSchemeActivity(intent);
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "startActivity error", throwable);
        }

        super.startActivity(intent, bundle);

    }

    @Override
    public void onCallAfter(String methodName, Object o, Object[] args) {
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{methodName, o, args, String.class, Object.class, Object[].class, void.class}, this, instantRunRedirect, "126").isSupported) {
                return;
            }
        }
    }

    private void checkNFCEndLink() {
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(this, instantRunRedirect, "67", void.class).isSupported) {
                return;
            }
        }

    }

    @Override
    public Pair<Boolean, Object> onCallAround(String s, Object o, Object[] objects) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s, o, objects, String.class, Object.class, Object[].class, Pair.class}, this, instantRunRedirect, "127");
            if (proxy.isSupported) {
                return (Pair) proxy.result;
            }
        }
        // Returns null when no redirect handles the call.
        return null;
    }

    @Override
    public Pair<Boolean, Object> onExecutionAround(String methodName, Object o, Object[] objects) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{methodName, o, objects, String.class, Object.class, Object[].class, Pair.class}, this, instantRunRedirect, "135");
            if (proxy.isSupported) {
                return (Pair) proxy.result;
            }
        }
        return null;
    }

    @Override
    public void onExecutionBefore(String methodName, Object o, Object[] objects) {
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{methodName, o, objects, String.class, Object.class, Object[].class, void.class}, this, instantRunRedirect, "136").isSupported) {
                return;
            }
        }
    }


    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
    public static class ApplicationInitObserver implements Observer {
        public static ChangeQuickRedirect instantRunRedirect;
        AtomicBoolean notified;
        String from;
        WeakReference<Activity> activityRefer;

        public ApplicationInitObserver(String from, Activity schemeLauncherActivity) {
            if (instantRunRedirect != null) {
                // When the redirect supplies constructor code, that code runs in place of the
                // field setup below.
                ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{from, schemeLauncherActivity});
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
            notified = new AtomicBoolean(false);
            this.from = from;
            // Held weakly so a pending observer does not keep a finished activity alive. The
            // activity may already be gone when update runs.
            activityRefer = new WeakReference<>(schemeLauncherActivity);
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "updateActivityDelay before init, from=" + from);
        }

        @Override
        public void update(Observable o, Object arg) {
            if (instantRunRedirect != null) {
                if (PatchProxy.proxy(new Object[]{o, arg, Observable.class, Object.class, void.class}, this, instantRunRedirect, "1").isSupported) {
                    return;
                }
            }
            // A null or non-Boolean argument counts as destroyed, so only an explicit false gets
            // past this point.
            Boolean isDestroyed = (arg instanceof Boolean) ? (Boolean) arg : true;
            // compareAndSet makes the body run at most once per observer, even if update is called
            // repeatedly or from several threads.
            if (!isDestroyed && notified.compareAndSet(false, true)) {

                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "updateActivityDelay when init, from=" + from);

                WeakReference<Activity> refer = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity();
                Activity activity = activityRefer.get();

                // Only register this activity when no top activity is known yet
                if ((refer == null || refer.get() == null) && activity != null) {
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "updateActivityDelay is done, from=" + from + ", schemeStatus=" + activity.isDestroyed());
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().updateActivity(activity);
                }
            }
        }
    }
}
