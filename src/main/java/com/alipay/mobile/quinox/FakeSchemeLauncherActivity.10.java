package com.alipay.mobile.quinox;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import com.alipay.android.scheme.launch.SchemeLauncherMgr;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.aspect.FrameworkPointCutManager;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.NFCJudge;
import com.alipay.mobile.common.share.widget.NFCLoadingView;
import com.alipay.mobile.flowcustoms.jumpin.interactor.OuterSchemeProcessInteractor;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.bootLink.SchemeBootLinkManager;
import com.alipay.mobile.framework.service.common.SchemeProcessCallback;
import com.alipay.mobile.framework.service.common.impl.helper.SchemeLaunchHelper;
import com.alipay.mobile.monitor.util.TraceUtil;
import com.alipay.mobile.nfc.NFCMultiBlocker;
import com.alipay.mobile.nfc.NFCPayPreLaunchUtils;
import com.alipay.mobile.quinox.startup.StartupParam;
import com.alipay.mobile.quinox.startup.StartupSafeguard;
import com.alipay.mobile.quinox.utils.SystemUtil;
import com.alipay.mobile.util.SchemeLauncherWatcher;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity extends Activity implements Advice {

    /**
     * Every method starts by asking this redirect. When it is set and reports isSupported, its
     * result replaces the whole body. Each method passes its own id string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean fromNewIntent = false;
    
    boolean needBackToHome = false;
    boolean needShowHomeOnRestart = false;
    private boolean mNeedLoadingAnim;
    private NFCLoadingView mNFCLoadingImageView;
    NFCLoadingConfig mNFCLoadingConfig;
    String mTraceId;
    String outBundleId;
    Uri mUri;
    Intent mIntent;
    private StringBuilder mPrefetchRpcParams;
    String mFullLinkSessionId;
    private boolean isInBackGround = true;
    private long stayBackTime = -1;
    boolean gestureBlockFinish = false;

    /**
     * Appends one record as "seedId=..,timeStamp=..,p1=..,p2=..,p3=.." plus ",key=value" for each
     * extra entry. Example: seedId "s", type "t", booth "b", res "r" and extra a=1 give
     * "seedId=s,timeStamp=<now>,p1=t,p2=b,p3=r,a=1|". Null arguments are appended as "null".
     */
    public void appendPrefetchParam(String seedId, String opearationType, String boothNo, String res, HashMap<String, String> prefetchRpcParams) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{seedId, opearationType, boothNo, res, prefetchRpcParams,
                String.class, String.class, String.class, String.class, HashMap.class, void.class}, this, changeQuickRedirect, "62").isSupported) {
            return;
        }
        // Nothing is recorded until the builder exists; calls made before that are dropped.
        if (mPrefetchRpcParams == null) {
            return;
        }
        mPrefetchRpcParams.append("seedId=").
                append(seedId).append(",timeStamp=").
                append(System.currentTimeMillis()).
                append(",p1=").
                append(opearationType).append(",p2=").
                append(boothNo).append(",p3=").
                append(res);
        if (prefetchRpcParams != null && prefetchRpcParams.size() > 0) {
            Set<Map.Entry<String, String>> paramSet = prefetchRpcParams.entrySet();
            for (Map.Entry<String, String> entry : paramSet) {//断言其他参数都用key=value的方式拼接进去
                if (entry == null) {
                    continue;
                }
                mPrefetchRpcParams.append(",").append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        // Each record ends with "|" so that several records in one builder can be split apart
        // again.
        mPrefetchRpcParams.append("|");
    }
    @Override
    public void attachBaseContext(Context newBase) {
        if (changeQuickRedirect != null && PatchProxy.proxy(newBase, this, changeQuickRedirect, "64", Context.class, void.class).isSupported) {
            return;
        }
        super.attachBaseContext(newBase);
        // The lite RPC is only attempted on the first NFC startup, and only if the configured
        // trigger is "act_attach".
        if (NFCJudge.getInstance().isFirstNFCStartup()) {
            tryNPayLiteRpc("act_attach");
        }
        // Background state and stay time are read here, before onCreate runs.
        isInBackGround = FgBgMonitor.getInstance(newBase).isInBackground();
        stayBackTime = FgBgMonitor.getInstance(newBase).getStayInBgTime();
        StartupSafeguard sg = StartupSafeguard.getInstance();
        // Startup is flagged as pending and as a possible crash, under "SchemeStart". These flags
        // are set before any scheme handling runs.
        sg.setStartupPending(true);
        sg.setStartupCrash(true);
        sg.updateStartupParams("SchemeStart", null);
    }

    private void tryNPayLiteRpc(String triggerEvent) {
        if (changeQuickRedirect != null && PatchProxy.proxy(triggerEvent, this, changeQuickRedirect, "169", String.class, void.class).isSupported) {
            return;
        }
        try {
            if (!NFCJudge.getInstance().isPreloadRpc()) {
                return;
            }
            // An empty config value falls back to "act_attach", so by default only the attach
            // trigger goes on. Example: with config "act_create", the call from attachBaseContext
            // returns here.
            String triggerEventFromCfg = SimpleConfigGetter.INSTANCE.getConfig("NFC_PAY_lite_rpc_trigger_100766");
            LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "tryNPayLiteRpc, get cfg=" + triggerEventFromCfg);
            if (!TextUtils.equals(triggerEvent, TextUtils.isEmpty(triggerEventFromCfg) ? "act_attach" : triggerEventFromCfg)) {
                return;
            }
            // Reached only by reflection, with a static call and a null receiver. Any failure,
            // including a missing class or method, is only logged.
            Class<?> cls = Class.forName("com.alipay.android.phone.nfcpay.NfcPayRecycleManager");
            Method method = cls.getDeclaredMethod("preSendLiteConfirmFromActivity", String.class, Activity.class);
            method.invoke(null, triggerEvent, this);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "NFCPay_OrderConfirmLite_sl, tryNPayLiteRpc", e);
        }
    }

    final void updateSourceUri() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "170", void.class).isSupported) {
            return;
        }
        // The source is recorded only if neither a class nor a URI was set earlier, so the first
        // launcher keeps it. The URI stays unset when the intent carries no data.
        if (StartupParam.getInstance().getLaunchSourceClass() == null
            && StartupParam.getInstance().getLaunchSourceUri() == null) {
            StartupParam.getInstance().setLaunchSourceClass(getClass().getName());
            if (getIntent() != null && getIntent().getData() != null) {
                StartupParam.getInstance().setLaunchSourceUri(getIntent().getData().toString());
            }
        }
        TraceUtil.endSection();
    }

    public void backToHome() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "65", void.class).isSupported) {
            return;
        }
        try {
            // If launchTabLauncher throws, the flags stay set, the watcher stays registered and
            // nothing is finished. The error is only logged.
            launchTabLauncher();
            needBackToHome = false;
            needShowHomeOnRestart = false;
            // 不再监听Activity的创建
            SchemeLauncherWatcher.getInstance().unregisterActivityLifecycle();
            finishDelay(2000);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "backToHome error", e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, changeQuickRedirect, "76", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // PhantomManager sees each event first. When it consumes the event, the activity's own
        // dispatch is skipped.
        return PhantomManager.getInstance().dispatchTouchEvent(event) ? true : super.dispatchTouchEvent(event);
    }

    public void doCustomVerify(final Uri uri, final boolean canBackForward, final Bundle extInfo, final String type,
                               final SchemeProcessCallback callback) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{uri, canBackForward, extInfo, type, callback,
                Uri.class, boolean.class, Bundle.class, String.class, SchemeProcessCallback.class, void.class}, this, changeQuickRedirect, "77").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "doCustomVerify type:" + type + "and uri:" + uri);
        addDoCustomVerifyBehavior(uri, outBundleId, type);
        // The work is handed to SchemeLauncherMgr.execute under the name "doCustomVerify".
        // doCustomVerifyNew runs the same steps directly on the calling thread.
        SchemeLauncherMgr.execute(new Runnable() { public void run() { LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "doCustomVerify run:" + type);
                    HashMap<String, String> properties = new HashMap<String, String>();
                    
                    // With no stored intent the action is "". A stored intent may still give null.
                    String intentAction = mIntent != null ? mIntent.getAction() : "";
                    properties.put("intentAction", intentAction);
                    
                    // for scheme bundle's launch type
                    if (canBackForward) {
                        properties.put("launchType", "screenshot_normal");
                    } else {
                        properties.put("launchType", "background");
                    }

                    // invoking from outBundle
                    String extId = "";
                    // A failed referrer lookup leaves extId as "", so realSourceBundleId is always
                    // put.
                    try {
                        extId = SystemUtil.reflectGetSecurityReferrer(FakeSchemeLauncherActivity.this);
                    } catch (Throwable e) {
                        LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
                    }
                    properties.put("realSourceBundleId", extId);

                    SchemeLaunchHelper.getInstance().addOuterParams(properties);

                    // In no-framework arouse mode before init, the activity is handed over by an
                    // observer once init completes. The custom-report type always updates at once.
                    // doCustomVerifyNew has no such exception.
                    if (NFCJudge.getInstance().isNoFrameworkArouse() && !LauncherApplicationAgent.isInited() && !"SCHEME_DIRECT_CUSTOM_REPORT".equals(type)) {
                        LauncherApplicationAgent.addWaitInitObserver(new ApplicationInitObserver("doCustomVerify", FakeSchemeLauncherActivity.this));
                    } else {
                        LauncherApplicationAgent.getInstance().getMicroApplicationContext().updateActivity(FakeSchemeLauncherActivity.this);
                    }
                    final OuterSchemeProcessInteractor outerDirectLaunchProcessor = new OuterSchemeProcessInteractor(outBundleId, uri, true, callback, new OuterSchemeProcessInteractor.Callback("SCHEME_DIRECT_LAUNCH") {
						@Override
						public void onBundleLaunchResult(boolean success, Intent intent, String bundleId, String functionId) {
							// A failed launch falls back to an H5 page from the first non-empty
							// url, gw or webGw query parameter. Example: "?gw=x&webGw=y" opens x.
							// When all three are empty, only an error is logged.
							if (!success) {
								String realGw = uri.getQueryParameter("url");
								if (TextUtils.isEmpty(realGw)) {
                                    realGw = uri.getQueryParameter("gw");
                                    if (TextUtils.isEmpty(realGw)) {
                                        realGw = uri.getQueryParameter("webGw");
                                    }
                                }
								if (!TextUtils.isEmpty(realGw)) {
                                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "DO_DIRECT_LAUNCH -> uri:" + realGw);
									SchemeLaunchHelper.startH5App(realGw, intent);
								} else {
                                    LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "DO_DIRECT_LAUNCH->realGw is null");
								}
							} else {
                                if(SystemUtil.isApkDebugable()) {
                                    LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "is success, outBundleId:" + outBundleId);
                                }
                            }
                        }
                    }, properties, "SCHEME_DIRECT_CUSTOM_REPORT".equals(type));
                    // All setters run before verify() so that it sees the session id, extras,
                    // empty inner source and trace id.
                    outerDirectLaunchProcessor.setFullinkClusterId(mFullLinkSessionId);
                    outerDirectLaunchProcessor.setExtInfo(extInfo);
                    outerDirectLaunchProcessor.setSchemeInnerSource("");
                    outerDirectLaunchProcessor.setTraceId(mTraceId);
                    outerDirectLaunchProcessor.verify();
                } }, "doCustomVerify");
    }

    public void doCustomVerifyNew(final Uri uri, final boolean canBackForward, final Bundle extInfo, final String type,
                               final SchemeProcessCallback callback) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{uri, canBackForward, extInfo, type, callback,
                Uri.class, boolean.class, Bundle.class, String.class, SchemeProcessCallback.class, void.class}, this, changeQuickRedirect, "78").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "doCustomVerifyNew type:" + type + "and uri:" + uri);
        addDoCustomVerifyBehavior(uri, outBundleId, type);
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "doCustomVerifyNew run:" + type);

        HashMap<String, String> properties = new HashMap<String, String>();
        properties.put("hasOtherPageBack", String.valueOf(false));

        String launchType = "background";
        properties.put("launchType", launchType);
        String intentAction = mIntent != null ? mIntent.getAction() : "";
        properties.put("intentAction", intentAction);
        // invoking from outBundle
        String extId = "";
        try {
            extId = SystemUtil.reflectGetSecurityReferrer(FakeSchemeLauncherActivity.this);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
            extId = "";
        }
        properties.put("realSourceBundleId", extId);

        SchemeLaunchHelper.getInstance().addOuterParams(properties);

        if (NFCJudge.getInstance().isNoFrameworkArouse() && !LauncherApplicationAgent.isInited()) {
            LauncherApplicationAgent.addWaitInitObserver(new ApplicationInitObserver("doCustomVerifyNew", FakeSchemeLauncherActivity.this));
        } else {
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().updateActivity(FakeSchemeLauncherActivity.this);
        }
        final OuterSchemeProcessInteractor outerDirectLaunchProcessor = new OuterSchemeProcessInteractor(outBundleId, uri, true, callback, new OuterSchemeProcessInteractor.Callback("SCHEME_DIRECT_LAUNCH") {
            @Override
            public void onBundleLaunchResult(boolean success, Intent intent, String bundleId, String functionId) {
                if (!success) {
                    String realGw = uri.getQueryParameter("url");
                    if (TextUtils.isEmpty(realGw)) {
                        realGw = uri.getQueryParameter("gw");
                        if (TextUtils.isEmpty(realGw)) {
                            realGw = uri.getQueryParameter("webGw");
                        }
                    }
                    if (!TextUtils.isEmpty(realGw)) {
                        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "DO_DIRECT_LAUNCH -> uri:" + realGw);
                        SchemeLaunchHelper.startH5App(realGw, intent);
                    } else {
                        LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "DO_DIRECT_LAUNCH->realGw is null");
                    }
                } else {
                    if (SystemUtil.isApkDebugable()) {
                        LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "is success, outBundleId:" + outBundleId);
                    }
                }
            }
        }, properties, "SCHEME_DIRECT_CUSTOM_REPORT".equals(type));
        outerDirectLaunchProcessor.setFullinkClusterId(mFullLinkSessionId);
        outerDirectLaunchProcessor.setExtInfo(extInfo);
        outerDirectLaunchProcessor.setSchemeInnerSource("");
        outerDirectLaunchProcessor.setTraceId(mTraceId);
        outerDirectLaunchProcessor.verify();
    }

    @Override
    public void finish() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "86", void.class).isSupported) {
            return;
        }
        // The advice is unregistered so that onCallBefore and onExecutionAfter stop firing for
        // this instance. The zero transition removes the exit animation.
        super.finish();
        FrameworkPointCutManager.getInstance().unRegisterPointCutAdvice(this);
        overridePendingTransition(0,0);
        // This Exception is never thrown. It only carries the call stack into the warning, so each
        // finish shows its caller.
        Exception e = new Exception();
        LoggerFactory.getTraceLogger().warn("FakeSchemeLauncherActivity", "FakeSchemeLauncherActivity finish just print callstack ", e);
    }

    /**
     * Not cold once the tab launcher or login guide has run, or when another real page is on top.
     * Cold when the framework is not inited, or after any error.
     */
    public boolean isColdStartUp() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "103", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            // tab launch or LoginGuideActivity页面被启动过
            if (SchemeBootLinkManager.getsTabLauncherLaunched().get() || hasLaunchedLoginGuide()) {
                LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "isColdStartUp: isTabLauncherLaunched or launchedLoginGuide");
                return false;
            }

            if (!LauncherApplicationAgent.isInited()) {
                return true;
            }
            // 存在Activity，不处理
            MicroApplicationContext microAppContext = AlipayApplication.getInstance().getMicroApplicationContext();
            Activity tp = microAppContext.getTopActivity().get();
            String topActivityClass = (tp == null) ? "" : tp.getClass().getName();
            // One or more active activities still count as cold when the top one is a launcher or
            // login entry activity.
            if (microAppContext.getActiveActivityCount() >= 1
                && !"com.alipay.mobile.quinox.LauncherActivity".equals(topActivityClass)
                && !"com.alipay.mobile.quinox.LauncherActivity.alias".equals(topActivityClass)
                && !"com.eg.android.AlipayGphone.AlipayLogin".equals(topActivityClass)) {
                LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "isColdStartUp: already has activity");
                return false;
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
        }
        return true;
    }
    
    public void judgeAndShowSplash() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "118", void.class).isSupported) {
            return;
        }
        // showSplash always runs on the main thread: directly when already there, otherwise posted
        // with runOnUiThread.
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "prefetchLiteRpc->judgeAndShowSplash, isMainThread is " + isMainThread);
        if (isMainThread) {
            showSplash();
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    FakeSchemeLauncherActivity.this.showSplash();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "125", void.class).isSupported) {
            return;
        }
        super.onBackPressed();
        // PhantomManager is told after the default back handling has run.
        PhantomManager.getInstance().onBackPressed();
    }

    @Override
    public void onCallBefore(String methodSig, Object o, Object[] objects) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{methodSig, o, objects,
                String.class, Object.class, Object[].class, void.class}, this, changeQuickRedirect, "128").isSupported) {
            return;
        }
        // Only doStartApp is watched. With needShowHomeOnRestart set, the watcher is marked as
        // starting an app before that call runs.
        if ("void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)".equals(methodSig)) {
            if (needShowHomeOnRestart) {
                SchemeLauncherWatcher.getInstance().isStartingApp().set(true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        if (changeQuickRedirect != null && PatchProxy.proxy(newConfig, this, changeQuickRedirect, "129",
                android.content.res.Configuration.class, void.class).isSupported) {
            return;
        }

        // Exceptions from the default handler are dropped so that a configuration change does not
        // crash this activity.
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.proxy(savedInstanceState, this, changeQuickRedirect, "130", Bundle.class, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        try {
            // Status bar setup runs after the decor view is fetched. Any failure here finishes the
            // activity at once.
            getWindow().getDecorView();
            if (!disableSetStatusBar()) {
                setTransparentStatusAndNavigation();
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
            finish();
            return;
        }
        fromNewIntent = false;
        gestureBlockFinish = false;

        if (fromTaobaoSilence()) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "from taobao silence finish.");
            reportTaobaoSilence();
            finish();
            return;
        }
        // A repeated NFC scheme intent closes the activity without handling it.
        if (NFCMultiBlocker.getInstance().isSameScheme(getIntent())) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "NFCMultiBlocker.onCreate multi call, skip");
            finish();
            return;
        }
        PhantomManager.getInstance().onActivityCreate(this);

        fixNFCDispatchError();
        checkNFCLink();
        // A fresh start runs onCreateInner. A recreated instance restores the flag, uri and
        // outBundleId from saved state and goes straight to back-to-home handling. These keys must
        // match the ones written when state is saved.
        if (savedInstanceState == null) {
            onCreateInner();
        } else {
            needShowHomeOnRestart = savedInstanceState.getBoolean("needShowHomeOnRestart", needShowHomeOnRestart);
            mUri = (Uri) savedInstanceState.getParcelable("uri");
            outBundleId = savedInstanceState.getString("outBundleId");
            addBackHomeDeFaultBehavior(1);
            processBackToHomeLogic();
        }
        NFCPayPreLaunchUtils.getInstance().resetPreLaunchTime(this, "schemeLaunch-onCreate");
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{featureId, menu, int.class, Menu.class, boolean.class},
                    this, changeQuickRedirect, "132");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            // Any error from the default panel creation reports no menu instead of propagating.
            return super.onCreatePanelMenu(featureId, menu);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "133", void.class).isSupported) {
            return;
        }
        // The splash is closed before super.onDestroy.
        closeWelcomeSplash();
        super.onDestroy();
        //只在需要loading 动画的情况下才需要销毁loading View
        if (mNFCLoadingConfig != null && mNFCLoadingImageView != null && mNeedLoadingAnim && mNFCLoadingConfig.needReleaseView()) {
            mNFCLoadingImageView.destroy(this);
        }
        // PhantomManager is only told about the destroy when this activity is its current task.
        if (PhantomManager.getInstance().isCurrentTask(this)) {
            PhantomManager.getInstance().onActivityDestroy();
        }
    }

    @Override
    public void onExecutionAfter(String methodSig, Object o, Object[] objects) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{methodSig, o, objects,
                String.class, Object.class, Object[].class, void.class}, this, changeQuickRedirect, "134").isSupported) {
            return;
        }
        if ("void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)".equals(methodSig)) {
            try {
                // objects[1] is the second doStartApp argument, compared with the scheme's appId.
                // Only when the two match is the boot link released and home shown on restart. A
                // null mUri or a bad cast lands in the catch and is only logged.
                String bundleId = (String) objects[1];
                String appId = mUri.getQueryParameter("appId");
                LogCatLog.d("FakeSchemeLauncherActivity", "onExecutionAfter: appId=" + bundleId + ",schemeAppId=" + appId);
                if (TextUtils.equals(bundleId, appId)) {
                    // 如果发起的应用id与拉起的应用id一致，保证拉起的应用是外跳的app
                    // 放开SchemeBootLinkManager的deInit
                    SchemeBootLinkManager.getInstance().deInit(false, false);
                    needShowHomeOnRestart = true;
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (changeQuickRedirect != null && PatchProxy.proxy(intent, this, changeQuickRedirect, "137", Intent.class, void.class).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        
        // A repeated scheme here returns without finishing and leaves getIntent() unchanged,
        // unlike onCreate, which finishes.
        if (NFCMultiBlocker.getInstance().isSameScheme(intent)) {
        	LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "NFCMultiBlocker.onNewIntent multi call, skip");
        	return;
        }

        // The intent is replaced first so that checkNFCLink and onSchemeInit read the new one.
        setIntent(intent);
        checkNFCLink();
        fromNewIntent = true;
        gestureBlockFinish = false;
        onSchemeInit();
    }
}
