package com.alipay.mobile.quinox;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import com.alipay.android.scheme.launch.SchemeLauncherLogger;
import com.alipay.android.scheme.launch.SchemeLauncherMgr;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.android.multiapp.core.mpaas_multi_app_core.api.MultiAppCore;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.flowcustoms.startapp.BlackProductSafeGuardUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.bootLink.SchemeBootLinkManager;
import com.alipay.mobile.framework.service.common.ExtSchemePhaseProcess;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.monitor.util.TraceUtil;
import com.alipay.mobile.quinox.startup.StartupParam;
import com.alipay.mobile.quinox.startup.StartupSafeguard;
import com.alipay.mobile.quinox.utils.UEWrapper;
import com.alipay.mobile.util.SchemeLauncherWatcher;
import com.alipay.mobile.util.SchemeSecurityControlListener;
import com.alipay.mobile.util.SchemeSecurityControlUtils;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;

/**
 * 外部 scheme 唤起的入口 Activity
 */
@MpaasClassInfo(BundleName="android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName="unknown", Level="product", Product="schemelauncherbiz")
public class FakeSchemeLauncherActivity extends Activity implements Advice  {
    /**
     * When a redirect is installed, every method here first hands its call to PatchProxy under its
     * own id string. If the result is supported, that result, or a bare return for void methods,
     * replaces the rest of the body.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Both handlers are bound to the main looper, so posted work always runs on the main thread,
     * whichever thread posts it.
     */
    Looper mainLooper = Looper.getMainLooper();
    Handler mainHandler = new Handler(mainLooper);
    /**
     * 预拉取数据是否已经完成
     */
    AtomicBoolean mHasPrefetchFinished = new AtomicBoolean(false);
    Intent mIntent;
    Uri mUri;
    String outBundleId;
    boolean needBackToHome = false;
    boolean needShowHomeOnRestart = false;
    boolean delayBackToHome = false;
    boolean shouldBackHomeDefault = false;
    /**
     * This stays -1 until a scheme passes the intercept check. It then holds elapsedRealtime,
     * which is monotonic and unaffected by wall-clock changes.
     */
    private long lastSchemeTime = -1;
    private boolean isNFCScheme = false;
    private boolean mColdStartupFlag = false;
    private boolean mIsExecuteSchemeOptimizationLink;
    private StringBuilder mPrefetchRpcParams;

    /**
     * 当前scheme是否匹配本地保存的华为负一屏scheme正则
     */
    private boolean isHuaweiMinusScreenScheme(Uri uri) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri, this, instantRunRedirect, "110", Uri.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }

        boolean regMatch = false;
        // A null or empty uri returns false without touching preferences.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isHuaweiMinusScreenScheme, uri is null");
        } else {
            try {
                SharedPreferences preferences = this.getSharedPreferences("huaweiMinusSchemeSp", MODE_PRIVATE);
                // The stored value is a comma-separated list of patterns, and empty means no
                // match. Entries are URL-decoded after the split, so a comma inside one pattern
                // must be stored as %2C to survive it.
                String huaweiMinusSchemeReg = preferences.getString("huawei_minus_scheme_regex", "");
                if (!TextUtils.isEmpty(huaweiMinusSchemeReg)) {
                    String originScheme = decodeUriString(uri);
                    regMatch = isSchemeMatchReg(originScheme, Arrays.asList(huaweiMinusSchemeReg.split(",")));
                }
            } catch (Throwable throwable) {
                // Any failure here is logged and counts as no match.
                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "isHuaweiMinusScreenScheme, error", throwable);
            }
        }
        return regMatch;
    }

    private boolean isLogin() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "111", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }

        LauncherApplicationAgent launcherApplicationAgent = LauncherApplicationAgent.getInstance();
        MicroApplicationContext microApplicationContext = launcherApplicationAgent.getMicroApplicationContext();
        // A missing context or account service is treated as logged out rather than thrown.
        if (microApplicationContext == null) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isLogin, micro null");
            return false;
        }

        AccountService accountService = (AccountService) microApplicationContext.findServiceByInterface(AccountService.class.getName());
        if (accountService != null) {
            return accountService.getCurrentLoginState();
        } else {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isLogin, account null");
            return false;
        }
    }


    // 读取scheme优化配置中的开关，配置为空时默认开启
    final boolean isOptimizationEnable(String optimizationKey) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(optimizationKey, this, instantRunRedirect, "112",
                    String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }

        try {
            // The result depends on the config. Empty config or a parse failure gives true. A
            // non-empty config that lacks the key gives false, not true.
            String config = SimpleConfigGetter.INSTANCE.getConfig("scheme_optimization_config");
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", config + " key=" + optimizationKey);
            if (!TextUtils.isEmpty(config)) {
                return new JSONObject(config).optBoolean(optimizationKey, false);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
        }
        return true;
    }

    /**
     * 是否关闭转场动画
     */
    final boolean isOverridePendingTransitionClose() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "113", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        String transitionAnimationSwitch = getTransitionAnimationSwitch();
        // Only the exact value "open" keeps the animation. Null, empty, "OPEN" or anything else
        // closes it.
        boolean isOverridePendingTransitionClose = TextUtils.isEmpty(transitionAnimationSwitch) || !transitionAnimationSwitch.equals("open");
        return isOverridePendingTransitionClose;
    }


    /**
     * 是否真正的冷启动
     */
    private boolean isRealColdStart() {
        final String TAG_CONFIG = "ext_jump_scheme_cold_start";
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "114", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        boolean configValue = "YES".equals
                (SchemeUtil.getDefaultSpConfig(getApplicationContext(), TAG_CONFIG, ""));
        // Unless the config is exactly "YES", every launch counts as a real cold start. Only with
        // "YES" does a start from a service count as not cold.
        if (!configValue) {
            LoggerFactory.getTraceLogger().warn("FakeSchemeLauncherActivity", "isRealColdStart config false");
            return true;
        }
        boolean isStartFromService = SchemeUtil.isStartFromService();
        return !isStartFromService;
    }

    private boolean isRepeatIntercept() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "115", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        // Only debuggable builds read this config; other builds always get false.
        if(!LoggingUtil.isDebuggable(getApplicationContext())){
            return false ;
        }
        return TextUtils.equals("Y", SimpleConfigGetter.INSTANCE.getConfig("sl_repeat_intercept"));
    }

    private boolean isSchemeMatchReg(String schemeStr, List<String> huaweiMinusSchemeRegs) {
        boolean isMatchReg = false;
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{schemeStr, huaweiMinusSchemeRegs, String.class, List.class, boolean.class}, this, instantRunRedirect, "116");
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }

        try {
            for (String reg : huaweiMinusSchemeRegs) {
                // String.matches needs the whole string to match, not a substring. The scan stops
                // at the first match. A decode or regex failure on any entry ends the scan with
                // false.
                if (schemeStr.matches(URLDecoder.decode(reg, "UTF-8"))) {
                    isMatchReg = true;
                    break;
                }
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "isSchemeMatchReg, error", throwable);
        }
        return isMatchReg;
    }


    private boolean isUsingSyncVerify(Uri mUri) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(mUri, this, instantRunRedirect, "117", Uri.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }

        final String configKey = "using_sync_verify";
        if (mUri != null) {
            try {

                String config = SimpleConfigGetter.INSTANCE.getConfig(configKey);
                String mUriStr = mUri.toString();
                // The config is a regex that must match the entire uri string. An invalid pattern
                // is caught and yields false.
                if (!TextUtils.isEmpty(config) && !TextUtils.isEmpty(mUriStr)
                        && mUriStr.matches(config)) {
                    LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "isUsingSyncVerify match config:" + config + " and scheme:" + mUriStr);
                    return true;
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "isUsingSyncVerify error", e);
            }
        }
        return false;
    }
    private void jumpUrl(final String url, final boolean newAppStart) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, newAppStart, String.class, boolean.class, void.class}, this, instantRunRedirect, "119");
            if (proxyResult.isSupported) {
                return;
            }
        }

        runOnUiThread(new Runnable() {
            public void run() {
                // The trace section is ended only on a new app start. It pairs with the
                // beginSection call in onCreateInner.
                if (newAppStart) {
                    TraceUtil.endSection();
                    if (isOverridePendingTransitionClose()) {
                        overridePendingTransition(0, 0);
                    }
                }
            }
        });
    }

    final void launchTabLauncher() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "120", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The target component is named explicitly, so no intent resolution is involved.
        launcherIntent.setClassName(getPackageName(), "com.eg.android.AlipayGphone.AlipayLogin");
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // CLEAR_TASK takes effect only together with NEW_TASK. The existing task is cleared before
        // the launcher activity starts.
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launcherIntent.putExtra("ALIPAY_SCHEME_LAUNCHER", false);
        launcherIntent.putExtra("ALIPAY_SCHEME_FROM_OUTSIDE", true);
        //标记不显示启动屏
        launcherIntent.putExtra("ignoreShowStartUp", true);
        startActivity(launcherIntent);
        // The override applies to the transition just started, so it has to follow startActivity
        // directly.
        if (isOverridePendingTransitionClose()) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 已登录时，是否命中强制极速模式
     */
    private boolean matchForceSpeedModel(Uri uri) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri, this,
                    instantRunRedirect, "121", Uri.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        // The stored login flag defaults to "false". Logged-out users never reach
        // SchemeLauncherMgr and never match force speed mode.
        boolean isLogin = SchemeUtil.getLoginState(
                getApplicationContext(), "secuitySharedDataStore", "currentUserLoginState", "false") ;
        if(!isLogin){
            return false ;
        }
        return SchemeLauncherMgr.matchForceSpeedModel(uri);
    }

    private boolean mockExecuteOptimizationLink() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect,
                    "122", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }

        // Only debuggable builds can force the optimization link; other builds always get false.
        if(!LoggingUtil.isDebuggable(getApplicationContext())){
            return false ;
        }
        return TextUtils.equals("Y", SimpleConfigGetter.INSTANCE.getConfig("sl_execute_optimization_link"));
    }

    private String mockSimpleRcpResult() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "123", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Outside debuggable builds, or when the config is empty, the result is null.
        if(LoggingUtil.isDebuggable(getApplicationContext())){
            String rpcResult = SimpleConfigGetter.INSTANCE.getConfig("sl_execute_optimization_link_result") ;
            if(!TextUtils.isEmpty(rpcResult)){
                return rpcResult ;
            }
        }
        return null ;
    }

    private boolean needSkipSplash() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect,
                    "124", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        // A null uri never skips the splash.
        return mUri != null && SchemeBootLinkManager.getInstance().skipSplash(mUri.toString());
    }

    private void onCreateInner() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "131", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // This records launch time relative to application attach, both in elapsedRealtime ms. For
        // example, attach at 1000 and now at 1800 stores 800.
        ExtSchemePhaseProcess.setSchemeLaunchTime(SystemClock.elapsedRealtime() - StartupParam.getInstance().getApplicationAttachTime());
        System.currentTimeMillis();
        TraceUtil.asyncTraceBegin("SCHEME_PROCESS", 0);
        TraceUtil.beginSection("FakeSchemeLauncherActivity.onCreate");
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initOutBundleId();

        // The NFC rpc is tried only when both the cold-start and NFC flags are already set before
        // this point.
        if(mColdStartupFlag && isNFCScheme) {
            tryNPayLiteRpc("act_create");
        }

        onSchemeInit();

    }

    //冷启动或进程已起来后的处理
    private void onSchemeInit() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "143", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // A non-hierarchical uri finishes the activity before any logging or handling.
        if (checkUriNotHierarchical()) {
            finish();
            return;
        }
        // Launches whose schemeFrom is "2" are not reported to the logger.
        if (!"2".equals(schemeFrom())) {
            SchemeLauncherLogger.getInstance().onCreate( outBundleId);
        }
        //预处理
        if (schemePreHandle()) {
            // Prefetch params, home flags and the prefetch-done flag start fresh for this scheme.
            mPrefetchRpcParams = new StringBuilder();
            needBackToHome = false;
            needShowHomeOnRestart = false;
            mHasPrefetchFinished.set(false);
            //非主包时转换intent
            if ("com.eg.android.AlipayGphone".equals(MultiAppCore.getInstance().getPackageName())) {
                mIntent = getIntent();
            } else {
                mIntent = intentConvert();
            }
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity",
                    "sl_launch*****orignal uri is "
                            + (mIntent != null ? mIntent.getData() : ""));
            //是否需要进行嵌套scheme解析
            if ("YES".equals(SchemeUtil.getDefaultSpConfig(FakeSchemeLauncherActivity.this, "CFG_SCHEME_NEST_OPT", ""))) {
                // The intent can be rewritten by nested parsing, native routing and securityFix,
                // in that order. Each replacement is passed to setIntent so getIntent() sees the
                // latest one.
                mIntent = SchemeUtil.parseRealSchemeIfNeed(mIntent.getData(), mIntent);
                setIntent(mIntent);
            }
            //外部scheme路由到原生应用
            if(!"NO".equals(SchemeUtil.getDefaultSpConfig(FakeSchemeLauncherActivity.this, "CFG_SCHEME_ROUTER_NATIVE", ""))){
                mIntent = SchemeUtil.routerToNativeApp(FakeSchemeLauncherActivity.this, mIntent.getData(), mIntent);
                setIntent(mIntent);
            }
            securityFix();

            // This must follow every rewrite above, so that ExtSchemeJudge sees the final uri.
            ExtSchemeJudge.getInstance().schemeUriChangeIfNeed(mIntent.getData(), mIntent);//mIntent 可能已被替换，同步给 ExtSchemeJudge
            final Uri schemeUri = mIntent.getData();
            if (schemeUri != null) {
                StartupSafeguard.getInstance().updateStartupParams("schemeInit", schemeUri.toString());
            }
            ExtSchemeJudge.getInstance().init(schemeUri);
            reportSchemeLaunch();
            // Both checks are always evaluated, and either one drops the scheme.
            boolean isRepeatIntercept = isRepeatIntercept();
            boolean isIntercept = shouldIntercept(schemeUri);
            if (isIntercept || isRepeatIntercept) {
                reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.REPEAT_LAUNCH);
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "shouldIntercept ");
                // A duplicate drop is recorded with the DROP control level.
                addEnterBehavior(schemeUri, true, SchemeSecurityControlUtils.CONTROL_LEVEL_DROP);
                finish();
                UEWrapper.onSchemeDone("duplicateSchemeLaunch");
            } else {
                // The background flag is cleared and the time recorded only for schemes that pass
                // interception.
                SchemeLauncherWatcher.getInstance().getHasBackGround().set(false);
                lastSchemeTime = SystemClock.elapsedRealtime();
                // 回滚开关打开时跳过安全管控
                if ("YES".equals(SchemeUtil.getDefaultSpConfig(FakeSchemeLauncherActivity.this, "CFG_SCHEME_SECURITY_CONTROL_ROLLBACK", ""))) {
                    doSchemeInit("");
                } else {
                    // The listener decides the outcome. A drop finishes with CONTROL_LAUNCH;
                    // otherwise init continues. The enter behavior is recorded as allowed when not
                    // dropped.
                    SchemeSecurityControlUtils.getInstance().schemeControl(FakeSchemeLauncherActivity.this, outBundleId, schemeUri, new SchemeSecurityControlListener() {
                        @Override
                        public void schemeControl(boolean drop) {
                            addEnterBehavior(schemeUri, !drop, null);
                            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "SchemeControlListener schemeControl=" + !drop);
                            if (drop) {
                                reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.CONTROL_LAUNCH);
                                finish();
                            } else {
                                doSchemeInit("");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 在主线程中投递 scheme 跳转
     */
    final void postSchemeJumpUrl() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "145", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "postSchemeJumpUrl");
        new Handler(mainLooper).post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    //======预拉取接口相关============
    private void preloadExtJump(Uri uri) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri, this, instantRunRedirect, "147", Uri.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        mIsExecuteSchemeOptimizationLink = isExecuteOptimization(uri);
        // In debuggable builds the mock can force the flag on; it never forces it off.
        if (mockExecuteOptimizationLink()) {
            mIsExecuteSchemeOptimizationLink = true;
        }
        LoggerFactory.getTraceLogger().warn("FakeSchemeLauncherActivity", "isExecuteSchemeOptimizationLink is " + mIsExecuteSchemeOptimizationLink);
        // The hot-start path runs unless the app is cold starting and it is also a real cold
        // start.
        if (!(BlackProductSafeGuardUtil.isColdStarting() && isRealColdStart())) {
            //热启动，提前准备网络
            LoggerFactory.getTraceLogger().warn("FakeSchemeLauncherActivity", "hotStarting reinit ExtSchemeJudge");
            if (ExtSchemeJudge.isEnableHotBoot(uri)) {
                LoggerFactory.getTraceLogger().warn("FakeSchemeLauncherActivity", "enableHotBoot");
                //主链接延迟建立时，提前初始化网络
                if (ExtSchemeJudge.getInstance().isMainConnectDelayPush()) {
                    ExtJumpPreloader.preInitNetwork();
                }
            }

            //热启动，提前尝试自动登录
            if (!mIsExecuteSchemeOptimizationLink) {
                ExtJumpPreloader.preAutoLogin(uri, isCurrentApp());
            }
        } else {
            LoggerFactory.getTraceLogger().warn("FakeSchemeLauncherActivity", "isColdStarting");
        }

    }

    private void processBackToHomeLogic() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "148", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        String curAppId = getTopAppId();
        LogCatLog.d("FakeSchemeLauncherActivity", "statAppTest onRestart: supportBackToHomepage=" + needShowHomeOnRestart);
        List<String> blackApps = SchemeBootLinkManager.getInstance().getBackToHomeBlackApps();
        boolean isBlack = false;
        // App id "20000006" is always treated as black-listed, with or without a list. An empty
        // top app id is never black-listed.
        if (blackApps != null && !blackApps.isEmpty() && !TextUtils.isEmpty(curAppId)) {
            isBlack = blackApps.contains(curAppId) || "20000006".equals(curAppId);
        } else if (!TextUtils.isEmpty(curAppId)) {
            isBlack = "20000006".equals(curAppId);
        }
        LogCatLog.d("FakeSchemeLauncherActivity", "onRestart: supportBackToHomepage app =" + curAppId + "and isBlack" + isBlack);
        if (needShowHomeOnRestart && !isBlack) {
            //需要时返回首页，可按配置延迟
            try {
                // The delay is in ms, with "10000" as the default, and 0 means go home at once. A
                // nonzero delay applies only while an app is starting; otherwise the return is
                // immediate. A non-numeric value throws, is caught below, and no return happens.
                String configTime = SchemeUtil.getDefaultSpConfig(
                        FakeSchemeLauncherActivity.this, "CFG_SCHEME_BACK_HOME_DELAY", "10000");
                long defaultTime = Long.parseLong(configTime);
                LogCatLog.d("FakeSchemeLauncherActivity", "onRestart: supportBackToHomepage app =" + curAppId + "and isBlack" + isBlack);
                if (defaultTime == 0) {
                    backToHome();
                } else if (SchemeLauncherWatcher.getInstance().isStartingApp().get()) {
                    // This stays true while the delayed return is pending.
                    delayBackToHome = true;
                    new Handler(mainLooper).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            delayBackToHome = false;
                            backToHome();
                        }
                    }, defaultTime);
                } else {
                    backToHome();
                }
            } catch (Throwable throwable) {
                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "backToHome error", throwable);
            }
        } else {
            // When not returning home now, the flag stays true for 10 * 1000L = 10000 ms and then
            // resets.
            shouldBackHomeDefault = true;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shouldBackHomeDefault = false;
                }
            }, 10 * 1000L);
        }
    }

}
