/*
 * Entry activity for an external deep-link URI. It rewrites and checks the incoming intent, drops
 * opaque or repeated URIs and passes the URI through a security control step and then a verify or
 * dialog step. It then either starts the target app directly through the micro application context
 * or forwards the intent to the launcher alias activity. Control runs onCreate or onNewIntent →
 * onSchemeInit → doSchemeInit → doVerifyEvent → doScheme → doSchemeJumpUrl, which branches to
 * doSchemeDirect and realDoDirect on the direct path. Trace, session and cluster ids held in
 * fields tie the behaviour, full-link and UEP events together. The back-home flags and the
 * doStartApp pointcut advice decide whether onRestart returns the user to the tab launcher, and
 * finishDelay closes the activity shortly after the hand-off.
 */
package com.pelrilia.leopard.infra.biz.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.fulllinktracker.api.FullLinkSdk;
import com.alipay.android.phone.fulllinktracker.api.util.FLUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.LogAgent;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.aspect.FrameworkPointCutManager;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.flowcustoms.jumpin.interactor.OuterSchemeProcessInteractor;
import com.alipay.mobile.flowcustoms.launcher.SchemeLauncher;
import com.alipay.mobile.flowcustoms.startapp.BlackProductSafeGuardUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.DialogHelper;
import com.alipay.mobile.framework.bootLink.SchemeBootLinkManager;
import com.alipay.mobile.framework.captain.Captain;
import com.alipay.mobile.framework.service.common.ExtSchemePhaseProcess;
import com.alipay.mobile.framework.service.common.SchemeProcessCallback;
import com.alipay.mobile.framework.service.common.SchemeTrackerManager;
import com.alipay.mobile.framework.service.common.SchemeTrackerStartParam;
import com.alipay.mobile.framework.service.common.impl.LoggerUtils;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;
import com.alipay.mobile.framework.service.common.impl.SpmTools;
import com.alipay.mobile.framework.service.common.impl.helper.SchemeLaunchHelper;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.monitor.util.TraceUtil;
import com.alipay.mobile.permission.CommonbizPrivacyUtil;
import com.alipay.mobile.permission.PermissionGate;
import com.alipay.mobile.quinox.ExtJumpPreloader;
import com.alipay.mobile.quinox.PushMsgReporter;
import com.alipay.mobile.quinox.startup.StartupParam;
import com.alipay.mobile.quinox.startup.StartupSafeguard;
import com.alipay.mobile.quinox.utils.MetaDataUtil;
import com.alipay.mobile.quinox.utils.SystemUtil;
import com.alipay.mobile.quinox.utils.UEWrapper;
import com.alipay.mobile.uep.event.UEPAppInEvent;
import com.alipay.mobile.uep.event.UEPPushEvent;
import com.pelrilia.leopard.infra.biz.scheme.AppLinksService;
import com.pelrilia.leopard.infra.biz.scheme.ExtJumpSchemeInterceptors;
import com.pelrilia.leopard.infra.biz.scheme.GrowthFgBgListenerManaer;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherMgr;
import com.pelrilia.leopard.infra.biz.scheme.model.SchemeBizLogParam;
import com.pelrilia.leopard.infra.biz.scheme.util.LPSchemeUtil;
import com.pelrilia.leopard.infra.biz.scheme.util.PrefetchRpcUtil;
import com.pelrilia.leopard.infra.biz.scheme.util.SchemeLauncherTaskUtil;
import com.pelrilia.leopard.infra.biz.scheme.util.SchemeLauncherWatcher;
import com.pelrilia.leopard.infra.biz.scheme.util.SchemeSecurityControlUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being the activity, the class registers itself as pointcut Advice on doStartApp in
 * realDoDirect. Only onCallBefore and onExecutionAfter act on that pointcut. The other advice
 * hooks do nothing or return null.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPSchemeLauncherActivity extends Activity implements Advice
{
    /**
     * Tag
     */
    private static final String TAG = "LP_SchemeLauncherActivity";

    /**
     * NORMAL_LAUNCH_ACTIVITY is the class that launchTabLauncher starts inside this package.
     * ALIAS_LAUNCH_ACTIVITY is the target of the forwarding intent built in doSchemeJumpUrl.
     */
    private static final String NORMAL_LAUNCH_ACTIVITY = "com.eg.android.AlipayGphone.AlipayLogin";
    private static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";
    private static final String ALIAS_LAUNCH_ACTIVITY = "com.alipay.mobile.quinox.LauncherActivity" + ".alias";
    private static final String ALIAS_LAUNCH_ACTIVITY_ORI = "com.alipay.mobile.quinox.LauncherActivity";
    /**
     * Bundle keys that onSaveInstanceState writes needShowHomeOnRestart, mUri and outBundleId
     * under. The savedInstanceState branch of onCreate reads them back.
     */
    private static final String KEY_URI = "uri";
    private static final String KEY_OUT_BUNDLE_ID = "outBundleId";
    private static final String KEY_NEED_SHOW_HOME = "needShowHomeOnRestart";

    private static final String BUNDLE_DEFAULT_ALL = "all_bundleid";

    /**
     * Exit types passed to clearActivityIfNeed. addExitBehavor maps direct to ext_s_phase_s_direct
     * and jump-url to ext_s_phase_s_jump_url. Any other value, including EXT_TYPE_NORMAL, maps to
     * ext_s_phase_s_launcher.
     */
    private static final String EXT_TYPE_DIRECT   = "ext_type_direct";
    private static final String EXT_TYPE_JUMP_URL = "ext_type_jump_url";
    private static final String EXT_TYPE_NORMAL   = "ext_type_normal";
    private static final String PREFETCH_PREPROCESS_UCID = "ext_scheme_prefetch_20211124-01";
    private static final String PREFETCH_RPC_UCID = "ext_scheme_prefetch_20211124-02";
    /**
     * Behaviour id used for every prefetch_jump_url event and for the matching record appended to
     * mPrefetchRpcParams in processPrefetchRpc.
     */
    private static final String PREFETCH_JUMP_URL_UCID = "ext_scheme_prefetch_20211124-03";

    public static final  String SCHEME_PREFETCH_KEY_APPLIST = "appIdList";
    public static final  String SCHEME_PREFETCH_KEY_ISEXECUTEOPTIMISATIONLINK = "isExecuteOptimisationLink";
    public static final  String SCHEME_PREFETCH_KEY_LINK = "link";

    /**
     * Preferences file that canDoSchemeDirect and isExecuteOptimization read the stored
     * currentUserLoginState from.
     */
    private static final String SECURITY_SP_NAME = "secuitySharedDataStore";
    private static final String SCHEME_VERIFY_SP_NAME = "SchemeVerifyReg";

    private static final String FORCE_ADD_LOGIN_PARAMS = "isForceAddLoginParamToRpcExt";
    private static final String FORCE_ADD_LOGIN_PARAMS_FLAT = "true";

    /**
     * The cold-start key is read by isRealColdStart. CONFIG_KEY_SCHEME_OPTIMIZATION names a JSON
     * config whose boolean fields isOptimizationEnable looks up.
     */
    public static final String CONFIG_KEY_EXT_JUMP_SCHEME_COLD_START          = "ext_jump_scheme_cold_start";
    public static final String CONFIG_KEY_EXT_JUMP_SCHEME_DIRECT              = "ext_jump_scheme_direct";
    private static final String CONFIG_KEY_SCHEME_OPTIMIZATION = "scheme_optimization_config";

    public static final String  EXT_JUMP_SCHEME_PREFETCH_RPC                 = "alipay.antmember.biz.rpc.invite.h5.confirmInvite";
    public static final String  CONFIG_KEY_EXT_JUMP_SCHEME_PREFETCH_SWITCH   = "Scheme_Prefetch_Switch";
    public static final String  CONFIG_PARAMS_SCHEME_AUTOLOGIN_CACHE_PARAMS  = "SCHEME_PREFETCH_AUTOLOGIN_USE_CACHE";

    private static final String INNER_WHITE_LIST				= "inner_white_list_sp";
    private static final String CONFIG_CUSTOM_FLOWS_WHITE		= "config_custom_flows_white_list";

    /**
     * Preferences that hold the switch and the comma-separated regex list for
     * isHuaweiMinusSchemeSwitchOPen and isHuaweiMinusScreenScheme. The switch counts as on only
     * when it stores exactly "true".
     */
    private static final String HUAWEI_MINUS_SCHEME_SP = "huaweiMinusSchemeSp";
    private static final String HUAWEI_MINUS_SCHEME_SWITCH = "huawei_minus_scheme_switch";
    private static final String HUAWEI_MINUS_SCHEME_REGEX = "huawei_minus_scheme_regex";

    /**
     * Key in the SchemeVerifyReg preferences. Only the value "open" keeps the platform transition
     * animations; see isOverridePendingTransitionClose.
     */
    private static final String TRANSITION_ANIMATION_SWITCH = "transition_animation_swith";

    /**
     * Business type shared by every FullLinkSdk stub, env-info and commit call in this class, so
     * they land in one full-link record per cluster id.
     */
    private static final String FULL_LINK_BIZ_TYPE = "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98";

    /**
     * Set true only by onNewIntent and false by onCreate. It is reported as the fromNewIntent
     * parameter ("1"/"0") in the entry events.
     */
    private boolean fromNewIntent = false;
    /**
     * splash clazz
     */
    private Class<?> mSplashClazz;

    /**
     * splash instance
     */
    private Object mWelcomeSplasher;

    /**
     * Uri
     */
    Uri mUri;

    Looper mainLooper = Looper.getMainLooper();
    Handler mainHandler = new Handler(mainLooper);
    /**
     * Set to 1 by clearActivityIfNeed when the out-of-control switch is not "0" and mScheme is a
     * native landing page.
     */
    private int mIsAllowScheme = 0;
    private String mSchemePref;
    private String mPreloadUCStrategy = "";

    private AtomicBoolean mHasPrefetchFinished = new AtomicBoolean(false);


    //back to home logic
    boolean needBackToHome = false;
    /**
     * When true and the top app is not blacklisted, processBackToHomeLogic sends the user back to
     * the tab launcher. It is set by realDoDirect, by verify result 8 and by onExecutionAfter,
     * cleared by backToHome, and kept across recreation through KEY_NEED_SHOW_HOME.
     */
    boolean needShowHomeOnRestart = false;
    String outBundleId;

    private boolean mIsShowSplash = false;
    /**
     * Stays -1 unless addEnterBehavior runs on the optimization link, which stamps wall-clock
     * millis here. getExtParams reports the value.
     */
    private long schemeBeginTime = -1L;

    private boolean mIsUseCache = false;
    private long mAutoLoginParamProcessTime = 0L;

    /**
     * Captured once in attachBaseContext. stayBackTime keeps -1 until then. Both are only reported
     * in entry events and read by isFromOutSide.
     */
    private boolean isInBackGround = true;
    private long stayBackTime = -1L;

    /**
     * delayBackToHome guards the delayed back-home runnable, and shouldBackHomeDefault guards the
     * 10-second default report. onStop clears both, so a pending action is dropped once the
     * activity stops.
     */
    boolean delayBackToHome = false;
    boolean shouldBackHomeDefault = false;
    /**
     * full link session id
     */
    String mFullLinkSessionId;
    /**
     * trace id,记录一次拉活链路
     */
    String mTraceId;
    /**
     * 跳转的url
     */
    String mScheme;
    /**
     * full link集群ID
     */
    String mClusterId;

    /**
     * 上一次处理scheme的时间
     */
    private long lastSchemeTime = -1L;

    /**
     * 是否直接走快速通道
     */
    private boolean isAcceleratorLink = false;

    private String mLinkToken = null;
    /**
     * While true, finishDelay schedules nothing. onCreate and onNewIntent reset it to false.
     */
    private boolean gestureBlockFinish = false;

    /**
     * 当前界面是否处于resume状态
     */
    private boolean mResumeFlag = false;
    private boolean mUsingSingleActivity = false;
    private boolean mUsingPreloadPay = false;
    private boolean mUsingWhiteList = false;

    private boolean mColdStartupFlag = false; //是否冷启标识

    /**
     * Decided in preloadExtJump. When true, doScheme takes the prefetch route, and
     * addEnterBehavior only stamps schemeBeginTime instead of logging the entry behaviour.
     */
    private boolean mIsExecuteSchemeOptimizationLink;
    /**
     * Recreated empty on each onSchemeInit run. appendPrefetchParam adds one "|"-terminated record
     * per prefetch decision.
     */
    private StringBuilder mPrefetchRpcParams;
    private boolean mIsInitLinkConfig = false;

    private boolean mNeedLoadingAnim;

    /**
     * After intentConvert this is the activity's own intent object. The nested-parse and
     * native-router steps may replace it with a new one and call setIntent. securityFix and the
     * increase task write URI changes into it.
     */
    Intent mIntent;
    /**
     * Set from SchemeUtil.isClientHotStartup in doSchemeInit. It gates the UC preload and the
     * native-landing check, and is reported to the tracker and full-link env info.
     */
    private boolean isHotStart;


    private String getTransitionAnimationSwitch() {
        return getStringFromSp(TRANSITION_ANIMATION_SWITCH);
    }

    /**
     * Reads the SchemeVerifyReg preferences and returns "" when the key is absent.
     */
    private String getStringFromSp(String key) {
        return getSharedPreferences(SCHEME_VERIFY_SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * clearActivityIfNeed treats only "0" as switched off, so an absent value ("") leaves the
     * out-of-control path enabled.
     */
    private String getOutofControlSwitchFromSp() {
        return getSharedPreferences("schemeOutofControlSp", Context.MODE_PRIVATE)
                .getString("out_of_safeguard_control_switch", "");
    }

    /**
     * Returns true, so callers pass 0,0 to overridePendingTransition, unless the stored switch is
     * exactly "open". An absent or any other value counts as closed.
     */
    private boolean isOverridePendingTransitionClose(){
        String transitionAnimationSwitch = getTransitionAnimationSwitch();
        return TextUtils.isEmpty(transitionAnimationSwitch) || !transitionAnimationSwitch.equals("open");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Read here, before this activity reaches the foreground, so the values describe the app's
        // state when the scheme arrived rather than after this screen appears.
        isInBackGround = FgBgMonitor.getInstance(base).isInBackground();
        stayBackTime = FgBgMonitor.getInstance(base).getStayInBgTime();
        StartupSafeguard startupSafeguard = StartupSafeguard.getInstance();
        // Marks startup as pending and as a possible crash under the "SchemeStart" stage.
        // onSchemeInit later updates the parameters with the raw URI under "schemeInit".
        startupSafeguard.setStartupPending(true);
        startupSafeguard.setStartupCrash(true);
        startupSafeguard.updateStartupParams("SchemeStart", null);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        try {
            // Any throwable from the platform menu setup is swallowed and reported as "no menu",
            // so the menu panel cannot bring down the launcher.
            return super.onCreatePanelMenu(featureId, menu);
        }catch(Throwable t){
            return false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            //ERROR IGNORE
        }
    }

    private void onCreateInner() {
        // Stores the elapsed time from the application attach time to this point as the scheme
        // launch time for phase reporting.
        ExtSchemePhaseProcess.setSchemeLaunchTime(SystemClock.elapsedRealtime() - StartupParam.getInstance().getApplicationAttachTime());
        long t1 = System.currentTimeMillis();
        // The sync section begun here is closed by updateSourceUri's endSection once verification
        // lets the scheme go on.
        TraceUtil.asyncTraceBegin("SCHEME_PROCESS", 0);
        TraceUtil.beginSection("SchemeLauncherActivity.onCreate");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //init app links
        initOutBundleId();
        onSchemeInit();
    }

    private void initOutBundleId() {
        try {
            // The app-links referrer is used only if it was stored within 3 seconds. For example,
            // start 5000 and now 7800 gives 2800 ≤ 3000, so the referrer is used. Now 8200 gives
            // 3200, so the security referrer read through reflection is used instead.
            if (TextUtils.isEmpty(AppLinksService.sAppLinksReferrer)) {
                outBundleId = SystemUtil.reflectGetSecurityReferrer(this);
                LoggerFactory.getTraceLogger().info(TAG, "initOutBundleId, applinkrefer is null, outBundleId=" + outBundleId);
            } else {
                long appLinksStartTime = AppLinksService.sAppLinksStartTimeMs;
                long now = SystemClock.elapsedRealtime();
                LoggerFactory.getTraceLogger().info(TAG, "initOutBundleId, refer=" + AppLinksService.sAppLinksReferrer
                        + ",in=" + appLinksStartTime + ",cur=" + now);
                // the app links referrer is only trusted for 3 seconds
                if (now - appLinksStartTime <= TimeUnit.SECONDS.toMillis(3L)) {
                    LoggerFactory.getTraceLogger().info(TAG, "initOutBundleId, in 3 seconds");
                    outBundleId = AppLinksService.sAppLinksReferrer;
                } else {
                    LoggerFactory.getTraceLogger().info(TAG, "initOutBundleId, out 3 seconds");
                    outBundleId = SystemUtil.reflectGetSecurityReferrer(this);
                }
            }
            // The chosen value is published as the origin bundle id even when it is null. A
            // throwable anywhere here leaves outBundleId as it was.
            ExtSchemePhaseProcess.setOriginOutBundleId(outBundleId);
        } catch (Throwable tr) {
            LoggerFactory.getTraceLogger().error(TAG, "initOutBundleId, error", tr);
        }
    }

    private void onSchemeInit(){
        // Opaque URIs end the activity before any launch logging or state reset happens.
        if(checkUriNotHierarchical()){
            finish();
            return;
        }
        // A source of "2" (reported as APP_LINKS in reportSchemeLaunch) skips the logger's
        // onCreate hook.
        if(!"2".equals(schemeFrom())) {
            SchemeLauncherLogger.getInstance().onCreate(outBundleId);
        }

        if(!schemePreHandle()){
            return;
        }
        // Per-run state is reset because onNewIntent re-enters this method on the same instance.
        // mUri, lastSchemeTime and mTraceId are not reset, which lets shouldIntercept compare with
        // the previous run.
        mPrefetchRpcParams = new StringBuilder();
        this.needBackToHome = false;
        this.needShowHomeOnRestart = false;
        this.mHasPrefetchFinished.set(false);

        // intentConvert writes the cleaned URI back into getIntent() itself, so mIntent and the
        // activity intent start as one object.
        mIntent = intentConvert();

        LoggerFactory.getTraceLogger().info(TAG, "sl_launch*****orignal uri is "+(mIntent!=null?mIntent.getData():""));
        // Nested-scheme parsing runs only when the config is exactly "YES". Native routing runs
        // unless the config is exactly "NO". Each step replaces both mIntent and the activity
        // intent, so later getIntent() calls see the rewritten URI.
        if("YES".equals(SchemeUtil.getDefaultSpConfig(LPSchemeLauncherActivity.this, "CFG_SCHEME_NEST_OPT", ""))){
            setIntent(mIntent = SchemeUtil.parseRealSchemeIfNeed(mIntent.getData(), mIntent));
        }
        if(!"NO".equals(SchemeUtil.getDefaultSpConfig(LPSchemeLauncherActivity.this, "CFG_SCHEME_ROUTER_NATIVE", ""))){
            setIntent(mIntent = SchemeUtil.routerToNativeApp(LPSchemeLauncherActivity.this, mIntent.getData(), mIntent));
        }
        securityFix();
        // securityFix and schemeUriChangeIfNeed may both rewrite the intent data. rawUri is read
        // after them, so every later step works on the final URI.
        ExtSchemeJudge.getInstance().schemeUriChangeIfNeed(mIntent.getData(), mIntent);
        final Uri rawUri = mIntent.getData();
        if (null != rawUri) {
            StartupSafeguard.getInstance().updateStartupParams("schemeInit", rawUri.toString());
        }
        ExtSchemeJudge.getInstance().init(rawUri);
        reportSchemeLaunch();
        // The repeat flag can be true only in debuggable builds with the sl_repeat_intercept
        // config set to "Y"; see isRepeatIntercept.
        boolean repeatIntercept = isRepeatIntercept();

        if(!shouldIntercept(rawUri) && !repeatIntercept){
            //after doScheme another biz can realStartPage,so reset this,judge can enjoy speedLink
            SchemeLauncherWatcher.getInstance().getHasBackGround().set(false);
            // lastSchemeTime is stamped before the control and verify steps run, so a second
            // identical URI within 3 seconds is dropped even if the first one is still waiting in
            // a dialog.
            this.lastSchemeTime = SystemClock.elapsedRealtime();
            // When the rollback config is "YES", the security control step is skipped and
            // doSchemeInit gets an empty control level.
            if("YES".equals(SchemeUtil.getDefaultSpConfig(LPSchemeLauncherActivity.this, "CFG_SCHEME_SECURITY_CONTROL_ROLLBACK", ""))){
                doSchemeInit("");
            }else {
                // doSchemeInit runs only if the control callback lets the scheme through
                // (LPSchemeLauncherActivity$1: DROP finishes, TIP asks first, REDIRECT swaps the uri).
                SchemeSecurityControlUtils.getInstance().schemeControl(LPSchemeLauncherActivity.this, outBundleId, rawUri, new LPSchemeLauncherActivity$1(this, rawUri));
            }
        }else{
            // Duplicate path: the launch error and a DROP-level entry behaviour are logged, then
            // the activity finishes without touching mUri or lastSchemeTime.
            reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.REPEAT_LAUNCH);
            LoggerFactory.getTraceLogger().info(TAG, "shouldIntercept ");
            addEnterBehavior(rawUri, true, SchemeSecurityControlUtils.CONTROL_LEVEL_DROP);
            finish();
            UEWrapper.onSchemeDone("duplicateSchemeLaunch");
        }
    }

    private boolean schemePreHandle() {
        return true;
    }

    private Intent intentConvert() {
        Intent sl_intent = getIntent();
        // LPSchemeUtil.getValidSchemeUri replaces the data URI of the activity's own intent, not a
        // copy, before returning that same intent.
        sl_intent.setData(LPSchemeUtil.getValidSchemeUri(getIntent().getData(), true, new HashMap<String, String>()));
        return sl_intent;
    }

    private boolean checkUriNotHierarchical() {
        if (null != getIntent()) {
            Uri uri = getIntent().getData();
            // Returns true for an opaque URI such as "tel:123" unless the
            // ext_jump_uri_hierarchical_callback config is "Y". A null intent or null data returns
            // false.
            if (!TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("ext_jump_uri_hierarchical_callback"), "Y") && null != uri && !uri.isHierarchical()) {
                LoggerFactory.getTraceLogger().info(TAG, "onSchemeInit: uri isHierarchical false");
                return true;
            }
        }
        return false;
    }

    final void doSchemeInit(String controlLevel){
        final Intent intent = mIntent;
        Uri rawUri = intent.getData();
        // mUri is set here, so shouldIntercept on a later run compares against the URI that passed
        // the control step.
        mUri = rawUri;
        ExtJumpPreloader.preloadOfflineH5pkg(this, mUri);
        ExtJumpPreloader.preloadOnlineRes(intent, mUri);
        // preloadExtJump sets mIsExecuteSchemeOptimizationLink, which addEnterBehavior reads a few
        // steps later, so the call must stay ahead of it.
        preloadExtJump(rawUri);
        ExtJumpSchemeInterceptors.register();
        // isHotStart is set before startSchemeTracker and addEnterBehavior, which both report it.
        isHotStart = SchemeUtil.isClientHotStartup();
        LoggerFactory.getTraceLogger().info(TAG, "isHotstart="+isHotStart);
        if(isHotStart) {
            ExtJumpPreloader.preloadUc4Step(rawUri);
        }

        startSchemeTracker(rawUri);
        if (null != rawUri) {
            mScheme = rawUri.toString();
            if(isHotStart) {
                SchemeBootLinkManager.getInstance().isNativeLandingPage(mScheme);
            }
            mSchemePref = rawUri.getScheme();
        } else {
            mScheme = null;
        }
        // The full-link session id is derived from the URI string, or from the seed "defaultUri"
        // when there is no URI. It must exist before addEnterBehavior, whose UEP events carry it.
        mFullLinkSessionId = FLUtil.generateFltId(rawUri == null? "defaultUri": rawUri.toString());
        initClusterId();
        FullLinkSdk.getCommonApi().logSessionId(mFullLinkSessionId, mClusterId, true);
        //addBehavor
        if(!SchemeSecurityControlUtils.CONTROL_LEVEL_TIP.equals(controlLevel)) {
            addEnterBehavior(rawUri, false, controlLevel);
        }
        GrowthFgBgListenerManaer.getInstance().registGrowthFgBgListener(this, rawUri);

        // If the terms-of-service dialog is still pending, verification waits for the
        // agreement-confirm event. If that event never comes, no verification runs.
        boolean needShowTermsOfServiceDialog = CommonbizPrivacyUtil.shouldShowTermsOfServiceDialog(this);
        LoggerFactory.getTraceLogger().info(TAG, "isUserAgreed="+(!needShowTermsOfServiceDialog));
        if(!needShowTermsOfServiceDialog) {
            doVerifyEvent(rawUri);
        }else{
            PermissionGate.getInstance().registerEventCallback(new PermissionGate.EventCallback() {
                @Override
                public void onEvent(String eventType) {
                    LoggerFactory.getTraceLogger().info(TAG, "onEvent: " + eventType);
                    if (PermissionGate.EVENT_AGREEMENT_CONFIRM.equals(eventType)) {
                        // The callback reads the mUri field when the event fires, not the rawUri
                        // captured at registration.
                        doVerifyEvent(mUri);
                    }
                }
            });
        }
    }

    private void initClusterId() {
        String sourceFrom;
        try {
            // Any throwable from reading the extra is logged and treated as an empty source, which
            // selects the scheme cluster seed.
            sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
        } catch (Throwable tr) {
            LoggerFactory.getTraceLogger().error(TAG, "initClusterId, err", tr);
            sourceFrom = "";
        }
        // A "push" source seeds the cluster id with the push-click name. Every other source,
        // including a missing one, uses the scheme-handler name.
        if ("push".equals(sourceFrom)) {
            mClusterId = FLUtil.generateFltId("APClickPushClusterId");
        } else {
            mClusterId = FLUtil.generateFltId("APSchemeHanderClusterId");
        }
    }

    private void startSchemeTracker(Uri rawUri){
        // With no URI, or an empty one, no tracker starts and mTraceId keeps its previous value
        // (null on a first run).
        if (rawUri == null || TextUtils.isEmpty(rawUri.toString())) {
            LoggerFactory.getTraceLogger().info(TAG, "uri is null");
            return;
        }
        mTraceId = SchemeTrackerManager.getInstance().generateTraceId(rawUri.toString(), String.valueOf(System.currentTimeMillis()));
        SchemeTrackerStartParam schemeTrackerStartParam = new SchemeTrackerStartParam();
        schemeTrackerStartParam.url = rawUri.toString();
        schemeTrackerStartParam.traceId = mTraceId;
        String sourceFrom = "";
        try {
            sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
        } catch (Throwable tr) {
            LoggerFactory.getTraceLogger().error(TAG, "startSchemeTracker, err", tr);
        }
        // The tracker bizType is the intent's schemeSourceFrom extra, or this class's TAG when
        // that extra is empty or unreadable.
        if (!TextUtils.isEmpty(sourceFrom)) {
            schemeTrackerStartParam.bizType = sourceFrom;
        } else {
            schemeTrackerStartParam.bizType = TAG;
        }
        schemeTrackerStartParam.nodeType = "entrance";
        schemeTrackerStartParam.appId = SchemeTrackerManager.getAppId(rawUri);
        schemeTrackerStartParam.isHotStart = isHotStart;
        SchemeTrackerManager.getInstance().startTracker(schemeTrackerStartParam);
    }

    final void doSchemeJumpUrl(boolean showSceneDialog) {
        // Clears the main task first, so both the direct and the forwarding paths start from a
        // cleared task state.
        SchemeLauncherTaskUtil.cleanMainTask(getApplicationContext());

        Uri uri = mIntent.getData();
        // Two direct paths come first: canDoSchemeDirect (logged-in user plus accelerator link or
        // cold-start direct match) and the forced speed model. Both return before any forwarding
        // intent is built.
        if (canDoSchemeDirect(uri)) {
            doSchemeDirect(uri, showSceneDialog);
            return;
        }
        if (SchemeLauncherMgr.matchForceSpeedModel(uri)) {
            doSchemeDirect(uri, showSceneDialog);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("sl_tid", SchemeLauncherLogger.getTraceId());
        intent.setClassName(LPSchemeLauncherActivity.this, ALIAS_LAUNCH_ACTIVITY);
        // Every extra of the original intent is copied, then overlaid with router markers, so a
        // caller-supplied extra with the same name is overwritten.
        intent.putExtras(mIntent);
        intent.putExtra("launcherSchemeUri", mIntent.getData());
        intent.putExtra("isFromSchemeRouter", true);
        if (showSceneDialog) {
            intent.putExtra("schemeDialogShow", true);
        }

        intent.putExtra("extSchemeAPInstantStartApp", ExtSchemeJudge.getInstance().getExtSchemeAPInstantStartApp());

        try {
            String fromPackageName = outBundleId;
            LoggerFactory.getTraceLogger().info(TAG, "fromPackageName="+fromPackageName);
            // The shared outBundleId is cleared first, then set again only for a non-empty caller
            // package that differs from this app. A value left from an earlier scheme therefore
            // never carries over.
            ExtSchemePhaseProcess.getInstance().setOutBundleId(null);
            if (!TextUtils.isEmpty(fromPackageName) && !fromPackageName.equals(getPackageName())) {
                intent.putExtra("sourcePackageName", fromPackageName);
                ExtSchemePhaseProcess.getInstance().setOutBundleId(outBundleId);
            }

            // The security referrer is attached on every forward, even when sourcePackageName was
            // left out because the caller is this app.
            intent.putExtra("sourcePackageNameSecurity", SystemUtil.reflectGetSecurityReferrer(this));
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, t);
        }

        LoggerFactory.getTraceLogger().info(TAG, "sl_launch*****SchemeLauncherActivity normal launch..... startActivity。");

        // Intent categories are copied one by one because putExtras does not carry them.
        Set<String> categoriesSet = mIntent.getCategories();
        if (categoriesSet != null) {
            for (String category : categoriesSet) {
                intent.addCategory(category);
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("scheme_trace_id", mTraceId);
        intent.putExtra("fullinkSessionId", mFullLinkSessionId);
        intent.putExtra("fullinkClusterId", mClusterId);

        // Runs before startActivity, so finishing existing activities and clearing top apps
        // happens before the launcher alias comes up.
        clearActivityIfNeed(EXT_TYPE_NORMAL);

        SchemeTrackerManager.getInstance().addTrackerNode(mTraceId, TAG, "startLauncher");
        SchemeBootLinkManager.getInstance().setStartLauncherActivityTime(SystemClock.elapsedRealtime());
        this.startActivity(intent);
        // Transitions are suppressed unless the stored animation switch is "open".
        if (isOverridePendingTransitionClose()) {
            this.overridePendingTransition(0, 0);
        }
        // 延迟退出当前页面
        finishDelay(2000);
        UEWrapper.onSchemeDone("schemeLaunch");
    }

    private void clearActivityIfNeed(String type) {
        addExitBehavor(mScheme, type);
        // mIsAllowScheme depends on the same two conditions as nativeLandingFlag below, reading
        // the preference a second time.
        if (!"0".equals(getOutofControlSwitchFromSp()) && !TextUtils.isEmpty(mScheme)
                && ExtSchemeJudge.isNativeLandingPage(mScheme)) {
            mIsAllowScheme = 1;
            LoggerFactory.getTraceLogger().info(TAG, "outOfControlSwitch in");
        }
        boolean switchClosed = "0".equals(getOutofControlSwitchFromSp());
        boolean isSwitchOpen = !switchClosed;
        boolean isNativeLanding = !TextUtils.isEmpty(mScheme) && ExtSchemeJudge.isNativeLandingPage(mScheme);
        boolean isBirdNest = ExtSchemeJudge.getInstance().getLinkType() == 3;
        boolean minusSwitchOpen = isHuaweiMinusSchemeSwitchOPen();
        boolean isSchemeInHuaweiReg = isHuaweiMinusScreenScheme(mIntent.getData());
        LoggerFactory.getTraceLogger().info(TAG, "isSwitchOpen=" + isSwitchOpen + ",isNativeLanding=" + isNativeLanding
                + ",minusSwitchOpen=" + minusSwitchOpen + ",isSchemeInHuaweiReg=" + isSchemeInHuaweiReg
                + ",birdNest=" + isBirdNest);
        // Three independent triggers: link type 3 or a native landing page (both need the
        // out-of-control switch not to be "0"), or the minus-screen switch plus a regex match.
        boolean isInBirdNest = !switchClosed && isBirdNest;
        boolean nativeLandingFlag = !switchClosed && isNativeLanding;
        boolean originHuaweiFlag = minusSwitchOpen && isSchemeInHuaweiReg;
        SchemeUtil.getDefaultSpConfig(this, "CONFIG_KEY_SKIP_HOME_HOT", "");
        LoggerFactory.getTraceLogger().info(TAG, "nativeLandingFlag=" + nativeLandingFlag + ",isInBirdNest=" + isInBirdNest
                + ",originHuaweiflg=" + originHuaweiFlag + ",skipHome=false");
        if (nativeLandingFlag || isInBirdNest || originHuaweiFlag) {
            boolean isFrameworkInited = LauncherApplicationAgent.isInited();
            LoggerFactory.getTraceLogger().info(TAG, "isFrameworkInited=" + isFrameworkInited);
            // Clearing happens only when the framework is inited and the user is logged in or the
            // URI skips the splash. Otherwise the existing activity stack is left alone.
            if (isFrameworkInited) {
                boolean login = isLogin();
                LoggerFactory.getTraceLogger().info(TAG, "login=" + login);
                if (login || needSkipSplash()) {
                    LoggerFactory.getTraceLogger().info(TAG, "sl_launch**** <<<<finishAllActivities>>>>");
                    MicroApplicationContext microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
                    // The config value "yes" keeps all existing activities. clearTopApps and the
                    // tab-launcher-destroyed flag below still apply.
                    if ("yes".equals(SimpleConfigGetter.INSTANCE.getConfig("no_clean_all_activity"))) {
                        LoggerFactory.getTraceLogger().info(TAG, "NFC skip clean all Activity");
                    } else {
                        microApplicationContext.finishAllActivities(this);
                    }
                    // Top apps are cleared when the exitAppsEnable optimization is on or the URI
                    // supports it. isOptimizationEnable returns true when the config is absent, so
                    // clearing is the default.
                    if (isOptimizationEnable("exitAppsEnable") || SchemeLauncherMgr.supportClearApps(mUri)) {
                        microApplicationContext.clearTopApps();
                    }
                    SchemeBootLinkManager.getTabLauncherDestroyed().set(true);
                }
            }
        }
    }

    private boolean isLogin() {
        MicroApplicationContext microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        // A missing micro application context or account service counts as logged out instead of
        // throwing.
        if (microApplicationContext == null) {
            LoggerFactory.getTraceLogger().info(TAG, "isLogin, micro null");
            return false;
        }
        AccountService accountService = (AccountService) microApplicationContext.findServiceByInterface(AccountService.class.getName());
        if (accountService == null) {
            LoggerFactory.getTraceLogger().info(TAG, "isLogin, account null");
            return false;
        }
        return accountService.getCurrentLoginState();
    }

    final boolean isOptimizationEnable(String key) {
        try {
            // Example: config {"exitAppsEnable":true} gives true. {"other":1} gives false, because
            // an absent key defaults to false. An empty config or invalid JSON returns true.
            String config = SimpleConfigGetter.INSTANCE.getConfig(CONFIG_KEY_SCHEME_OPTIMIZATION);
            LoggerFactory.getTraceLogger().info(TAG, config + " key=" + key);
            if (!TextUtils.isEmpty(config)) {
                return new JSONObject(config).optBoolean(key, false);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return true;
    }

    private boolean isHuaweiMinusSchemeSwitchOPen() {
        return "true".equals(getSharedPreferences(HUAWEI_MINUS_SCHEME_SP, Context.MODE_PRIVATE)
                .getString(HUAWEI_MINUS_SCHEME_SWITCH, "false"));
    }

    private boolean isHuaweiMinusScreenScheme(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            LoggerFactory.getTraceLogger().info(TAG, "isHuaweiMinusScreenScheme, uri is null");
            return false;
        }
        try {
            // Returns false when the regex list is absent. It is read on each call, with no
            // caching.
            String regex = getSharedPreferences(HUAWEI_MINUS_SCHEME_SP, Context.MODE_PRIVATE)
                    .getString(HUAWEI_MINUS_SCHEME_REGEX, "");
            if (TextUtils.isEmpty(regex)) {
                return false;
            }
            // The list is split on commas before each entry is URL-decoded, so a pattern that
            // needs a comma can be stored as %2C. For example, "a.*%2Cb" stays one entry and
            // becomes "a.*,b".
            return isSchemeMatchReg(decodeUriString(uri), Arrays.asList(regex.split(",")));
        } catch (Throwable tr) {
            LoggerFactory.getTraceLogger().error(TAG, "isHuaweiMinusScreenScheme, error", tr);
            return false;
        }
    }

    private boolean isSchemeMatchReg(String scheme, List<String> regList) {
        try {
            for (String reg : regList) {
                // matches() needs the whole string to match. The input comes from decodeUriString
                // and is lowercased, so a pattern that has uppercase literals never matches.
                if (scheme.matches(URLDecoder.decode(reg, "UTF-8"))) {
                    return true;
                }
            }
        } catch (Throwable tr) {
            LoggerFactory.getTraceLogger().error(TAG, "isSchemeMatchReg, error", tr);
        }
        return false;
    }

    /**
     * 最多解码5次后转小写
     */
    private String decodeUriString(Uri uri) {
        String decoded = uri.toString();
        // Decodes up to five times to undo layered encoding. For example, "x%2520y" becomes
        // "x%20y", then "x y", and stays there. If any pass throws, the raw URI string is used
        // instead.
        for (int i = 0; i < 5; i++) {
            try {
                decoded = URLDecoder.decode(decoded, "UTF-8");
            } catch (Throwable tr) {
                decoded = uri.toString().toLowerCase();
                LoggerFactory.getTraceLogger().info(TAG, "decode Error");
                break;
            }
        }
        return decoded.toLowerCase();
    }


    private void finishDelay(int delayTime) {
        LoggerFactory.getTraceLogger().info(TAG, " finishDelay, gestureBlockFinish="+gestureBlockFinish+" needBackToHome:"+needBackToHome);
        // Nothing is scheduled while back-to-home is pending or a gesture blocks finishing.
        // backToHome clears needBackToHome first, so its own call does schedule.
        if (gestureBlockFinish || needBackToHome) {
            return;
        }
        // Each call posts its own runnable on the main looper, and earlier posts are not
        // cancelled.
        Handler handler = new Handler(mainLooper);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, delayTime);
    }

    @Override
    public void finish() {
        super.finish();
        // The advice is unregistered on every finish, so a doStartApp pointcut registered by
        // realDoDirect stops firing once this activity finishes.
        FrameworkPointCutManager.getInstance().unRegisterPointCutAdvice(this);
        overridePendingTransition(0, 0);
        // The exception is never thrown. It only carries the call stack into the warning log, to
        // show who finished the activity.
        Exception e = new Exception();
        LoggerFactory.getTraceLogger().warn(TAG, "SchemeLauncherActivity finish just print callstack ", e);
    }

    private boolean disableNewColdStartup() {
        return TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_disable_new_cold_startup"), "Y");
    }

    private boolean speedModelColdStartup() {
        // Uses the local isColdStartUp when sl_disable_new_cold_startup is "Y", otherwise the
        // launch logger's cold-start flag.
        if (disableNewColdStartup()) {
            return isColdStartUp();
        } else {
            return SchemeLauncherLogger.isColdStartup();
        }
    }

    public boolean isColdStartUp() {
        try {
            // Not cold when the tab launcher or the login guide has already launched.
            if (SchemeBootLinkManager.getsTabLauncherLaunched().get() || hasLaunchedLoginGuide()) {
                LoggerFactory.getTraceLogger().debug(TAG, "isColdStartUp: isTabLauncherLaunched or launchedLoginGuide");
                return false;
            }
            if (LauncherApplicationAgent.isInited()) {
                MicroApplicationContext mc = AlipayApplication.getInstance().getMicroApplicationContext();
                String topActivity = "";
                Activity temp = mc.getTopActivity().get();
                if (temp != null) {
                    topActivity = temp.getClass().getName();
                }
                // With the framework inited, at least one active activity on top that is none of
                // the three launcher or login classes means the app is already running. Any
                // throwable falls through to true.
                if (mc.getActiveActivityCount() >= 1 && !"com.alipay.mobile.quinox.LauncherActivity".equals(topActivity) &&
                        !"com.alipay.mobile.quinox.LauncherActivity.alias".equals(topActivity) &&
                        !"com.eg.android.AlipayGphone.AlipayLogin".equals(topActivity)) {
                    LoggerFactory.getTraceLogger().debug(TAG, "isColdStartUp: already has activity");
                    return false;
                }
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return true;
    }

    private boolean hasLaunchedLoginGuide() {
        try {
            // Loads the helper class by reflection and calls its static launchedLoginGuide. Any
            // failure, including a missing class, returns false.
            Class clazz = DexAOPEntry.java_lang_ClassLoader_loadClass_proxy(getClassLoader(), "com.alipay.mobile.quinox.splash.loginguide.LoginGuideHelper");
            Method method = clazz.getMethod("launchedLoginGuide");
            method.setAccessible(true);
            return (Boolean) method.invoke(null);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, t);
        }
        return false;
    }

    final void addControlTipBehavior(String url, String confrim){
        // Records the user's choice in the control tip dialog with the caller bundle id.
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("ext_s_dialog_click");
        behavor.addExtParam("url", url);
        behavor.addExtParam("bundleId", outBundleId);
        behavor.addExtParam("confirm", confrim);
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    final void addDialogShowBehavor() {
        FullLinkSdk.getCommonApi().logStub("ext_s_phase_s_dialog_show", mClusterId, FULL_LINK_BIZ_TYPE);
    }

    final void addDialogDismissBehavor(boolean isNull) {
        // isNull true means the dialog was cancelled and false means it was confirmed; see the
        // onDialogCancel and onDialogConfirm callbacks in doVerifyEvent.
        String seedId = isNull ? "ext_s_phase_s_dialog_cancel_dismiss" :  "ext_s_phase_s_dialog_ok_dismiss";
        FullLinkSdk.getCommonApi().logStub(seedId, mClusterId, FULL_LINK_BIZ_TYPE);
    }

    final void addEnterBehavior(Uri uri, boolean repeatEnter, String controlLevel) {
        String url = "";
        if (uri != null)
            url = uri.toString();
        String bundleId = outBundleId;

        LoggerFactory.getTraceLogger().info(TAG, "addBehavor, url=" + url + ",bundleId=" + bundleId);
        // A null bundle id becomes "" only after the log line, so the log may show null while
        // every event gets "".
        if (bundleId == null) {
            bundleId = "";
        }
        addUEPEvent(bundleId, uri);
        // The immediate AntEvent is sent only for URIs that SchemeUtil.isNeedImmediatelyBehavior
        // accepts, in addition to the behaviour logging below.
        if(SchemeUtil.isNeedImmediatelyBehavior(this, uri)) {
            addNewEntryBehavior(url, bundleId);
        }
        // On the optimization link the entry behaviour is not logged here. Only schemeBeginTime is
        // stamped, and getExtParams later reports it.
        if(mIsExecuteSchemeOptimizationLink){
            schemeBeginTime = System.currentTimeMillis();
        } else {
            addEntryBehavior(url, bundleId, repeatEnter, controlLevel);
        }
        // The full-link entry and the push acknowledgement are sent on every path, including the
        // duplicate and DROP paths.
        addFullLinkEntryBehavor(mClusterId, url, bundleId);
        PushMsgReporter.ackReport(getApplicationContext(), mIntent, uri);
    }

    private void addUEPEvent(String bundleId, Uri uri) {
        // A null URI emits no UEP events.
        if (uri == null) {
            return;
        }
        boolean usePushVendorType = false;

        try {
            String tagfrom = uri.getQueryParameter("tagfrom");
            // A tagfrom=push query emits a vendor push-click event.
            if (tagfrom != null && "push".equals(tagfrom)) {
                new UEPPushEvent.Builder(System.currentTimeMillis()).eventType(UEPPushEvent.PushEventType.PushEventTypeClick).channelType(UEPPushEvent.PushChannelType.PushChannelTypeVendor).url(uri.toString()).session(mFullLinkSessionId).emit();
                usePushVendorType = true;
            }
        } catch (Throwable tr) {
            LoggerFactory.getTraceLogger().error(TAG, "uri=" + uri + ",queryParameter, th=" + tr);
        }

        try {
            String sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
            String messageList = mIntent.getStringExtra("push_to_message_list");
            // A message-list push also emits a push-click, so a URI that has tagfrom=push and
            // arrives from the message list emits two click events.
            if ("true".equals(messageList) && "push".equals(sourceFrom)) {
                new UEPPushEvent.Builder(System.currentTimeMillis()).eventType(UEPPushEvent.PushEventType.PushEventTypeClick).channelType(UEPPushEvent.PushChannelType.PushChannelTypeVendor).url(uri.toString()).session(mFullLinkSessionId).emit();
                usePushVendorType = true;
            }
        } catch (Throwable tt) {
            LoggerFactory.getTraceLogger().error(TAG, "messageList jump, error", tt);
        }

        // The app-in event is typed as push if either push check fired, and as scheme otherwise.
        UEPAppInEvent.AppInType type = UEPAppInEvent.AppInType.AppInTypeScheme;
        if (usePushVendorType) {
            type = UEPAppInEvent.AppInType.AppInTypePush;
        }

        new UEPAppInEvent.Builder(System.currentTimeMillis()).bundleId(bundleId).sessionId(mFullLinkSessionId).url(uri.toString()).type(type).emit();
    }

    private void addEntryBehavior(String url, String bundleId, boolean repeatEnter, String controlLevel) {
        // Collects the entry context (top app, attach time, cold and hot flags, control level,
        // background stay, link type, new-intent flag) into one ext_s_phase_s_entry behaviour.
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("ext_s_phase_s_entry");
        behavor.addExtParam("url", url);
        behavor.addExtParam("bundleId", bundleId);
        behavor.addExtParam("topAppId", getTopAppId());
        behavor.addExtParam("attachTime", String.valueOf(StartupParam.getInstance().getApplicationAttachTime()));
        behavor.addExtParam("preloaduc", mPreloadUCStrategy);
        behavor.addExtParam("coldStartup", SchemeBootLinkManager.isClientHotStartup() ? "0" : "1");
        behavor.addExtParam("isReEnter", repeatEnter ? "1" : "0");
        behavor.addExtParam("realColdStartup", isColdStartUp() ? "0" : "1");
        behavor.addExtParam("controlLevel", controlLevel);
        behavor.addExtParam("isInBackGround", isInBackGround ? "1" : "0");
        behavor.addExtParam("stayBackTime", String.valueOf(stayBackTime));
        behavor.addExtParam("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
        behavor.addExtParam("fromNewIntent", fromNewIntent?"1":"0");
        // An unreadable intent extra drops only the sourceFrom parameter. The behaviour is still
        // logged.
        try {
            String sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
            if (sourceFrom == null) {
                sourceFrom = "";
            }
            behavor.addExtParam("sourceFrom", sourceFrom);
        } catch (Throwable tr) {
            LoggerFactory.getTraceLogger().error(TAG, "addEntryBehavor,err", tr);
        }
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }
    
    private void addEntryBehaviorV2(String url, String bundleId) {
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("ext_s_phase_s_entry");
        behavor.addExtParam("url", url);
        behavor.addExtParam("bundleId", bundleId);
        behavor.addExtParam("schemeBeginTime", String.valueOf(schemeBeginTime));
        behavor.addExtParam("preloaduc", mPreloadUCStrategy);
        behavor.addExtParam("attachTime", String.valueOf(StartupParam.getInstance().getApplicationAttachTime()));
        behavor.addExtParam("coldStartup", SchemeBootLinkManager.isClientHotStartup() ? "0" : "1");
        behavor.addExtParam("realColdStartup", isColdStartUp() ? "0" : "1");
        behavor.addExtParam("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
        behavor.addExtParam("isUseCache", Boolean.toString(mIsUseCache));
        behavor.addExtParam("autoLoginParamProcessTime", Long.toString(mAutoLoginParamProcessTime));
        behavor.addExtParam("prefetchParams", mPrefetchRpcParams != null ? mPrefetchRpcParams.toString() : "");
        behavor.addExtParam("originalUrl", mScheme);
        LoggerFactory.getTraceLogger().info(TAG, "addEntryBehavorV2, prefetchParams is "+mPrefetchRpcParams);
        try {
            String sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
            if (sourceFrom == null) {
                sourceFrom = "";
            }
            behavor.addExtParam("sourceFrom", sourceFrom);
        } catch (Throwable tr) {
            LoggerFactory.getTraceLogger().error(TAG, "addEntryBehavor,err", tr);
        }
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    private void addNewEntryBehavior(String url, String bundleId) {
        // Sends AntEvent 10264 at logger level 2 under NewOutLaunch, with the URL in both
        // startUpUrl and url.
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("10264");
        builder.setBizType("NewOutLaunch");
        builder.setLoggerLevel(2);
        builder.addExtParam("startUpUrl", url);
        builder.addExtParam("bundleId", bundleId);
        builder.addExtParam("realColdStartup", isColdStartUp() ? "0" : "1");
        builder.addExtParam("isInBackGround", isInBackGround ? "1" : "0");
        builder.addExtParam("stayBackTime", String.valueOf(stayBackTime));
        builder.addExtParam("url", url);
        builder.addExtParam("fromNewIntent", fromNewIntent?"1":"0");
        builder.build().send();
    }

    final void addVerifyTimeCost(Uri uri, long cost) {
        // Failures, including a null URI, are logged and never escape, so timing reports cannot
        // break verification.
        try {
            LoggerFactory.getTraceLogger().debug(TAG, "addVerifyTimeCost cost:" + cost);
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("OutLaunch");
            behavor.setSeedID("ext_s_verify_cost");
            behavor.addExtParam("url", uri.toString());
            behavor.addExtParam("cost", String.valueOf(cost));
            LoggerFactory.getBehavorLogger().event(null, behavor);
        } catch (Throwable tr) {
            LoggerFactory.getTraceLogger().error(TAG, "addVerifyTimeCost,err", tr);
        }
    }

    private void doSchemeDirect(Uri uri, boolean showSceneDialog) {
        long t1 = System.currentTimeMillis();
        // The splash is shown before verification so the user sees it during any asynchronous
        // check.
        showSplash();
        Bundle bundle = getCustomVerifyBundle(uri);
        // The custom check type picks one of three flows: blocking verification, background
        // verification while launching directly, or an immediate direct launch.
        String type = SchemeUtil.getCustomCheckType(LPSchemeLauncherActivity.this, outBundleId, uri.toString());
        LoggerFactory.getTraceLogger().info(TAG, "sl_launch*****SchemeLauncherActivity doSchemeDirect type" + type);
        if ("SCHEME_DIRECT_CUSTOM_CHECK".equals(type)) {
            // Synchronous verification needs both the using_sync_verify regex to match and the
            // custom-flows preference (default "yes"). Otherwise verification runs through
            // SchemeLauncherMgr.execute.
            if (isUsingSyncVerify(uri) && isCustomFlowsOpen()) {
                mUsingWhiteList = true;
                doCustomVerifyNew(uri, showSceneDialog, bundle, type, verifyResultCallback());
            } else {
                doCustomVerify(uri, showSceneDialog, bundle, type, verifyResultCallback());
            }
        } else if ("SCHEME_DIRECT_CUSTOM_REPORT".equals(type)) {
            // Report mode passes no result callback and launches at once, so the verification
            // result cannot stop this launch.
            doCustomVerify(uri, showSceneDialog, bundle, type, null);
            realDoDirect(uri, showSceneDialog, bundle);
        } else {
            realDoDirect(uri, showSceneDialog, bundle);
        }
    }

    /** Verify result of a custom check: 6/7 intercepted (back to the tab launcher), 8 back home on restart. */
    private SchemeProcessCallback verifyResultCallback() {
        return new SchemeProcessCallback() {
            @Override
            public void onResult(int result) {
                // Any result other than 6, 7 or 8 leaves the flags unchanged.
                if (result == 6 || result == 7) {
                    reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.HG_VERIFY_INTERCEPT);
                    launchTabLauncher();
                } else if (result == 8) {
                    needBackToHome = true;
                    needShowHomeOnRestart = true;
                }
            }
        };
    }

    private Bundle getCustomVerifyBundle(Uri uri) {
        // Carries the trace, session and cluster ids, the raw URI and the caller package, plus
        // fixed external-start markers, into custom verification.
        Bundle bundle = new Bundle();
        bundle.putString("scheme_trace_id", mTraceId);
        bundle.putString("fullinkSessionId", mFullLinkSessionId);
        bundle.putString("fullinkClusterId", mClusterId);
        bundle.putString("__raw_uri", uri.toString());
        bundle.putString("sourcePackageName", outBundleId);
        bundle.putBoolean("extSchemeAPInstantStartApp", true);
        bundle.putBoolean("schemeFromOutSide", true);
        bundle.putBoolean("isOriginStartFromExternal", true);
        bundle.putString("sl_tid", SchemeLauncherLogger.getTraceId());
        return bundle;
    }

    final void realDoDirect(Uri uri, boolean showSceneDialog, final Bundle bundle) {
        // For URIs that return home after a skip: the new strategy marks the home return right
        // away. Otherwise the doStartApp pointcut is hooked, and onExecutionAfter sets the flag
        // only once the scheme's app actually starts.
        if (SchemeBootLinkManager.getInstance().supportBackToHomeWhenSkip(uri.toString())) {
            needBackToHome = true;
            if (SchemeLauncherMgr.newBackHomeStrategy()) {
                needShowHomeOnRestart = true;
            } else {
                FrameworkPointCutManager.getInstance().registerPointCutAdvice(
                        "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)", this);
            }
        }
        // mUri and mScheme are overwritten, so later back-home checks and needSkipSplash see the
        // URI that was actually launched.
        this.mUri = uri;
        mScheme = uri.toString();
        // Query values come from the decoded URI, while scene and scheme params are read from the
        // raw one.
        Uri decodedUri = SchemeUtil.decodeUri(uri);
        final String sourceId = decodedUri.getQueryParameter("sourceId");
        String sourceAppId = SchemeUtil.getSourceAppId(decodedUri);
        // A non-empty source app id takes precedence over the appId query parameter.
        final String appId = TextUtils.isEmpty(sourceAppId) ? decodedUri.getQueryParameter("appId") : sourceAppId;
        String scene = SchemeUtil.getScene(uri);
        Bundle schemeParams = SchemeUtil.getSchemeParams(uri, null);
        String fromPackageName = outBundleId;
        LoggerFactory.getTraceLogger().info(TAG, "fromPackageName=" + fromPackageName);
        ExtSchemePhaseProcess.getInstance().setOutBundleId(null);
        boolean startFromExternal;
        // Same rule as doSchemeJumpUrl: only a non-empty caller package different from this app
        // counts as external, and the shared outBundleId is cleared otherwise.
        if (!TextUtils.isEmpty(fromPackageName) && !fromPackageName.equals(getPackageName())) {
            ExtSchemePhaseProcess.getInstance().setOutBundleId(outBundleId);
            startFromExternal = true;
        } else {
            startFromExternal = false;
        }
        if (schemeParams != null) {
            schemeParams.putBoolean("startFromExternal", startFromExternal);
        }
        // startParams is a copy of schemeParams with framework markers added, and is passed to
        // startApp as the main parameters.
        final Bundle startParams = new Bundle(schemeParams);
        startParams.putString("ap_framework_sceneId", scene);
        startParams.putString("ap_framework_scheme", decodedUri.toString());
        startParams.putBoolean("INSTANT_STARTAPP", true);
        startParams.putBoolean("recordGestureTime", true);
        String nfcConfig = SimpleConfigGetter.INSTANCE.getConfig("nfc_source_identifier");
        // isFromNFC is set only when the config starts with "yes", contains the caller bundle id
        // as a substring, and the app id equals the one fixed value.
        if (!TextUtils.isEmpty(nfcConfig) && nfcConfig.startsWith("yes") && !TextUtils.isEmpty(outBundleId)
                && nfcConfig.contains(outBundleId) && TextUtils.equals(appId, "2021004123697123")) {
            LoggerFactory.getTraceLogger().info(TAG, "outBundleId = " + outBundleId);
            startParams.putString("isFromNFC", "T");
        }
        clearActivityIfNeed(EXT_TYPE_DIRECT);
        SpmTools.externSchemaSpm(this, uri, fromPackageName, showSceneDialog);
        Captain.bootFinishGo();
        // Before the framework is inited, startApp runs through SchemeLauncherMgr.execute unless
        // CFG_SCHEME_STARTAPP_THREAD is "NO". After init it runs inline on the calling thread.
        if (!LauncherApplicationAgent.isInited()
                && !"NO".equals(SchemeUtil.getDefaultSpConfig(this, "CFG_SCHEME_STARTAPP_THREAD", ""))) {
            SchemeLauncherMgr.execute(new Runnable() {
                @Override
                public void run() {
                    doStartApp(sourceId, appId, startParams, bundle);
                }
            }, "realDoDirect");
            return;
        }
        doStartApp(sourceId, appId, startParams, bundle);
    }

    final void doStartApp(String sourceId, String appId, Bundle params, Bundle extParams) {
        LoggerFactory.getTraceLogger().info(TAG, "sl_launch**** old doStartApp");
        realDoStartApp(sourceId, appId, params, extParams);
    }

    private void realDoStartApp(String sourceId, String appId, Bundle params, Bundle extParams) {
        // This activity is registered as the context's current activity before starting, unless
        // CFG_SCHEME_UPDATE_ACT_OFF is "YES".
        if (!"YES".equals(SchemeUtil.getDefaultSpConfig(this, "CFG_SCHEME_UPDATE_ACT_OFF", ""))) {
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().updateActivity(this);
        }
        // Attaches the launch logger's trace id, cold-start flag and login or gesture flag as a
        // fastjson string. A serialization error is logged, and the start goes ahead without it.
        if (params != null && !LoggerUtils.disableAddBizLogParam()) {
            SchemeBizLogParam bizLogParam = new SchemeBizLogParam();
            bizLogParam.setFromScheme(true);
            bizLogParam.setTraceId(SchemeLauncherLogger.getTraceId());
            bizLogParam.setColdStartup(SchemeLauncherLogger.isColdStartup());
            bizLogParam.setShowLoginAndGesture(SchemeLauncherLogger.showLoginAndGesture(SchemeLauncherLogger.getTraceId()));
            try {
                params.putString("bizLogParam", JSON.toJSONString(bizLogParam));
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, "doStartApp add addBizLogParams error: " + e.getMessage());
            }
            LoggerFactory.getTraceLogger().info(TAG, "doStartApp add addBizLogParams, uri: " + mUri);
        }
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(sourceId, appId, params, extParams, null);
        if (isOverridePendingTransitionClose()) {
            overridePendingTransition(0, 0);
        }
        // The 2-second finish is skipped while needBackToHome is true, so a direct launch that
        // expects a return home keeps this activity alive until onRestart.
        finishDelay(2000);
        UEWrapper.onSchemeDone("schemeDirect");
    }

    /**
     * 校验事件。
     */
    private void doVerifyEvent(final Uri uri) {
        // The timer starts before verification, so the reported cost includes any time the user
        // spends in the dialog.
        final long vts = SystemClock.elapsedRealtime();
        boolean needIntercept = SchemeUtil.shouldInterceptByDialog(LPSchemeLauncherActivity.this, uri);

        SchemeLauncher launcher = new SchemeLauncher(this, uri, mScheme, mSchemePref, new SchemeLauncher.SchemeLauncherCallback() {
            // An allowed or confirmed scheme goes on with doScheme(false); a refused or cancelled one finishes.
            private void go() {
                addVerifyTimeCost(uri, SystemClock.elapsedRealtime() - vts);
                updateSourceUri();
                doScheme(false);
            }
            @Override public void onAllow() { go(); }
            @Override public void onDialogConfirm() { addDialogDismissBehavor(false); go(); }
            @Override public void onRefuse() { reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.HG_VERIFY_REFUSE); finish(); }
            @Override public void onDialogCancel() { addDialogDismissBehavor(true); reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.HG_POP_CANCEL); finish(); }
            @Override public void onDialogShow() { addDialogShowBehavor(); }
            @Override public void onDialogDismiss() { finish(); }
        });
        launcher.setOutBundleId(outBundleId);
        // Dialog interception shows the confirm dialog with an empty control level and logs
        // ext_s_dialog_show. Otherwise the launcher verifies silently.
        if (needIntercept) {
            addInterceptByDialog(uri.toString(), outBundleId);
            launcher.verifyByDialog("");
        } else {
            launcher.verify();
        }
    }

    final void showControlDialog(final Uri uri, String controlLevel) {
        // The URI string is passed as both scheme and prefix. The callback logs the user's
        // choice; a confirm goes on with doSchemeInit(TIP).
        SchemeLauncher launcher = new SchemeLauncher(this, uri, uri.toString(), uri.toString(), new LPSchemeLauncherActivity$2(this, uri));
        launcher.setOutBundleId(outBundleId);
        launcher.verifyByDialog(controlLevel);
    }

    final void updateSourceUri() {
        // Records this class and URI as the launch source only if no source was set before, so the
        // first launcher to get here wins.
        if (StartupParam.getInstance().getLaunchSourceClass() == null && StartupParam.getInstance().getLaunchSourceUri() == null) {
            StartupParam.getInstance().setLaunchSourceClass(this.getClass().getName());
            if (null != getIntent() && getIntent().getData() != null) {
                StartupParam.getInstance().setLaunchSourceUri(getIntent().getData().toString());
            }
        }
        // Closes the trace section opened in onCreateInner.
        TraceUtil.endSection();
    }

    public void doCustomVerify(final Uri uri, final boolean dialogShow, final Bundle bb, final String customType, final SchemeProcessCallback callback) {
        LoggerFactory.getTraceLogger().info(TAG, "doCustomVerify type:" + customType + "and uri:" + uri);
        // The verify behaviour is logged here and again inside doCustomVerifyNew, so this
        // background path records it twice.
        addDoCustomVerifyBehavior(uri, outBundleId, customType);
        SchemeLauncherMgr.execute(new Runnable() {
            @Override
            public void run() {
                LoggerFactory.getTraceLogger().info(TAG, "doCustomVerify run:" + customType);
                doCustomVerifyNew(uri, dialogShow, bb, customType, callback);
            }
        }, "doCustomVerify");
    }

    public void doCustomVerifyNew(final Uri uri, final boolean dialogShow, final Bundle bb, final String customType, final SchemeProcessCallback callback) {
        LoggerFactory.getTraceLogger().info(TAG, "doCustomVerifyNew type:" + customType + "and uri:" + uri);
        addDoCustomVerifyBehavior(uri, outBundleId, customType);
        LoggerFactory.getTraceLogger().info(TAG, "doCustomVerifyNew run:" + customType);

        // Fixed extras describe a background launch with no other page to return to, plus the
        // intent action ("" when mIntent is null).
        Map<String, String> extraExtras = new HashMap<String, String>();
        extraExtras.put("hasOtherPageBack", "false");
        extraExtras.put("launchType", "background");
        extraExtras.put("intentAction", mIntent != null ? mIntent.getAction() : "");

        String realSourceBundleId = "";
        try{
            // The security referrer is read again here, independent of outBundleId. A failure
            // leaves it "".
            realSourceBundleId = SystemUtil.reflectGetSecurityReferrer(this);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, t);
        }

        extraExtras.put("realSourceBundleId", realSourceBundleId);
        SchemeLaunchHelper.getInstance().addOuterParams(extraExtras);

        LauncherApplicationAgent.getInstance().getMicroApplicationContext().updateActivity(this);

        OuterSchemeProcessInteractor interactor = new OuterSchemeProcessInteractor(
            outBundleId,
            uri,
            true,
            callback,
            new LPSchemeLauncherActivity$11(this, customType, uri, dialogShow),
            extraExtras,
            "SCHEME_DIRECT_CUSTOM_REPORT".equals(customType)
        );

        interactor.setFullinkClusterId(mFullLinkSessionId);
        interactor.setExtInfo(bb);
        interactor.setSchemeInnerSource("");
        interactor.setTraceId(mTraceId);
        interactor.verify();
    }

    private void addDoCustomVerifyBehavior(Uri uri, String bundleId, String type) {
        LoggerFactory.getTraceLogger().info(TAG, "addDoCustomVerifyBehavior type:" + type);
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("DIRECT_CUSTOM_VERIFY");
        behavor.addExtParam("url", uri == null ? "" : uri.toString());
        behavor.addExtParam("bundleId", bundleId);
        behavor.addExtParam("verifyType", type);
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /**
     * 当前拉活引擎有弹窗校验时，上报ap拉scheme的事件
     */
    private void addInterceptByDialog(String url, String bundleId) {
        // Logged only when doVerifyEvent chose the dialog path, before the dialog is shown.
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("ext_s_dialog_show");
        behavor.addExtParam("url", url);
        behavor.addExtParam("bundleId", bundleId);
        try {
            String sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
            if (sourceFrom == null) {
                sourceFrom = "";
            }
            behavor.addExtParam("sourceFrom", sourceFrom);
        } catch (Throwable tr) {
            LoggerFactory.getTraceLogger().error(TAG, "addInterceptByDialog,err", tr);
        }

        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    private void addFullLinkEntryBehavor(String clusterId, String url, String bundleId) {
        // Writes the hot-start flag, URL and bundle id as env info on the cluster before the entry
        // stub.
        FullLinkSdk.getCommonApi().logEnvInfo("hotStart", isHotStart ? "T" : "F", clusterId, FULL_LINK_BIZ_TYPE);
        FullLinkSdk.getCommonApi().logEnvInfo("url", url, clusterId, FULL_LINK_BIZ_TYPE);
        FullLinkSdk.getCommonApi().logEnvInfo("bundleId", bundleId, clusterId, FULL_LINK_BIZ_TYPE);
        FullLinkSdk.getCommonApi().logStub("ext_s_phase_s_entry", clusterId, FULL_LINK_BIZ_TYPE);
    }

    private void addExitBehavor(String url, String type) {
        String bundleId = outBundleId;
        LoggerFactory.getTraceLogger().info(TAG, "addExitBehavor, url="+url+",bundleId="+bundleId);
        if (bundleId == null) {
            bundleId = "";
        }
        if (url == null) {
            url = "";
        }
        // The exit seed follows the type. The full-link launcher stub and the cluster commit below
        // are sent for every type.
        if(EXT_TYPE_DIRECT.equals(type)){
            addStartLaunchActivityBehavor(url, bundleId, "ext_s_phase_s_direct");
        }else if(EXT_TYPE_JUMP_URL.equals(type)){
            addStartLaunchActivityBehavor(url, bundleId, "ext_s_phase_s_jump_url");
        }else{
            addStartLaunchActivityBehavor(url, bundleId, "ext_s_phase_s_launcher");
        }
        FullLinkSdk.getCommonApi().logStub("ext_s_phase_s_launcher", mClusterId, FULL_LINK_BIZ_TYPE);
        FullLinkSdk.getCommonApi().commitClusterAndFullLink(mClusterId, FULL_LINK_BIZ_TYPE);
    }

    private void addStartLaunchActivityBehavor(String url, String bundleId, String launcherType) {
        LoggerFactory.getTraceLogger().info(TAG, "addStartLaunchActivityBehavor seedId:"+launcherType);
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID(launcherType);
        behavor.addExtParam("realColdStartup", isColdStartUp() ? "0" : "1");
        behavor.addExtParam("url", url);
        behavor.addExtParam("bundleId", bundleId);
        behavor.addExtParam("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    private boolean mockExecuteOptimizationLink() {
        // Debug-only override: in a non-debuggable build it is always false, whatever the config
        // says.
        if (!LoggingUtil.isDebuggable(getApplicationContext())) {
            return false;
        }
        return TextUtils.equals("Y", SimpleConfigGetter.INSTANCE.getConfig("sl_execute_optimization_link"));
    }

    /**
     * mock测试，模拟简单的RPC返回
     */
    private String mockSimpleRcpResult() {
        // Returns the configured mock RPC result only in debuggable builds with a non-empty value,
        // and null otherwise.
        if (LoggingUtil.isDebuggable(getApplicationContext())) {
            String result = SimpleConfigGetter.INSTANCE.getConfig("sl_execute_optimization_link_result");
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        return null;
    }

    private boolean isExecuteOptimization(Uri uri) {
        if(uri == null) {
            LoggerFactory.getTraceLogger().info(TAG, "isExecuteOptimization, uri is null");
            return false;
        }

        // The optimization link needs the Scheme_Prefetch_Switch config's
        // isExecuteOptimisationLink to be exactly "true".
        String enable = SchemeUtil.getCertainValueInSpConfig(getApplicationContext(), "Scheme_Prefetch_Switch", "isExecuteOptimisationLink", "");
        if (!"true".equals(enable)) {
            LoggerFactory.getTraceLogger().info(TAG, "Scheme_Prefetch_Switch, isExecuteOptimisationLink is "+enable);
            return false;
        }

        LoggerFactory.getTraceLogger().info(TAG, "isExecuteOptimization, uri is "+uri);
        uri = SchemeUtil.decodeUri(uri);

        String appIdWhiteList = SchemeUtil.getCertainValueInSpConfig(getApplicationContext(), "Scheme_Prefetch_Switch", "appIdList", "");
        LoggerFactory.getTraceLogger().info(TAG, "isExecuteOptimization, appIdList is "+appIdWhiteList);

        boolean matchAppId = false;
        if (uri != null) {
            try {
                // An empty app id list leaves matchAppId false, so the method returns false. A URI
                // with no appId returns false at once.
                if (!TextUtils.isEmpty(appIdWhiteList)) {
                    String targetAppId = uri.getQueryParameter("appId");
                    LoggerFactory.getTraceLogger().info(TAG, "isExecuteOptimization, targetAppId is "+targetAppId);
                    if (TextUtils.isEmpty(targetAppId)) {
                        return false;
                    }
                    String[] appIds = appIdWhiteList.split(",");

                    // Example: the list "111,222" and appId=222 match. Entries are compared
                    // exactly, so " 222" with a space does not.
                    for (String appId : appIds) {
                        if (TextUtils.equals(appId, targetAppId)) {
                            matchAppId = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, "isExecuteOptimization-Exception: ", e);
            }
        }

        if (!matchAppId) {
            LoggerFactory.getTraceLogger().info(TAG, "isExecuteOptimization, matchAppId is false");
            return false;
        }

        // 判断登录态
        boolean loginState = SchemeUtil.getLoginState(getApplicationContext(), SECURITY_SP_NAME, "currentUserLoginState", "false");

        // Even a matching app id needs the stored login state to be true.
        if (loginState) {
            LoggerFactory.getTraceLogger().info(TAG, "loginState is true");
            return true;
        }

        return false;
    }

    /**
     * jump_url功能
     *
     * @param jumpUrl jump_url
     * @param dialogShow 是否展示弹窗
     */
    private void jumpUrl(String jumpUrl, boolean dialogShow) {

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getDecorView is called before the window flags are changed. Any exception here
            // finishes the activity before any scheme work.
            getWindow().getDecorView();
            if (!disableSetStatusBar())
                setTransparentStatusAndNavigation();
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
            finish();
            return;
        }

        fromNewIntent = false;
        // onCreate时touch为false
        gestureBlockFinish = false;
        //taobao静默任务直接关闭
        if (fromTaobaoSilence()) {
            // The fixed silent-login URI (see fromTaobaoSilence) is reported and closed without
            // any scheme processing.
            LoggerFactory.getTraceLogger().info(TAG, "from taobao silence finish.");
            reportTaobaoSilence();
            finish();
            return;
        }
        // A fresh start runs the full scheme flow. A recreated instance only restores the saved
        // back-home state and re-runs the back-home decision.
        if(savedInstanceState == null) {
            onCreateInner();
        } else {
            this.needShowHomeOnRestart = savedInstanceState.getBoolean(KEY_NEED_SHOW_HOME, this.needShowHomeOnRestart);
            this.mUri = savedInstanceState.getParcelable(KEY_URI);
            this.outBundleId = savedInstanceState.getString(KEY_OUT_BUNDLE_ID);
            // isReCreate 1 marks the default back-home report as coming from a recreated activity.
            addBackHomeDeFaultBehavior(1);
            processBackToHomeLogic();
        }
    }

    public static void reportTaobaoSilence() {
        // Sends AntEvent 10529 at logger level 2, naming this component.
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("10529");
        builder.setBizType("aliloginrt");
        builder.setLoggerLevel(2);
        builder.addExtParam("component", "SchemeLauncherActivity");
        builder.build().send();
    }


    private void reportSchemeLaunch() {
        Uri schemeUri = getIntent().getData();
        String urlString = "";
        if(schemeUri == null){
            urlString = "";
        } else {
            urlString = schemeUri.toString();
        }
        // skipHome is true for the direct path. For the forced speed model it is true before the
        // tab launcher has launched and follows ExtSchemeJudge afterwards. Otherwise
        // SchemeBootLinkManager decides it from the URL and caller.
        boolean canDoSpeedModel = canDoSchemeDirect(schemeUri);
        boolean isSkipHome = false;
        if(!canDoSpeedModel) {
            if (!SchemeLauncherMgr.matchForceSpeedModel(schemeUri)) {
                isSkipHome = SchemeBootLinkManager.getInstance().skipHomePage(urlString, outBundleId);
            } else {
                isSkipHome = SchemeBootLinkManager.getsTabLauncherLaunched().get() ? ExtSchemeJudge.getInstance().isSkipHome()
                        : true;
            }
        } else {
            isSkipHome = true;
        }
        boolean backHome = SchemeBootLinkManager.getInstance().supportBackToHomeWhenSkip(urlString);
        SchemeLauncherLogger.getInstance()
            .appendGlobalParam("url", urlString)
            .appendGlobalParam("skipHome", isSkipHome?"1":"0")
            .appendGlobalParam("backHome", backHome?"1":"0")
            .appendGlobalParam("speedModel", canDoSpeedModel?"1":"0");


        String source = schemeFrom();
        // sl_from "2" is logged as APP_LINKS, "4" as THREE_D_TOUCH, and anything else, including a
        // missing value, as SCHEME.
        if ("2".equals(source)) {
            SchemeLauncherLogger.getInstance().appendGlobalParam("launchType", SchemeLauncherLogger.SourceChannel.APP_LINKS.getFrom());
        } else if ("4".equals(source)) {
            SchemeLauncherLogger.getInstance().appendGlobalParam("launchType", SchemeLauncherLogger.SourceChannel.THREE_D_TOUCH.getFrom());
        } else {
            SchemeLauncherLogger.getInstance().appendGlobalParam("launchType", SchemeLauncherLogger.SourceChannel.SCHEME.getFrom());
        }
        Map<String, String> dimensionParams = new HashMap<>();
        dimensionParams.put("phase", "launch");
        Bundle extParams = new Bundle();
        extParams.putString("sl_tid", SchemeLauncherLogger.getTraceId());
        SchemeLauncherLogger.getInstance().reportSchemeLaunch(dimensionParams, extParams);
    }

    final void reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode errorCode) {
        // The error code and message go into the dimensions under the "error" phase, tied to the
        // launch logger's trace id.
        Map<String, String> dimensionParams = new HashMap<>();
        dimensionParams.put("phase", "error");
        dimensionParams.put("errorCode", errorCode.getErrorCode());
        dimensionParams.put("errorMsg", errorCode.getErrorMsg());
        Bundle extParams = new Bundle();
        extParams.putString("sl_tid", SchemeLauncherLogger.getTraceId());
        SchemeLauncherLogger.getInstance().reportError(dimensionParams, extParams);
    }

    private boolean isRepeatIntercept(){
        // In a non-debuggable build this is always false. In a debuggable one, sl_repeat_intercept
        // "Y" forces every launch onto the duplicate path.
        if (!LoggingUtil.isDebuggable(getApplicationContext())) {
            return false;
        } else {
            return TextUtils.equals("Y", SimpleConfigGetter.INSTANCE.getConfig("sl_repeat_intercept"));
        }

    }

    /**
     * 时间拦截(3秒内重复拉起)
     */
    private boolean shouldIntercept(Uri sl_uri){
        try {
            // The config "NO" turns the check off. A URI arriving after the app went to the
            // background is never treated as a repeat.
            if("NO".equals(SchemeUtil.getDefaultSpConfig(LPSchemeLauncherActivity.this, "COF_SCHEME_REENTER_INTERCEPT",""))){
                return false;
            }
            if(SchemeLauncherWatcher.getInstance().getHasBackGround().get()){
                return false;
            }
            if(sl_uri!=null){
                if(this.mUri!=null && sl_uri.equals(this.mUri)){
                    // Example: lastSchemeTime 10000 and now 12500 give 2500 < 3000, so the
                    // identical URI is intercepted. At 13200 it passes. A first run never
                    // intercepts, because mUri is still null.
                    if (this.lastSchemeTime > 0 && SystemClock.elapsedRealtime() - this.lastSchemeTime < 3000) {
                        return true;
                    }
                }
            }
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "shouldIntercept error:", th);
        }
        return false;
    }

    /**
     * 是否显示起屏（静态/动态）
     */
    private void showSplash() {
        // No splash for URIs configured to skip it. mIsShowSplash then limits the splash to one
        // showing per activity instance.
        if (needSkipSplash()) {
            LoggerFactory.getTraceLogger().info(TAG, "showSplash, skipSplash return ");
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "showSplash, mIsShowSplash is "+mIsShowSplash);
        if (mIsShowSplash) {
            return;
        }

        mIsShowSplash = true;

        // The first showing builds the splasher by reflection. Otherwise the existing splasher's
        // showWelcome is called again.
        if (mSplashClazz == null && mWelcomeSplasher == null) {
            initSplash();
        } else {
            try {
                Method refreshSplahsMtd = mSplashClazz.getMethod("showWelcome");
                refreshSplahsMtd.setAccessible(true);
                refreshSplahsMtd.invoke(mWelcomeSplasher);
            } catch (Throwable tr) {
                LoggerFactory.getTraceLogger().error(TAG, "showSplash error", tr);
            }
        }
    }

    /**
     * 初始化Splash
     */
    private void initSplash() {
        // The layout is set before the splasher is constructed with this activity. If construction
        // fails, mSplashClazz may be set while mWelcomeSplasher stays null.
        setContentViewForSplash();
        try {
            mSplashClazz = DexAOPEntry.java_lang_ClassLoader_loadClass_proxy(getClassLoader(), "com.alipay.android.splash.AlipaySplasher");
            Constructor constructor = mSplashClazz.getDeclaredConstructor(Activity.class);
            constructor.setAccessible(true);
            mWelcomeSplasher = constructor.newInstance(this);

            Method refreshSplahsMtd = mSplashClazz.getMethod("refreshSplash", int.class);
            refreshSplahsMtd.setAccessible(true);
            refreshSplahsMtd.invoke(mWelcomeSplasher, 0);
        } catch (Throwable tr) {
            LoggerFactory.getTraceLogger().error(TAG, "initSplash error", tr);
        }
    }
    private void setContentViewForSplash(){
        String layout = "";
        // use_new_welcome_layout "yes" selects the fixed new layout name. Otherwise the name comes
        // from the agent.activity.layout manifest metadata. No name means no content view.
        if ("yes".equals(SchemeUtil.getDefaultSpConfig(this, "use_new_welcome_layout", "no"))) {
            layout = "activity_start_logo_new";
            StartupParam.getInstance().setIsUseNewActivityLayout(true);
        } else {
            layout = MetaDataUtil.getString(this, "agent.activity.layout", null);
            StartupParam.getInstance().setIsUseNewActivityLayout(false);
        }
        if (!TextUtils.isEmpty(layout)) {
            int layoutId = getLayoutId(layout);
            setContentView(layoutId);
        }
    }


    private int getLayoutId(String key) {
        // Resolves the layout by its full resource name in this package. Resources.getIdentifier
        // returns 0 when no such layout exists.
        return getResources().getIdentifier(getPackageName() + ":layout/" + key, null, null);
    }

    private void processBackToHomeLogic() {
        String app = getTopAppId();
        LogCatLog.d(TAG, "statAppTest onRestart: supportBackToHomepage=" + this.needShowHomeOnRestart);
        List<String> blackList = SchemeBootLinkManager.getInstance().getBackToHomeBlackApps();
        boolean isBlack = false;
        // The fixed app id 20000006 counts as blacklisted whether or not the configured list
        // exists. An empty top app id is never blacklisted.
        if(blackList == null || blackList.isEmpty() || TextUtils.isEmpty(app)){
            if(!TextUtils.isEmpty(app)){
                isBlack = "20000006".equals(app);
            }
        } else {
            if(blackList.contains(app)|| "20000006".equals(app)) {
                isBlack = true;
            }
        }
        LogCatLog.d(TAG, "onRestart: supportBackToHomepage app ="+app+ "and isBlack"+isBlack);
        if (this.needShowHomeOnRestart && !isBlack) {
            try {
                // The delay defaults to "10000" ms. A non-numeric value throws, which is caught,
                // so no return home happens. A value of 0 returns home at once.
                final long delay = Long.parseLong(SchemeUtil.getDefaultSpConfig(this, "CFG_SCHEME_BACK_HOME_DELAY", "10000"));
                LogCatLog.d(TAG, "onRestart: supportBackToHomepage app ="+app+ "and isBlack"+isBlack);
                if (delay == 0) {
                    backToHome();
                } else {
                    // The return waits for the delay only while onCallBefore has flagged an app
                    // start. onStop clears delayBackToHome, which cancels it.
                    if (SchemeLauncherWatcher.getInstance().isStartingApp().get()) {
                        delayBackToHome = true;
                        Handler handler = new Handler(mainLooper);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (delayBackToHome) {
                                    backToHome();
                                }
                            }
                        }, delay);
                    } else {
                        backToHome();
                    }
                }
            } catch (Throwable tr) {
                LoggerFactory.getTraceLogger().error(TAG, "backToHome error", tr);
            }
        } else {
            // With no return home due, the default back-home report fires after 10 seconds unless
            // onStop cancels it first.
            shouldBackHomeDefault = true;
            this.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                   if(shouldBackHomeDefault){
                       addBackHomeDeFaultBehavior(0);
                   }
                }
            }, 10000);
        }
    }

    public void backToHome() {
        try{
            // needBackToHome is cleared before finishDelay, which would otherwise skip scheduling
            // the finish.
            launchTabLauncher();
            this.needBackToHome = false;
            this.needShowHomeOnRestart = false;
            SchemeLauncherWatcher.getInstance().unregisterActivityLifecycle();
            finishDelay(2000);
        }catch (Throwable tr){
            LoggerFactory.getTraceLogger().error(TAG, "backToHome error", tr);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The save is best effort. Any throwable is swallowed, so a recreated instance may lack
        // these values and falls back to the field defaults.
        try {
            outState.putBoolean(KEY_NEED_SHOW_HOME, this.needShowHomeOnRestart);
            outState.putParcelable(KEY_URI, this.mUri);
            outState.putString(KEY_OUT_BUNDLE_ID, this.outBundleId);
        }catch (Throwable ex){

        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each return to this activity, for example when the launched app is closed, re-runs the
        // back-home decision.
        processBackToHomeLogic();
    }

    @Override
    public void onStop() {
        super.onStop();
        LoggerFactory.getTraceLogger().info(TAG, "statAppTest SchemeLauncherActivity onStop");
        // Stopping cancels both pending guards and schedules finish after 300 ms, unless
        // back-to-home or a gesture block stops it.
        shouldBackHomeDefault = false;
        delayBackToHome = false;
        finishDelay(300);

    }

    @Override
    public void onDestroy() {
        //关闭splash
        closeWelcomeSplash();
        super.onDestroy();
    }

    private boolean canDoSchemeDirect(Uri uri){
        // Login state comes from stored preferences, not from the account service. With a cold
        // start, the blacklist check wins over the direct-URL match.
        boolean isLogin = SchemeUtil.getLoginState(getApplicationContext(), SECURITY_SP_NAME, "currentUserLoginState", "false");
        if(isLogin && isAcceleratorLink){
            LoggerFactory.getTraceLogger().info(TAG, "canDoSchemeDirect for scheme");
            return true;
        } else if(isLogin && speedModelColdStartup()) {
            if (SchemeUtil.isBlackDirectUrl(this, uri)) {
                return false;
            } else if (SchemeUtil.matchDirectUrl(this, uri)) {
                return true;
            }
        }

        return false;
    }

    private void closeWelcomeSplash() {
        // Destroys the splasher by reflection on its own class. A failure is logged and does not
        // stop onDestroy.
        if (mWelcomeSplasher != null) {
            try {
                Method closeMtd = mWelcomeSplasher.getClass().getMethod("destroy");
                closeMtd.setAccessible(true);
                closeMtd.invoke(mWelcomeSplasher);
            } catch (Throwable tr) {
                LoggerFactory.getTraceLogger().error(TAG, "closeWelcomeSplash error", tr);
            }
        }
    }

    private void setTransparentStatusAndNavigation(){
        Window window = getWindow();
        // System-bar background drawing is turned on and the translucent flags cleared, so the
        // transparent colours set below take effect under a full-screen, stable layout.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flags);
        // Navigation-bar contrast enforcement exists only from Android Q, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            window.setNavigationBarContrastEnforced(false);
        }
        // 透明状态栏和导航栏
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    private boolean disableSetStatusBar() {
        // Defaults to true, so the status bar is left alone if reading the config throws.
        // Otherwise only "Y" disables it.
        boolean disable = true;
        try{
            disable = TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_disable_status_bar"), "Y");
        } catch (Throwable tr){
            //ERROR IGNORE
        }
        return disable ;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            // Exceptions from the orientation request are swallowed so they cannot abort
            // onCreateInner.
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

    final void launchTabLauncher(){
        // MAIN and LAUNCHER target the tab launcher activity in this package. NEW_TASK combined
        // with CLEAR_TASK clears the existing task before it starts.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setClassName(getPackageName(), NORMAL_LAUNCH_ACTIVITY);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ALIPAY_SCHEME_LAUNCHER", false);
        intent.putExtra("ALIPAY_SCHEME_FROM_OUTSIDE",true);
        // 启动tablauncher，忽略开屏页
        intent.putExtra("ignoreShowStartUp", true);
        LPSchemeLauncherActivity.this.startActivity(intent);
        if (isOverridePendingTransitionClose()) {
            overridePendingTransition(0, 0);
        }
    }

    private boolean isCurrentApp(){
        try {
            String topAppId = getTopAppId();
            // A missing appId query or a null mUri throws, which is caught and reported as not the
            // current app.
            String schemeAppId = mUri.getQueryParameter("appId");
            LoggerFactory.getTraceLogger().debug(TAG, "isCurrentApp topAppId:" + topAppId + " and schemeAppId:" + schemeAppId);
            return schemeAppId.equals(topAppId);
        }catch (Throwable e){
            LoggerFactory.getTraceLogger().error(TAG, "isCurrentApp error:" , e);
            return false;
        }
    }

    private boolean isFromOutSide() {
        int interval = SchemeUtil.getBackGroundTimeInterval(this);
        boolean result = isInBackGround && (stayBackTime < 0 || stayBackTime > interval);

        return result;
    }

    final void doScheme(final boolean dialogShow) {
        LoggerFactory.getTraceLogger().info(TAG, "doScheme mScheme = "+mScheme + ", mIsExecuteSchemeOptimizationLink is "+mIsExecuteSchemeOptimizationLink);
        long t1 = System.currentTimeMillis();
        // 初始化scheme启动监控
        SchemeLauncherWatcher.getInstance().init(this, mUri);

        if (mIsExecuteSchemeOptimizationLink) {
            executePrefetchLiteRpc(getApplicationContext(), mUri, dialogShow);
            return;
        } else {
            // The raw scheme is stored for outer parameters only on the normal route.
            SchemeLaunchHelper.getInstance().putOuterString("sl_scheme_raw", mScheme);
        }

        // Increase tasks show a progress dialog. Success swaps mUri, mScheme and the intent data
        // for the returned URI, failure goes on with the original one, and both go to
        // doSchemeJumpUrl.
        if (SchemeLauncherMgr.isExecuteIncreaseTask(mUri)) {
            final DialogHelper helper = new DialogHelper(this);
            helper.showProgressDialog("");
            SchemeLauncherMgr.executeIncreaseTask(mUri, new SchemeLauncherMgr.Callback<Uri>() {
                @Override
                public void onSuccess(Uri uri) {
                    helper.dismissProgressDialog();
                    mUri = uri;
                    mScheme = uri.toString();
                    mIntent.setData(uri);
                    doSchemeJumpUrl(dialogShow);
                }
                @Override
                public void onFail(String errorCode, String errorMessage) {
                    helper.dismissProgressDialog();
                    doSchemeJumpUrl(dialogShow);
                }
            });
            return;
        }

        // Without an increase task the SPM is still recorded with status "0" before the jump.
        SchemeLauncherMgr.increaseTaskSpm(mUri, null, "0");
        doSchemeJumpUrl(dialogShow);
    }

    private boolean isUsingSyncVerify(Uri uri){
        if(uri != null){
            try{
                String syncVerifyStr = SimpleConfigGetter.INSTANCE.getConfig("using_sync_verify");
                String scheme = uri.toString();
                // The using_sync_verify config is a regex that must match the whole URI string. An
                // invalid pattern is caught and returns false.
                if(!TextUtils.isEmpty(syncVerifyStr) && !TextUtils.isEmpty(scheme) && scheme.matches(syncVerifyStr)){
                    LoggerFactory.getTraceLogger().debug(TAG, "isUsingSyncVerify match config:" + syncVerifyStr + " and scheme:" + scheme);
                    return true;
                }
            }catch(Throwable tr){
                LoggerFactory.getTraceLogger().error(TAG, "isUsingSyncVerify error", tr);
            }
        }
        return false;
    }

    private void preloadExtJump(Uri mUri){
        // The parameter hides the mUri field. In debuggable builds the mock config can force the
        // optimization link on.
        mIsExecuteSchemeOptimizationLink = isExecuteOptimization(mUri);
        if(mockExecuteOptimizationLink()) {
            mIsExecuteSchemeOptimizationLink = true;
        }
        LoggerFactory.getTraceLogger().warn(TAG, "isExecuteSchemeOptimizationLink is "+mIsExecuteSchemeOptimizationLink);
        // During a real cold start this only logs. Network pre-initialisation and auto-login
        // preloading happen on the hot path.
        if (BlackProductSafeGuardUtil.isColdStarting() && isRealColdStart()) {
            LoggerFactory.getTraceLogger().warn(TAG, "isColdStarting");

        } else {
            LoggerFactory.getTraceLogger().warn(TAG, "hotStarting reinit ExtSchemeJudge");
            if(ExtSchemeJudge.isEnableHotBoot(mUri)){
                LoggerFactory.getTraceLogger().warn(TAG, "enableHotBoot");
                if(ExtSchemeJudge.getInstance().isMainConnectDelayPush() ){
                    ExtJumpPreloader.preInitNetwork();
                }
            }
            // Auto-login is preloaded only off the optimization link, with whether the scheme's
            // appId is already the top app.
            if(!mIsExecuteSchemeOptimizationLink) {
                ExtJumpPreloader.preAutoLogin(mUri, isCurrentApp());
            }
        }
    }

    private boolean isRealColdStart(){
        // Without the config "YES", every launch counts as a real cold start. With it, a start
        // from a service does not.
        if(!"YES".equals(SchemeUtil.getDefaultSpConfig(this, CONFIG_KEY_EXT_JUMP_SCHEME_COLD_START, ""))){
            LoggerFactory.getTraceLogger().warn(TAG, "isRealColdStart config false");
            return true;
        }
        return !SchemeUtil.isStartFromService();
    }

    private void executePrefetchLiteRpc(final Context context, final Uri uri, final boolean dialogShow) {
        LoggerFactory.getTraceLogger().info(TAG, "executePrefetchLiteRpc: ");
    }

    private void processPrefetchRpc(Context context,
            com.alibaba.fastjson.JSONObject params,
            com.alibaba.fastjson.JSONObject headers,
            com.alibaba.fastjson.JSONObject emptyLifeCycle,
            String result, Map<String,String> headerMap,
            boolean dialogShow) {
        LoggerFactory.getTraceLogger().info(TAG, "processPrefetchRpc->processResult");

        String linkInAlipayUrl = "";
        String actionUrl = "";
        try {
            JSONObject response = new JSONObject(result);
            JSONObject benefitPageJson = response.optJSONObject("benefitPageJson");
            LoggerFactory.getTraceLogger().info(TAG, "processPrefetchRpc, benefitPageJson is "+benefitPageJson);
            if (benefitPageJson != null) {
                JSONArray components = benefitPageJson.optJSONArray("components");
                if (components != null && components.length() > 0) {
                    // Only the first "button" component is used. Its react.linkInAlipay, possibly
                    // empty, ends the scan.
                    for (int i = 0; i < components.length(); i++) {
                        JSONObject component = components.optJSONObject(i);
                        if (component != null) {
                            if ("button".equals(component.optString("type"))) {
                                JSONObject react = component.optJSONObject("react");
                                if (react != null) {
                                    linkInAlipayUrl = react.optString("linkInAlipay");
                                }
                                LoggerFactory.getTraceLogger().info(TAG, "parsePrefetchRpc linkInAlipay is "+linkInAlipayUrl);
                                break;
                            }
                        }
                    }
                }
            }

            // Priority order: linkInAlipay, then the response actionUrl, then the configured link,
            // else the original scheme through postSchemeJumpUrl. Cases 1–4 are tagged in the
            // logged events.
            if (!TextUtils.isEmpty(linkInAlipayUrl)) {
                // 在支付宝内打开
                LoggerFactory.getTraceLogger().info(TAG, "processPrefetchRpc, linkInAlipayUrl is "+linkInAlipayUrl);
                LogAgent.logBehaviorEvent(PREFETCH_JUMP_URL_UCID, "prefetch_jump_url", "1", "linkInAlipayUrl", linkInAlipayUrl, getExtParams());
                appendPrefetchParam("prefetch_jump_url", "1", "linkInAlipayUrl", linkInAlipayUrl, getExtParams());
                jumpUrl(linkInAlipayUrl, dialogShow);
            } else {
                actionUrl = response.optString("actionUrl");
                String link = SchemeUtil.getCertainValueInSpConfig(context, CONFIG_KEY_EXT_JUMP_SCHEME_PREFETCH_SWITCH, SCHEME_PREFETCH_KEY_LINK, "");

                if(!TextUtils.isEmpty(actionUrl)) {
                    LoggerFactory.getTraceLogger().info(TAG, "processPrefetchRpc, actionUrl is "+actionUrl);
                    LogAgent.logBehaviorEvent(PREFETCH_JUMP_URL_UCID, "prefetch_jump_url", "2", "actionUrl", actionUrl, getExtParams());
                    appendPrefetchParam("prefetch_jump_url", "2", "actionUrl", actionUrl, getExtParams());
                    jumpUrl(actionUrl, dialogShow);
                } else if (!TextUtils.isEmpty(link)) {
                    LoggerFactory.getTraceLogger().info(TAG, "processPrefetchRpc, link is "+link);
                    LogAgent.logBehaviorEvent(PREFETCH_JUMP_URL_UCID, "prefetch_jump_url", "3", "link", link, getExtParams());
                    appendPrefetchParam("prefetch_jump_url", "3", "link", link, getExtParams());
                    jumpUrl(link, dialogShow);
                } else {
                    LoggerFactory.getTraceLogger().info(TAG, "processPrefetchRpc, all link is null");
                    LogAgent.logBehaviorEvent(PREFETCH_JUMP_URL_UCID, "prefetch_jump_url", "4", "original", mScheme, getExtParams());
                    appendPrefetchParam("prefetch_jump_url", "4", "original", mScheme, getExtParams());
                    postSchemeJumpUrl();
                }
            }
            // The RPC result is cached only after a link is chosen. A JSON error skips the cache
            // and falls back as case 5.
            PrefetchRpcUtil.savePrefetchRpc2Cache(params, headers, emptyLifeCycle, result, headerMap);
        } catch (JSONException e) {
            LoggerFactory.getTraceLogger().error(TAG, "processPrefetchRpc exception, all link is null", e);
            LogAgent.logBehaviorEvent(PREFETCH_JUMP_URL_UCID, "prefetch_jump_url", "5", "exception", mScheme + "," + e.getMessage(), getExtParams());
            appendPrefetchParam("prefetch_jump_url", "5", "exception", mScheme + "," + e.getMessage(), getExtParams());
            postSchemeJumpUrl();
        }
    }

    private void postSchemeJumpUrl() {
        LoggerFactory.getTraceLogger().info(TAG, "postSchemeJumpUrl");
        Handler mMainHandler = new Handler(mainLooper);
        // Posted to the main looper so doSchemeJumpUrl runs on the UI thread whatever thread the
        // RPC result came in on.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                doSchemeJumpUrl(false);
            }
        });
    }

    public void appendPrefetchParam(String seedId, String p1, String p2, String p3, HashMap<String, String> extParams) {
        // Example record:
        // "seedId=prefetch_jump_url,timeStamp=…,p1=2,p2=actionUrl,p3=<url>,url=…,bundleId=…|". The
        // order of the ext entries follows HashMap iteration and is not fixed.
        if (mPrefetchRpcParams != null) {
            mPrefetchRpcParams.append("seedId=").append(seedId)
                    .append(",timeStamp=").append(System.currentTimeMillis())
                    .append(",p1=").append(p1)
                    .append(",p2=").append(p2)
                    .append(",p3=").append(p3);
            if (extParams != null && extParams.size() > 0) {
                for (Map.Entry<String, String> entry : extParams.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    mPrefetchRpcParams.append(",").append(entry.getKey()).append("=").append(entry.getValue());
                }
            }
            mPrefetchRpcParams.append("|");
        }
    }

    private HashMap<String, String> getExtParams() {
        HashMap<String, String> extParamMap = new HashMap<String, String>();

        String sourceFrom = "";
        try{
            sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
        }catch (Throwable tr){
            LoggerFactory.getTraceLogger().error(TAG, "startSchemeTracker, err", tr);
        }
        extParamMap.put("url", TextUtils.isEmpty(mScheme) ? "" : mScheme);
        // bundleId is reported as "" whenever mScheme is empty, even if outBundleId is known.
        extParamMap.put("bundleId", TextUtils.isEmpty(mScheme) ? "" : outBundleId);
        extParamMap.put("coldStartup", SchemeBootLinkManager.isClientHotStartup() ? "0" : "1");
        extParamMap.put("sourceFrom", sourceFrom == null ? "":sourceFrom);
        extParamMap.put("schemeBeginTime", String.valueOf(schemeBeginTime));
        extParamMap.put("isUseCache", Boolean.toString(mIsUseCache));
        extParamMap.put("autoLoginParamProcessTime", Long.toString(mAutoLoginParamProcessTime));
        LoggerFactory.getTraceLogger().info(TAG, "getExtParams, hashmap is "+extParamMap);
        return extParamMap;
    }

    private boolean isCustomFlowsOpen(){
        // The default preferences value "yes" means the custom-flow check stays on until it is
        // explicitly stored as something else.
        return "yes".equals(PreferenceManager.getDefaultSharedPreferences(this).getString(
                CONFIG_CUSTOM_FLOWS_WHITE, "yes"));
    }

    /**
     * 是否为淘宝静默登录拉起
     */
    private boolean fromTaobaoSilence() {
        if (null != getIntent()) {
            Uri uri = getIntent().getData();
            // Compares the whole URI string exactly, so extra query parameters or a different
            // order do not match.
            if (uri != null && TextUtils.equals("alipays://platformapi/startapp?appId=taobao&type=login", uri.toString())) {
                return true;
            }
        }
        return false;
    }

    private void securityFix() {
        // The rebuilt URI replaces the intent data only when buildSecurityScheme returns non-null.
        Uri schemeUri = SchemeLauncherMgr.buildSecurityScheme(mIntent.getData(), outBundleId);

        if (null != schemeUri) {
            mIntent.setData(schemeUri);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, "statAppTest onResume, th", t);
            try {
                // If super.onResume throws, the platform's mCalled flag is set through reflection
                // so the framework does not also raise its super-not-called error.
                getField(this.getClass(), "mCalled").set(this, new Boolean(true));
            } catch (Throwable oth) {
                LoggerFactory.getTraceLogger().error(TAG, "oth", oth);
            }
        }
        mResumeFlag = true;
    }

    /**
     * Walks up the superclass chain until the field is found, making it accessible. It throws
     * NoSuchFieldException once the chain runs out.
     */
    private Field getField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        Field mCalledField = null;

        try {
            mCalledField = clazz.getDeclaredField(fieldName);
            mCalledField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Class<?> superClass = clazz.getSuperclass();
            if (superClass != null) {
                mCalledField = getField(superClass, fieldName);
            } else {
                throw new NoSuchFieldException(clazz.getName() + '.' + fieldName);
            }
        }
        return mCalledField;
    }

    @Override
    public void onPause() {
        super.onPause();

        mResumeFlag = false;
    }

    private boolean needSkipSplash(){
        if(mUri != null){
            // Without a URI the splash is never skipped.
            return SchemeBootLinkManager.getInstance().skipSplash(mUri.toString());
        }
        return false;
    }

    private String getTopAppId() {
        try {
            // Returns "" when the framework isn't inited, there is no top application, or the
            // lookup throws.
            if (LauncherApplicationAgent.isInited() && LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication() != null) {
                return LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication().getAppId();
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return "";
    }

    private String schemeFrom() {
        try {
            if (getIntent() == null) {
                return null;
            }
            // Returns the sl_from extra, or null when the intent or the extra is missing or
            // reading it throws.
            String from = getIntent().getStringExtra("sl_from");
            return from;
        }catch (Throwable tr) {
            //TO IGNORE
        }
        return null;
    }

    final void addBackHomeDeFaultBehavior(int isReCreate){
        try {
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("OutLaunch");
            behavor.setSeedID("ext_s_back_home_default");
            behavor.addExtParam("url", mUri == null ? "" : mUri.toString());
            behavor.addExtParam("bundleId", outBundleId);
            behavor.addExtParam("scene", "Direct");
            // Records whether a return home was due and whether this report comes from a recreated
            // activity (1) or the 10-second timer (0).
            behavor.addExtParam("ShouldBackHome", needShowHomeOnRestart ? "1" : "0");
            behavor.addExtParam("isReCreateActivity", isReCreate==1 ? "1" : "0");
            LoggerFactory.getBehavorLogger().event(null, behavor);
        }catch(Throwable e){
            LoggerFactory.getTraceLogger().error(TAG, "addBackHomeDeFaultBehavior error", e);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the activity intent before onSchemeInit, which reads
        // getIntent(). The state of the previous run is kept for the duplicate check.
        setIntent(intent);
        fromNewIntent = true;
        gestureBlockFinish = false;
        onSchemeInit();
    }

    @Override
    public void onCallBefore(String pointCut, Object thisPoint, Object[] args) {
        // Flags an app start only while a return home is pending, which makes
        // processBackToHomeLogic wait for the configured delay.
        if ("void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)".equals(pointCut)
                && needShowHomeOnRestart) {
            SchemeLauncherWatcher.getInstance().isStartingApp().set(true);
        }
    }

    @Override
    public void onCallAfter(String pointCut, Object thisPoint, Object[] args) {
    }

    @Override
    public Pair<Boolean, Object> onCallAround(String pointCut, Object thisPoint, Object[] args) {
        return null;
    }

    @Override
    public void onExecutionBefore(String pointCut, Object thisPoint, Object[] args) {
    }

    @Override
    public void onExecutionAfter(String pointCut, Object thisPoint, Object[] args) {
        if ("void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)".equals(pointCut)) {
            try {
                // args[1] is the started app id. Only a start of the scheme's own appId resets the
                // boot link manager and marks the return home. A null mUri or bad args are caught
                // and logged.
                String appId = (String) args[1];
                String schemeAppId = mUri.getQueryParameter("appId");
                LogCatLog.d(TAG, "onExecutionAfter: appId=" + appId + ",schemeAppId=" + schemeAppId);
                if (TextUtils.equals(appId, schemeAppId)) {
                    SchemeBootLinkManager.getInstance().deInit(false, false);
                    needShowHomeOnRestart = true;
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, e);
            }
        }
    }

    @Override
    public Pair<Boolean, Object> onExecutionAround(String pointCut, Object thisPoint, Object[] args) {
        return null;
    }

}
