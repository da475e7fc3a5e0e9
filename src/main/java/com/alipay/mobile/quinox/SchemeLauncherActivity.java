/*
 * Takes an incoming deep-link intent and routes it either straight into the target app or through
 * the launcher activity, recording analytics at each stage. onCreate or onNewIntent calls
 * onSchemeInit. That method rewrites the intent data, drops a repeat of the same URI within three
 * seconds, and then either calls doSchemeInit directly or hands the URI to the security-control
 * check with a callback. doSchemeInit starts tracking, logging and verification. doScheme and
 * doSchemeJumpUrl then choose between realDoDirect, which prepares the app-start bundles, and
 * starting the launcher alias activity; both paths schedule finishDelay. Per-launch fields such as
 * mIntent, mUri, mScheme, outBundleId and the back-to-home flags are shared by these methods, and
 * onRestart may later send the user home through processBackToHomeLogic.
 */
package com.alipay.mobile.quinox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.view.MotionEvent;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.fulllinktracker.api.FullLinkSdk;
import com.alipay.android.phone.fulllinktracker.api.util.FLUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.LogAgent;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.aspect.FrameworkPointCutManager;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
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
 * Each method other than the constructor first passes its call to PatchProxy with a fixed string
 * index. When patchRedirect is non-null and the proxy reports the call as supported, the proxy's
 * result is returned or the method returns at once, and the body below does not run. The class
 * implements Advice so realDoDirect can register it on the doStartApp pointcut.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherActivity extends Activity implements Advice {
    /**
     * Null unless a patch is installed. Because it is static, one value applies to every instance
     * and to the static reportTaobaoSilence.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String          TAG = "LP_SchemeLauncherActivity";
    /**
     * Config key read by isOptimizationEnable. Its value is parsed as a JSON object of boolean
     * switches.
     */
    private static final String      CONFIG_KEY_SCHEME_OPTIMIZATION = "scheme_optimization_config";
    private static final String      CONFIG_CUSTOM_FLOWS_WHITE = "config_custom_flows_white_list";
    /**
     * Preferences file name passed to SchemeUtil.getLoginState with the key currentUserLoginState
     * and the default "false". canDoSchemeDirect and isExecuteOptimization both read the login
     * state this way.
     */
    private static final String      SECURITY_SP_NAME = "secuitySharedDataStore";
    /**
     * Preferences file read by getStringFromSp. getTransitionAnimationSwitch looks up
     * TRANSITION_ANIMATION_SWITCH in it.
     */
    private static final String SCHEME_VERIFY_SP_NAME = "SchemeVerifyReg";
    /**
     * These three keys share one preferences file: a regex list, a switch that must read exactly
     * "true", and the file name. clearActivityIfNeed reads them through
     * isHuaweiMinusSchemeSwitchOPen and isHuaweiMinusScreenScheme.
     */
    private static final String HUAWEI_MINUS_SCHEME_REGEX = "huawei_minus_scheme_regex";
    private static final String HUAWEI_MINUS_SCHEME_SWITCH = "huawei_minus_scheme_switch";
    private static final String HUAWEI_MINUS_SCHEME_SP = "huaweiMinusSchemeSp";
    private static final String                   BUNDLE_DEFAULT_ALL = "all_bundleid";
    /**
     * Class names that isColdStartUp treats as a launcher on top. NORMAL_LAUNCH_ACTIVITY is also
     * the target of launchTabLauncher, and ALIAS_LAUNCH_ACTIVITY is the target of doSchemeJumpUrl.
     */
    private static final String                     NORMAL_LAUNCH_ACTIVITY = "com.eg.android.AlipayGphone.AlipayLogin";
    private static final String ALIAS_LAUNCH_ACTIVITY = "com.alipay.mobile.quinox.LauncherActivity.alias";
    private static final String ALIAS_LAUNCH_ACTIVITY_ORI = "com.alipay.mobile.quinox.LauncherActivity";
    private static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";
	private static final String TRANSITION_ANIMATION_SWITCH = "transition_animation_swith";
	/**
	 * Keys written by onSaveInstanceState and read back in onCreate when the activity is recreated
	 * from saved state.
	 */
	private static final String KEY_URI                 = "uri";
    private static final String KEY_OUT_BUNDLE_ID       = "outBundleId";
    private static final String KEY_NEED_SHOW_HOME      = "needShowHomeOnRestart";
    public  static final String CONFIG_KEY_EXT_JUMP_SCHEME_COLD_START = "ext_jump_scheme_cold_start";
    /**
     * Control types passed to clearActivityIfNeed. addExitBehavor gives direct and jump-url their
     * own seed ids and maps any other value, including EXT_TYPE_NORMAL, to the launcher seed.
     */
    private static final String EXT_TYPE_DIRECT         = "ext_type_direct";
    private static final String EXT_TYPE_JUMP_URL       = "ext_type_jump_url";
    private static final String EXT_TYPE_NORMAL         = "ext_type_normal";
    private static final String FORCE_ADD_LOGIN_PARAMS = "isForceAddLoginParamToRpcExt";
    private static final String FORCE_ADD_LOGIN_PARAMS_FLAT = "true";
    /**
     * Behavior ids for prefetch logging. processPrefetchRpc logs each of its outcomes under
     * PREFETCH_JUMP_URL_UCID.
     */
    private static final String PREFETCH_PREPROCESS_UCID = "ext_scheme_prefetch_20211124-01";
    private static final String PREFETCH_RPC_UCID = "ext_scheme_prefetch_20211124-02";
    private static final String PREFETCH_JUMP_URL_UCID = "ext_scheme_prefetch_20211124-03";
    public static final String EXT_JUMP_SCHEME_PREFETCH_RPC = "alipay.antmember.biz.rpc.invite.h5.confirmInvite";

    /**
     * Config entry read through SchemeUtil.getCertainValueInSpConfig. The SCHEME_PREFETCH_KEY_*
     * names select three values inside it: the on/off flag, the comma-separated appId list and the
     * fallback link.
     */
    public static final String CONFIG_KEY_EXT_JUMP_SCHEME_PREFETCH_SWITCH = "Scheme_Prefetch_Switch";
    public static final String CONFIG_KEY_EXT_JUMP_SCHEME_DIRECT = "ext_jump_scheme_direct";
    public static final String CONFIG_PARAMS_SCHEME_AUTOLOGIN_CACHE_PARAMS = "SCHEME_PREFETCH_AUTOLOGIN_USE_CACHE";
    public static final String SCHEME_PREFETCH_KEY_ISEXECUTEOPTIMISATIONLINK = "isExecuteOptimisationLink";
    public static final String SCHEME_PREFETCH_KEY_APPLIST = "appIdList";
    public static final String SCHEME_PREFETCH_KEY_LINK = "link";
    /**
     * Set for each launch by preloadExtJump. When true, doScheme takes the prefetch path, and
     * addEnterBehavior only stamps schemeBeginTime instead of writing the entry log.
     */
    private boolean                       mIsExecuteSchemeOptimizationLink;
    /**
     * Accumulates prefetch outcomes as text. It is recreated empty on each onSchemeInit, and
     * appendPrefetchParam does nothing while it is still null.
     */
    private StringBuilder                 mPrefetchRpcParams;


    /**
     * True when the current launch arrived through onNewIntent rather than onCreate. It is
     * reported in the entry events.
     */
    private boolean             fromNewIntent      = false;
    Looper mainLooper;
    /**
     * Bound to the main looper in the constructor, so runnables posted here run on the UI thread
     * whatever thread posts them.
     */
    Handler                               mainHandler;

    /**
     * Working copy of the launch intent after onSchemeInit has rewritten its data. Most helpers
     * read extras and data from it, so onSchemeInit must have run before them.
     */
    Intent                 mIntent;
    /**
     * Full-link ids. mClusterId comes from initClusterId and mFullLinkSessionId from the URI in
     * doSchemeInit. Both are forwarded to the launcher intent and to the verify bundle.
     */
    String mClusterId;
    String mFullLinkSessionId;
    /**
     * String form of the launch URI. doSchemeInit sets it, and realDoDirect overwrites it with the
     * undecoded direct URI.
     */
    String             mScheme;
    private String      mSchemePref;

    /**
     * Set to 1 in clearActivityIfNeed when the out-of-control switch is not "0" and mScheme is a
     * native landing page. Otherwise it stays 0.
     */
    private int                           mIsAllowScheme     = 0;
    private boolean                       mNeedLoadingAnim;
    String         outBundleId;
    private String                        mPreloadUCStrategy = "";
    /**
     * Reset to false on every onSchemeInit.
     */
    private AtomicBoolean                 mHasPrefetchFinished = new AtomicBoolean(false);
    /**
     * While this is true, finishDelay returns without scheduling a finish. realDoDirect sets it
     * when the URI supports going home after a skip, and backToHome clears it.
     */
    boolean                              needBackToHome     = false;
    /**
     * Whether a restart should send the user home. It is saved in onSaveInstanceState and set by
     * realDoDirect or onExecutionAfter. processBackToHomeLogic and onCallBefore read it.
     */
    boolean                              needShowHomeOnRestart = false;
	/**
	 * Splash class and instance, both created by reflection in initSplash. They stay null until
	 * then, and closeWelcomeSplash destroys the instance.
	 */
	private Class<?>                      mSplashClazz;
	private Object                        mWelcomeSplasher;
    private boolean isHotStart;
    String mTraceId;
    /**
     * Guards showSplash so the splash is shown at most once per activity instance. onSchemeInit
     * does not reset it, so a second launch through onNewIntent shows no new splash.
     */
    private boolean                       mIsShowSplash      = false;
    /**
     * Wall-clock milliseconds at entry when the optimization link runs, and -1 otherwise.
     * addEntryBehaviorV2 and getExtParams report it.
     */
    private long                          schemeBeginTime        = -1;
    private boolean                       mIsUseCache        = false;
    private long                          mAutoLoginParamProcessTime = 0;
    /**
     * Foreground state captured in attachBaseContext; stayBackTime stays -1 until then.
     * isFromOutSide treats a negative stay time as unknown and counts it as a long stay.
     */
    private boolean isInBackGround = true;
    private long stayBackTime = -1L;
    Uri                          mUri;
    boolean                              delayBackToHome    = false;
    boolean                              shouldBackHomeDefault = false;
    /**
     * elapsedRealtime of the last launch that passed shouldIntercept. The initial -1 means no
     * launch yet; shouldIntercept needs a positive value before it can block a repeat.
     */
    private long                          lastSchemeTime     = -1;
    private boolean               isAcceleratorLink  = false;
    private String                        mLinkToken         = null;
    /**
     * Reset to false in onCreate and onNewIntent. While it is true, finishDelay schedules nothing.
     */
    private boolean                       gestureBlockFinish     = false;
    /**
     * True between onResume and onPause.
     */
    private boolean                       mResumeFlag                   = false;
	private boolean 					  mUsingSingleActivity          = false;
    private boolean                       mUsingPreloadPay              = false;
    private boolean                       mUsingWhiteList               = false;

    private boolean                       mColdStartupFlag       = false;
    private boolean                       mIsInitLinkConfig     = false;

    /**
     * Captures the main looper once, so finishDelay, postSchemeJumpUrl and processBackToHomeLogic
     * can build main-thread handlers from it.
     */
    public SchemeLauncherActivity() {
	  super();
	  mainLooper = Looper.getMainLooper();
	  mainHandler = new Handler(mainLooper);
    }

    /**
     * Reads the login state from the framework's AccountService. Returns false when either the
     * micro application context or the service cannot be found, for example before the framework
     * has started.
     */
    private boolean isLogin() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "88", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        MicroApplicationContext ctx = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        if (ctx == null) {
            LoggerFactory.getTraceLogger().info(TAG, "isLogin, micro null");
            return false;
        }
        AccountService service = (AccountService) ctx.findServiceByInterface(AccountService.class.getName());
        if (service == null) {
            LoggerFactory.getTraceLogger().info(TAG, "isLogin, account null");
            return false;
        }
        boolean isLogin = service.getCurrentLoginState();
        return isLogin;
    }

    /**
     * Sends a fixed AntEvent for the launches that onCreate drops on the silent-login URI check.
     * The method is static, so the patch proxy is called with a null target.
     */
    public static void reportTaobaoSilence() {
        if (patchRedirect != null && PatchProxy.proxy(null, patchRedirect, "128", void.class).isSupported) {
            return;
        }
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("10529");
        builder.setBizType("aliloginrt");
        builder.setLoggerLevel(2);
        builder.addExtParam("component", "SchemeLauncherActivity");
        AntEvent event = builder.build();
        event.send();
    }

    /**
     * isReCreate is 1 when onCreate calls this after the activity was recreated from saved state;
     * any other value is logged as "0". Errors are caught, so this logging cannot break the
     * restore path.
     */
    public final void addBackHomeDeFaultBehavior(int isReCreate) {
        if (patchRedirect != null && PatchProxy.proxy(Integer.valueOf(isReCreate), this, patchRedirect, "30", int.class, void.class).isSupported) {
            return;
        }
        try {
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("OutLaunch");
            behavor.setSeedID("ext_s_back_home_default");
            behavor.addExtParam("url", mUri == null ? "" : mUri.toString());
            behavor.addExtParam("bundleId", outBundleId);
            behavor.addExtParam("scene", "Direct");
            behavor.addExtParam("ShouldBackHome", needShowHomeOnRestart ? "1" : "0");
            behavor.addExtParam("isReCreateActivity", isReCreate == 1 ? "1" : "0");
            LoggerFactory.getBehavorLogger().event(null, behavor);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "addBackHomeDeFaultBehavior error", e);
        }
    }

    /**
     * Logs which choice the user made in the control dialog, together with the caller's
     * outBundleId.
     */
    public final void addControlTipBehavior(String url, String confirm) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{url, confirm, String.class, String.class, void.class}, this, patchRedirect, "31").isSupported) {
            return;
        }
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("ext_s_dialog_click");
        behavor.addExtParam("url", url);
        behavor.addExtParam("bundleId", outBundleId);
        behavor.addExtParam("confirm", confirm);
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /**
     * Writes a full-link stub named after how the dialog closed, cancel or OK, under the current
     * mClusterId.
     */
    public final void addDialogDismissBehavor(boolean isCancel) {
        if (patchRedirect != null && PatchProxy.proxy(Boolean.valueOf(isCancel), this, patchRedirect, "32", boolean.class, void.class).isSupported) {
            return;
        }
        String event = "ext_s_phase_s_dialog_ok_dismiss";
        if (isCancel) {
            event = "ext_s_phase_s_dialog_cancel_dismiss";
        }
        FullLinkSdk.getCommonApi().logStub(event, mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
    }

    public final void addDialogShowBehavor() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "33", void.class).isSupported) {
            return;
        }
        FullLinkSdk.getCommonApi().logStub("ext_s_phase_s_dialog_show", mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
    }

    /**
     * Records which custom verify type is about to run. doCustomVerify and doCustomVerifyNew both
     * call it before starting their checks.
     */
    public final void addDoCustomVerifyBehavior(Uri uri, String clientId, String type) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{uri, clientId, type, Uri.class, String.class, String.class, void.class}, this, patchRedirect, "34").isSupported) {
            return;
        }
        TraceLogger traceLogger = LoggerFactory.getTraceLogger();
        String str = TAG;
        traceLogger.info(str, "addDoCustomVerifyBehavior type:" + type);
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("DIRECT_CUSTOM_VERIFY");
        behavor.addExtParam("url", uri == null ? "" : uri.toString());
        behavor.addExtParam("bundleId", clientId);
        behavor.addExtParam("verifyType", type);
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /**
     * Sends the entry to several sinks. A null outBundleId is reported as an empty string.
     * addUEPEvent, the full-link entry and the push acknowledgement run on every call. The
     * immediate NewOutLaunch event runs only when SchemeUtil.isNeedImmediatelyBehavior asks for
     * it.
     */
    public final void addEnterBehavior(Uri uri, boolean isReEnter, String controlLevel) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{uri, isReEnter, controlLevel, Uri.class, boolean.class, String.class, void.class}, this, patchRedirect, "35").isSupported) {
            return;
        }
        String url = uri == null ? "" : uri.toString();
        String clientId = outBundleId;
        TraceLogger traceLogger = LoggerFactory.getTraceLogger();
        String str = TAG;
        traceLogger.info(str, "addBehavor, url=" + url + ",bundleId=" + clientId);
        if (clientId == null) {
            clientId = "";
        }
        // addUEPEvent receives the empty-string id, not null, because of the substitution above.
        addUEPEvent(clientId, uri);
        if (SchemeUtil.isNeedImmediatelyBehavior(this, uri)) {
            addNewEntryBehavior(url, clientId);
        }
        // In optimization mode the entry log is not written here. Only the begin time is kept, and
        // addEntryBehaviorV2 reports it together with the prefetch trail.
        if (mIsExecuteSchemeOptimizationLink) {
            schemeBeginTime = System.currentTimeMillis();
        } else {
            addEntryBehavior(url, clientId, isReEnter, controlLevel);
        }
        addFullLinkEntryBehavor(mClusterId, url, clientId);
        PushMsgReporter.ackReport(getApplicationContext(), mIntent, uri);
    }

    /**
     * Builds the classic entry behavior with start-up context: the top app, the application attach
     * time, hot and cold flags, background state and whether the launch came from onNewIntent.
     * mIntent must be set. A failure reading the source extra is caught, and the event is still
     * sent without it.
     */
    public final void addEntryBehavior(String url, String reporter, boolean isReEnter, String controlLevel) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{url, reporter, isReEnter, controlLevel, String.class, String.class, boolean.class, String.class, void.class}, this, patchRedirect, "36").isSupported) {
            return;
        }
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("ext_s_phase_s_entry");
        behavor.addExtParam("url", url);
        behavor.addExtParam("bundleId", reporter);
        behavor.addExtParam("topAppId", getTopAppId());
        behavor.addExtParam("attachTime", String.valueOf(StartupParam.getInstance().getApplicationAttachTime()));
        behavor.addExtParam("preloaduc", mPreloadUCStrategy);
        behavor.addExtParam("coldStartup", SchemeBootLinkManager.isClientHotStartup() ? "0" : "1");
        behavor.addExtParam("isReEnter", isReEnter ? "1" : "0");
        behavor.addExtParam("realColdStartup", isColdStartUp() ? "0" : "1");
        behavor.addExtParam("controlLevel", controlLevel);
        behavor.addExtParam("isInBackGround", isInBackGround ? "1" : "0");
        behavor.addExtParam("stayBackTime", String.valueOf(stayBackTime));
    	behavor.addExtParam("linkType",String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
    	behavor.addExtParam("fromNewIntent", fromNewIntent ? "1" : "0");
        try {
            String sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
            behavor.addExtParam("sourceFrom", sourceFrom == null ? "" : sourceFrom);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "addEntryBehavor,err", e);
        }
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /**
     * Entry behavior for optimization mode. It adds schemeBeginTime, cache use, auto-login
     * processing time, the accumulated mPrefetchRpcParams text and the original mScheme.
     */
    public final void addEntryBehaviorV2(String url, String bundleId) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{url, bundleId, String.class, String.class, void.class}, this, patchRedirect, "37").isSupported) {
            return;
        }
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
        behavor.addExtParam("linkType",String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
        behavor.addExtParam("isUseCache", Boolean.toString(mIsUseCache));
        behavor.addExtParam("autoLoginParamProcessTime", Long.toString(mAutoLoginParamProcessTime));
        behavor.addExtParam("prefetchParams", mPrefetchRpcParams == null ? "" : mPrefetchRpcParams.toString());
        behavor.addExtParam("originalUrl", mScheme);
        LoggerFactory.getTraceLogger().info(TAG, "addEntryBehavorV2, prefetchParams is " + mPrefetchRpcParams);
        try {
            String sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
            behavor.addExtParam("sourceFrom", sourceFrom != null ? sourceFrom : "");
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "addEntryBehavor,err", e);
        }
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /**
     * Logs the exit phase with a seed id chosen from controlType. It then writes the launcher stub
     * and commits the full-link cluster for mClusterId, whatever the control type.
     */
    public final void addExitBehavor(String uri, String controlType) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{uri, controlType, String.class, String.class, void.class}, this, patchRedirect, "38").isSupported) {
            return;
        }
        String str;
        if (uri == null) {
            str = "";
        } else {
            str = uri;
        }
        String clientId = outBundleId;
        TraceLogger traceLogger = LoggerFactory.getTraceLogger();
        String str2 = TAG;
        traceLogger.info(str2, "addExitBehavor, url=" + uri + ",bundleId=" + clientId);
        if (clientId == null) {
            clientId = "";
        }
        if (EXT_TYPE_DIRECT.equals(controlType)) {
            addStartLaunchActivityBehavor(str, clientId, "ext_s_phase_s_direct");
        } else if (EXT_TYPE_JUMP_URL.equals(controlType)) {
            addStartLaunchActivityBehavor(str, clientId, "ext_s_phase_s_jump_url");
        } else {
            addStartLaunchActivityBehavor(str, clientId, "ext_s_phase_s_launcher");
        }
        // The full-link stub is the launcher one for every control type, unlike the behavior seed
        // chosen above.
        FullLinkSdk.getCommonApi().logStub("ext_s_phase_s_launcher", mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
        FullLinkSdk.getCommonApi().commitClusterAndFullLink(mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
    }

    /**
     * Writes the hot-start flag, the URL and the bundle id as environment info, then the entry
     * stub, all under clusterId. It uses whatever ids the caller passes; on the repeat-drop path
     * of onSchemeInit those still belong to the previous launch, or are null.
     */
    public final void addFullLinkEntryBehavor(String clusterId, String url, String bundleId) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{clusterId, url, bundleId, String.class, String.class, String.class, void.class}, this, patchRedirect, "39").isSupported) {
            return;
        }
        FullLinkSdk.getCommonApi().logEnvInfo("hotStart", isHotStart ? "T" : "F", clusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
        FullLinkSdk.getCommonApi().logEnvInfo("url", url, clusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
        FullLinkSdk.getCommonApi().logEnvInfo("bundleId", bundleId, clusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
        FullLinkSdk.getCommonApi().logStub("ext_s_phase_s_entry", clusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
    }

    /**
     * Logs that verification will go through a dialog. doVerifyEvent calls it just before
     * verifyByDialog.
     */
    public final void addInterceptByDialog(String url, String bundleId) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{url, bundleId, String.class, String.class, void.class}, this, patchRedirect, "40").isSupported) {
            return;
        }
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("ext_s_dialog_show");
        behavor.addExtParam("url", url);
        behavor.addExtParam("bundleId", bundleId);
        try {
            String sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
            behavor.addExtParam("sourceFrom", sourceFrom == null ? "" : sourceFrom);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "addInterceptByDialog,err", e);
        }
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /**
     * Sends the immediate entry event through AntEvent instead of the behavior logger. The URL is
     * sent under both startUpUrl and url.
     */
    public final void addNewEntryBehavior(String url, String bundleId) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{url, bundleId, String.class, String.class, void.class}, this, patchRedirect, "41").isSupported) {
            return;
        }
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
        builder.addExtParam("fromNewIntent", fromNewIntent ? "1" : "0");
        AntEvent event = builder.build();
        event.send();
    }

    /**
     * Used by addExitBehavor. The seed id identifies which exit path was taken.
     */
    public final void addStartLaunchActivityBehavor(String url, String bundleId, String seedId) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{url, bundleId, seedId, String.class, String.class, String.class, void.class}, this, patchRedirect, "42").isSupported) {
            return;
        }
        TraceLogger traceLogger = LoggerFactory.getTraceLogger();
        String str = TAG;
        traceLogger.info(str, "addStartLaunchActivityBehavor seedId:" + seedId);
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID(seedId);
        behavor.addExtParam("realColdStartup", isColdStartUp() ? "0" : "1");
        behavor.addExtParam("url", url);
        behavor.addExtParam("bundleId", bundleId);
    	behavor.addExtParam("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /**
     * Classifies the launch as a push click or a plain scheme and emits UEP events. A push click
     * is recognised by tagfrom=push in the URI, or by the message-list extra together with
     * schemeSourceFrom "push". If both checks hold, two click events are emitted. The final app-in
     * event uses the push type when either check matched. A null URI emits nothing.
     */
    public final void addUEPEvent(String clientId, Uri uri) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{clientId, uri, String.class, Uri.class, void.class}, this, patchRedirect, "43").isSupported) {
            return;
        }
        if (uri == null) {
            return;
        }
        boolean isPush = false;
        try {
            // getQueryParameter throws for opaque URIs such as x:y. The check therefore sits
            // inside a try, and a failure leaves isPush false.
            if ("push".equals(uri.getQueryParameter("tagfrom"))) {
                // 正常点击来源
                long time = System.currentTimeMillis();
                new UEPPushEvent.Builder(time).eventType(UEPPushEvent.PushEventType.PushEventTypeClick)
                        .channelType(UEPPushEvent.PushChannelType.PushChannelTypeVendor)
                        .url(uri.toString())
                        .session(mFullLinkSessionId)
                        .emit();
                isPush = true;
            }
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "uri=" + uri + ",queryParameter, th=" + th);
        }

        // 消息列表点击跳转
        try {
            // Reads mIntent, so a null mIntent throws here. The error is caught and only this push
            // check is skipped.
            String schemeFrom = mIntent.getStringExtra("schemeSourceFrom");
            boolean byMsgList = "true".equals(mIntent.getStringExtra("push_to_message_list"));
            if (byMsgList && "push".equals(schemeFrom)) {
                long time = System.currentTimeMillis();
                new UEPPushEvent.Builder(time).eventType(UEPPushEvent.PushEventType.PushEventTypeClick)
                        .channelType(UEPPushEvent.PushChannelType.PushChannelTypeVendor)
                        .url(uri.toString())
                        .session(mFullLinkSessionId)
                        .emit();
                isPush = true;
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "messageList jump, error", e);
        }
    
        UEPAppInEvent.AppInType eventType = UEPAppInEvent.AppInType.AppInTypeScheme;
        if (isPush) {
            eventType = UEPAppInEvent.AppInType.AppInTypePush;
        }
        new UEPAppInEvent.Builder(System.currentTimeMillis())
                .bundleId(clientId)
                .sessionId(mFullLinkSessionId)
                .url(uri.toString())
                .type(eventType)
                .emit();
    }

    /**
     * Logs how long verification took, using whatever time the caller measured. A null URI throws
     * inside the try, and then nothing is logged.
     */
    public final void addVerifyTimeCost(Uri uri, long time) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{uri, time, Uri.class, long.class, void.class}, this, patchRedirect, "44").isSupported) {
            return;
        }
        try {
            TraceLogger traceLogger = LoggerFactory.getTraceLogger();
            String str = TAG;
            traceLogger.debug(str, "addVerifyTimeCost cost:" + time);
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("OutLaunch");
            behavor.setSeedID("ext_s_verify_cost");
            behavor.addExtParam("url", uri.toString());
            behavor.addExtParam("cost", String.valueOf(time));
            LoggerFactory.getBehavorLogger().event(null, behavor);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "addVerifyTimeCost,err", e);
        }
    }

    /**
     * Appends one record of the form seedId=S,timeStamp=T,p1=status,p2=key,p3=value, then ,k=v for
     * each map entry, then a closing |. For example, seed prefetch_jump_url with status 2, key
     * actionUrl and the map {url=u} gives
     * seedId=prefetch_jump_url,timeStamp=T,p1=2,p2=actionUrl,p3=V,url=u|. Map entries follow
     * HashMap iteration order.
     */
    public void appendPrefetchParam(String seedId, String statusCode, String paramKey, String paramVal, HashMap<String, String> paramMap) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{seedId, statusCode, paramKey, paramVal, paramMap, String.class, String.class, String.class, String.class, HashMap.class, void.class}, this, patchRedirect, "45").isSupported) {
            return;
        }
        if (mPrefetchRpcParams != null) {
            mPrefetchRpcParams.append("seedId=").append(seedId).append(",timeStamp=").append(System.currentTimeMillis()).append(",p1=")
                    .append(statusCode).append(",p2=").append(paramKey).append(",p3=").append(paramVal);
            if (paramMap != null && paramMap.size() > 0) {
                Set<Map.Entry<String, String>> entries = paramMap.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    if (entry == null) {
                        continue;
                    }
                    mPrefetchRpcParams.append(",").append(entry.getKey()).append("=").append(entry.getValue());
                }
            }
            mPrefetchRpcParams.append("|");
        }
    }

    /**
     * Reads the foreground and background state at attach time, before this activity is shown, so
     * the values describe the app state the launch came from. It also marks start-up as pending
     * and crash-guarded in StartupSafeguard under the SchemeStart step.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        if (patchRedirect != null && PatchProxy.proxy(newBase, this, patchRedirect, "46", Context.class, void.class).isSupported) {
            return;
        }

        super.attachBaseContext(newBase);
        isInBackGround = FgBgMonitor.getInstance(newBase).isInBackground();
        stayBackTime = FgBgMonitor.getInstance(newBase).getStayInBgTime();
        StartupSafeguard startupSafeguard = StartupSafeguard.getInstance();
        startupSafeguard.setStartupPending(true);
        startupSafeguard.setStartupCrash(true);
        startupSafeguard.updateStartupParams("SchemeStart", null);
    }

    /**
     * Starts the home launcher, then clears needBackToHome before calling finishDelay. The order
     * matters: finishDelay returns early while that flag is true, so reversing it would leave this
     * activity open. If any step throws, the error is logged and no finish is scheduled.
     */
    public void backToHome() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "47", void.class).isSupported) {
            return;
        }
        try {
            launchTabLauncher();
            needBackToHome = false;
            needShowHomeOnRestart = false;
            SchemeLauncherWatcher.getInstance().unregisterActivityLifecycle();
            finishDelay(2000);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "backToHome error", e);
        }
    }

    /**
     * Direct (speed-model) launching first requires the stored login state to be true; a
     * logged-out state returns false before any URI check. After that it is allowed for an
     * accelerator link. It is also allowed when the start counts as a speed-model cold startup and
     * the URI is on the direct list but not on its black list.
     */
    public final boolean canDoSchemeDirect(Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(uri, this, patchRedirect, "48", Uri.class, boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        boolean z = false;
        if (SchemeUtil.getLoginState(getApplicationContext(), SECURITY_SP_NAME, "currentUserLoginState", "false")) {
            if (isAcceleratorLink) {
                LoggerFactory.getTraceLogger().info(TAG, "canDoSchemeDirect for scheme");
                z = true;
            } else if (speedModelColdStartup() && !SchemeUtil.isBlackDirectUrl(this, uri) && SchemeUtil.matchDirectUrl(this, uri)) {
                z = true;
            }
            return z;
        }
        return false;
    }

    /**
     * Uri is not Hierarchical
     */
    public final boolean checkUriNotHierarchical() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "49", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Returns true only for an opaque URI such as x:y, and onSchemeInit then finishes the
        // activity. A null intent, a null or hierarchical URI, or the config value "Y" for
        // ext_jump_uri_hierarchical_callback returns false.
        Intent curIntent = DexAOPEntry.android_app_Activity_getIntent_proxy(this);
        if (null != curIntent) {
            Uri uri = curIntent.getData();
            if (!TextUtils.equals(
                    SimpleConfigGetter.INSTANCE.getConfig("ext_jump_uri_hierarchical_callback"), "Y")) {
                if (null != uri && !uri.isHierarchical()) {
                    LoggerFactory.getTraceLogger().info(TAG, "onSchemeInit: uri isHierarchical false");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Logs the exit, then decides whether existing pages should be cleared before the new page
     * opens. Clearing needs one of three flags: native landing page with the switch on, link type
     * 3 with the switch on, or a stored regex match with its own switch on. It also needs the
     * framework initialised and the user logged in, or the splash skipped. mIntent is read, so
     * onSchemeInit must have run.
     */
    public final void clearActivityIfNeed(String extType) {
        if (patchRedirect != null && PatchProxy.proxy(extType, this, patchRedirect, "50", String.class, void.class).isSupported) {
            return;
        }
        //behavor,call before start launcher activity
        addExitBehavor(mScheme, extType);
    	if("0".equals(getOutofControlSwitchFromSp()) || TextUtils.isEmpty(mScheme) || !ExtSchemeJudge.isNativeLandingPage(mScheme)){
    	}else{
    		mIsAllowScheme = 1;
    		LoggerFactory.getTraceLogger().info(TAG, "outOfControlSwitch in");
    	}
		// The switch counts as on for any stored value other than "0", including the empty
		// default. An unset preference therefore enables these paths.
		boolean isSwitchOpen = !"0".equals(getOutofControlSwitchFromSp());
		boolean isNativeLanding = !TextUtils.isEmpty(mScheme) && ExtSchemeJudge.isNativeLandingPage(mScheme);
		boolean birdNest = ExtSchemeJudge.getInstance().getLinkType() == 3;
		boolean minusSwitchOpen = isHuaweiMinusSchemeSwitchOPen();
		boolean isSchemeInHuaweiReg = isHuaweiMinusScreenScheme(mIntent.getData());
        LoggerFactory.getTraceLogger().info(TAG, "isSwitchOpen=" + isSwitchOpen + ",isNativeLanding=" + isNativeLanding + ",minusSwitchOpen="
                + minusSwitchOpen + ",isSchemeInHuaweiReg=" + isSchemeInHuaweiReg + ",birdNest=" + birdNest);
		boolean isInBirdNest = isSwitchOpen && birdNest;
		boolean nativeLandingFlag = isSwitchOpen && isNativeLanding;
        //华为一加白名单回退首页配置
        boolean originHuaweiflg = minusSwitchOpen && isSchemeInHuaweiReg;
        SchemeUtil.getDefaultSpConfig(this, "CONFIG_KEY_SKIP_HOME_HOT", "");
        LoggerFactory.getTraceLogger().info(TAG, "nativeLandingFlag=" + nativeLandingFlag + ",isInBirdNest=" + isInBirdNest + ",originHuaweiflg=" + originHuaweiflg + ",skipHome=false");
    	if (nativeLandingFlag || isInBirdNest || originHuaweiflg) {
            boolean inited = LauncherApplicationAgent.isInited();
            LoggerFactory.getTraceLogger().info(TAG, "isFrameworkInited=" + inited);
            if (inited) {
                boolean isLogin = isLogin();
                LoggerFactory.getTraceLogger().info(TAG, "login=" + isLogin);
                if (isLogin || needSkipSplash()) {
                    // clear all activiies
                    LoggerFactory.getTraceLogger().info(TAG, "sl_launch**** <<<<finishAllActivities>>>>");
                    MicroApplicationContext microContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
                    // Setting no_clean_all_activity to "yes" keeps existing activities. The app
                    // clearing and the destroyed flag below still apply.
                    if ("yes".equals(SimpleConfigGetter.INSTANCE.getConfig("no_clean_all_activity"))) {
                        LoggerFactory.getTraceLogger().info(TAG, "NFC skip clean all Activity");
                    }else {
                    	microContext.finishAllActivities(this);
                    }
                    // isOptimizationEnable returns true when scheme_optimization_config is empty,
                    // so with no config the top apps are cleared as well.
                    if (isOptimizationEnable("exitAppsEnable") || SchemeLauncherMgr.supportClearApps(mUri)) {
                        // clear all apps
                        microContext.clearTopApps();
                    }
                    // Sets SchemeBootLinkManager's shared tab-launcher-destroyed flag once the
                    // clearing above has run.
                    SchemeBootLinkManager.getTabLauncherDestroyed().set(true);
                }
            }
        }
    }

    /**
     * Calls destroy on the splash object by reflection. It does nothing before initSplash has
     * created the object, and reflection failures are only logged.
     */
    public final void closeWelcomeSplash(){
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "51", void.class).isSupported) {
            return;
        }
        if (mWelcomeSplasher != null) {
            try {
                Method refresh = mWelcomeSplasher.getClass().getMethod("destroy", new Class[]{});
                refresh.setAccessible(true);
                refresh.invoke(mWelcomeSplasher, new Object[]{});
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, "closeWelcomeSplash error", th);
            }
        }
    }

    /**
     * Produces a fully decoded, lower-case string for regex matching by URL-decoding up to five
     * times, which unwraps nested encodings. For example, a%252Fb becomes a%2Fb, then a/b, and
     * later passes leave it unchanged. Each pass also turns + into a space. If any pass throws,
     * for example on a stray %, the result falls back to the raw URI string lower-cased, and the
     * passes that succeeded are discarded.
     */
    public final String decodeUriString(Uri uri) {
        String fullUrl;
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(uri, this, patchRedirect, "52", Uri.class, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        fullUrl = uri.toString();
        for (int i = 0; i < 5; i++) {
            try {
                fullUrl = URLDecoder.decode(fullUrl, "UTF-8");
            } catch (Throwable th) {
                fullUrl = uri.toString().toLowerCase();
                LoggerFactory.getTraceLogger().info(TAG, "decode Error");
                break;
            }
        }
        return fullUrl.toLowerCase();
    }

    /**
     * True only when sl_disable_new_cold_startup is exactly "Y". speedModelColdStartup then uses
     * isColdStartUp instead of the logger's value.
     */
    public final boolean disableNewColdStartup() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "53", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_disable_new_cold_startup"), "Y");
    }

    /**
     * Returns true for the config value "Y", and also when reading the config throws. A config
     * failure therefore leaves the status bar untouched.
     */
    public final boolean disableSetStatusBar() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "54", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        try {
            if (TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_disable_status_bar"), "Y")) {
                return true;
            }
        } catch (Throwable th) {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(ev, this, patchRedirect, "55", MotionEvent.class, boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Logs the verify type, then runs SchemeLauncherActivity$10 through SchemeLauncherMgr.execute
     * under the tag doCustomVerify. The runnable receives the type, URI, callback, flag and verify
     * bundle. doSchemeDirect passes a null callback for the report type.
     */
    public void doCustomVerify(Uri uri, boolean isLogin, Bundle bundle, String type, SchemeProcessCallback callback) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{uri, isLogin, bundle, type, callback, Uri.class, boolean.class, Bundle.class, String.class, SchemeProcessCallback.class, void.class}, this, patchRedirect, "56").isSupported) {
            return;
        }
        TraceLogger traceLogger = LoggerFactory.getTraceLogger();
        String str = TAG;
        traceLogger.info(str, "doCustomVerify type:" + type + "and uri:" + uri);
        addDoCustomVerifyBehavior(uri, outBundleId, type);
        SchemeLauncherMgr.execute(new SchemeLauncherActivity$10(this, type, uri, callback, isLogin, bundle), "doCustomVerify");
    }

    /**
     * Verification through the synchronous flow. It registers outer parameters with
     * SchemeLaunchHelper: background launch, no page to go back to, the intent action and the
     * security referrer. It then makes this activity current in the framework and runs an
     * OuterSchemeProcessInteractor. The interactor gets the caller's callback,
     * SchemeLauncherActivity$11, and a report flag that is true only for
     * SCHEME_DIRECT_CUSTOM_REPORT.
     */
    public void doCustomVerifyNew(Uri uri, boolean dialogShow, Bundle bundle, String type, SchemeProcessCallback callback) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{uri, dialogShow, bundle, type, callback, Uri.class, boolean.class, Bundle.class, String.class, SchemeProcessCallback.class, void.class}, this, patchRedirect, "57").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "doCustomVerifyNew type:" + type + "and uri:" + uri);
        addDoCustomVerifyBehavior(uri, outBundleId, type);
        LoggerFactory.getTraceLogger().info(TAG, "doCustomVerifyNew run:" + type);
        Map<String, String> outerParams = new HashMap<>();
        outerParams.put("hasOtherPageBack", "false");
        outerParams.put("launchType", "background");
        Intent intent = mIntent;
        outerParams.put("intentAction", intent != null ? intent.getAction() : "");
        String fromPackageName;
        // If the referrer lookup fails, an empty package name is used so verification still
        // proceeds.
        try {
            fromPackageName = SystemUtil.reflectGetSecurityReferrer(this);
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, th);
            fromPackageName = "";
        }
        outerParams.put("realSourceBundleId", fromPackageName);
        SchemeLaunchHelper.getInstance().addOuterParams(outerParams);
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().updateActivity(this);
        OuterSchemeProcessInteractor outerSchemeProcessInteractor = new OuterSchemeProcessInteractor(outBundleId, uri, true, callback,
                new SchemeLauncherActivity$11(this, type, uri, dialogShow), outerParams, "SCHEME_DIRECT_CUSTOM_REPORT".equals(type));
        outerSchemeProcessInteractor.setFullinkClusterId(mFullLinkSessionId);
        outerSchemeProcessInteractor.setExtInfo(bundle);
        outerSchemeProcessInteractor.setSchemeInnerSource("");
        outerSchemeProcessInteractor.setTraceId(mTraceId);
        outerSchemeProcessInteractor.verify();
    }

    /**
     * Entry to the jump stage; the watcher is initialised with mUri first. In optimization mode,
     * the prefetch RPC path replaces everything else. Otherwise the raw scheme is stored. If the
     * URI matches an increase task, a progress dialog is shown while that task runs with
     * SchemeLauncherActivity$7. If not, the spm is recorded with status "0" and doSchemeJumpUrl
     * runs at once.
     */
    public final void doScheme(boolean dialogShow) {
        if (patchRedirect != null && PatchProxy.proxy(Boolean.valueOf(dialogShow), this, patchRedirect, "58", boolean.class, void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "doScheme mScheme = " + mScheme + ", mIsExecuteSchemeOptimizationLink is " + mIsExecuteSchemeOptimizationLink);
        System.currentTimeMillis();
        SchemeLauncherWatcher.getInstance().init(this, mUri);
        if (mIsExecuteSchemeOptimizationLink) {
            executePrefetchLiteRpc(getApplicationContext(), mUri, dialogShow);
            return;
        }
        SchemeLaunchHelper.getInstance().putOuterString("sl_scheme_raw", mScheme);
        if (SchemeLauncherMgr.isExecuteIncreaseTask(mUri)) {
            DialogHelper dialogHelper = new DialogHelper(this);
            dialogHelper.showProgressDialog("");
            SchemeLauncherMgr.executeIncreaseTask(mUri, new SchemeLauncherActivity$7(this, dialogHelper, dialogShow));
            return;
        }
        SchemeLauncherMgr.increaseTaskSpm(mUri, null, "0");
        doSchemeJumpUrl(dialogShow);
    }

    /**
     * Direct launch. Shows the splash, builds the verify bundle and picks a custom check type for
     * the caller and URL. CUSTOM_CHECK verifies first: through the synchronous interactor when the
     * URI matches using_sync_verify and custom flows are open, otherwise through doCustomVerify.
     * CUSTOM_REPORT starts verification without a callback and continues into realDoDirect without
     * waiting. Any other type goes straight to realDoDirect.
     */
    public final void doSchemeDirect(Uri uri, boolean dialogShow) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{uri, dialogShow, Uri.class, boolean.class, void.class}, this, patchRedirect, "59").isSupported) {
            return;
        }
        System.currentTimeMillis();
        showSplash();
        Bundle verifyBundle = getCustomVerifyBundle(uri);
        String type = SchemeUtil.getCustomCheckType(this, outBundleId, uri.toString());
        LoggerFactory.getTraceLogger().info(TAG, "sl_launch*****SchemeLauncherActivity doSchemeDirect type" + type);
        if ("SCHEME_DIRECT_CUSTOM_CHECK".equals(type)) {
            if (isUsingSyncVerify(uri) && isCustomFlowsOpen()) {
                // Marks that this launch used the white-list flow.
                mUsingWhiteList = true;
                doCustomVerifyNew(uri, dialogShow, verifyBundle, type, new SchemeLauncherActivity$8(this));
                return;
            }
            doCustomVerify(uri, dialogShow, verifyBundle, type, new SchemeLauncherActivity$9(this));
            return;
        }
        if ("SCHEME_DIRECT_CUSTOM_REPORT".equals(type)) {
            doCustomVerify(uri, dialogShow, verifyBundle, type, null);
            realDoDirect(uri, dialogShow, verifyBundle);
            return;
        }
        realDoDirect(uri, dialogShow, verifyBundle);
    }

    /**
     * Setup for one launch; tip is a control level from SchemeSecurityControlUtils or empty. Order
     * matters: preloadExtJump sets mIsExecuteSchemeOptimizationLink and the tracker sets mTraceId
     * before addEnterBehavior reads them. The session and cluster ids are also created before the
     * full-link entry is logged. A tip-level control skips the entry log. Verification starts now
     * if the terms were already accepted; otherwise a PermissionGate callback is registered.
     */
    public final void doSchemeInit(String tip) {
        if (patchRedirect != null && PatchProxy.proxy(tip, this, patchRedirect, "60", String.class, void.class).isSupported) {
            return;
        }
        Uri uri = mIntent.getData();
        mUri = uri;
        ExtJumpPreloader.preloadOfflineH5pkg(this, uri);
        ExtJumpPreloader.preloadOnlineRes(mIntent, uri);
        preloadExtJump(uri);
        ExtJumpSchemeInterceptors.register();
        isHotStart = SchemeUtil.isClientHotStartup();
        LoggerFactory.getTraceLogger().info(TAG, "isHotstart=" + isHotStart);
        if (isHotStart) {
            ExtJumpPreloader.preloadUc4Step(uri);
        }
        startSchemeTracker(uri);
        String scheme;
        if (uri != null) {
            scheme = uri.toString();
            if (isHotStart) {
                SchemeBootLinkManager.getInstance().isNativeLandingPage(scheme);
            }
            mSchemePref = uri.getScheme();
        } else {
            scheme = null;
        }
        mScheme = scheme;
        // A null URI still gets a session id, derived from the fixed text defaultUri.
        mFullLinkSessionId = FLUtil.generateFltId(uri == null ? "defaultUri" : uri.toString());
        initClusterId();
        FullLinkSdk.getCommonApi().logSessionId(mFullLinkSessionId, mClusterId, true);
        if (!SchemeSecurityControlUtils.CONTROL_LEVEL_TIP.equals(tip)) {
            addEnterBehavior(uri, false, tip);
        }
        GrowthFgBgListenerManaer.getInstance().registGrowthFgBgListener(this, uri);
        boolean shouldShowTermsDialog = CommonbizPrivacyUtil.shouldShowTermsOfServiceDialog(this);
        LoggerFactory.getTraceLogger().info(TAG, "isUserAgreed=" + !shouldShowTermsDialog);
        if (!shouldShowTermsDialog) {
            doVerifyEvent(uri);
            return;
        }
        // verification continues once the terms dialog has been answered
        PermissionGate.getInstance().registerEventCallback(new SchemeLauncherActivity$3(this));
    }

    /**
     * Chooses the final route. If direct launching is allowed, or the URI matches the forced speed
     * model, doSchemeDirect runs. Otherwise the launcher alias activity is started with the copied
     * extras, the original data URI, the categories, the source package and the trace ids.
     * clearActivityIfNeed runs before the start, and this activity is asked to finish 2000 ms
     * later. mIntent must be set.
     */
    public final void doSchemeJumpUrl(boolean dialogShow) {
        if (patchRedirect != null && PatchProxy.proxy(Boolean.valueOf(dialogShow), this, patchRedirect, "61", boolean.class, void.class).isSupported) {
            return;
        }
        SchemeLauncherTaskUtil.cleanMainTask(getApplicationContext());
        Uri uri = mIntent.getData();
        if (canDoSchemeDirect(uri)) {
            doSchemeDirect(uri, dialogShow);
        } else if (SchemeLauncherMgr.matchForceSpeedModel(uri)) { //force speed model
            doSchemeDirect(uri, dialogShow);
		} else {
            Intent tabLauncherIntent = new Intent();
            String tid = SchemeLauncherLogger.getTraceId();
            tabLauncherIntent.putExtra("sl_tid", tid);
            tabLauncherIntent.setClassName(this, ALIAS_LAUNCH_ACTIVITY);
            tabLauncherIntent.putExtras(mIntent);
            tabLauncherIntent.putExtra("launcherSchemeUri", mIntent.getData());
            tabLauncherIntent.putExtra("isFromSchemeRouter", true);
            if (dialogShow) {
                tabLauncherIntent.putExtra("schemeDialogShow", true);
            }
            boolean isInst = ExtSchemeJudge.getInstance().getExtSchemeAPInstantStartApp();
            tabLauncherIntent.putExtra("extSchemeAPInstantStartApp", isInst);
            try {
                String fromPackageName = outBundleId;
                LoggerFactory.getTraceLogger().info(TAG, "fromPackageName=" + fromPackageName);
                // The phase holder's bundle id is cleared first so a value from an earlier launch
                // cannot remain. It is set again only for a caller other than this app.
                ExtSchemePhaseProcess.getInstance().setOutBundleId(null);
                if (!TextUtils.isEmpty(fromPackageName) && !fromPackageName.equals(getPackageName())) {
                    tabLauncherIntent.putExtra("sourcePackageName", fromPackageName);
                    ExtSchemePhaseProcess.getInstance().setOutBundleId(outBundleId);
                }
                tabLauncherIntent.putExtra("sourcePackageNameSecurity", SystemUtil.reflectGetSecurityReferrer(SchemeLauncherActivity.this));
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, th);
            }
        
            LoggerFactory.getTraceLogger().info(TAG, "sl_launch*****SchemeLauncherActivity normal launch..... startActivity。");
        
            Set<String> categories = mIntent.getCategories();
            if (categories != null) {
                for (String category : categories) {
                    tabLauncherIntent.addCategory(category);
                }
            }
            // setFlags overwrites any flags set on this intent so far, so the intent carries
            // exactly this one value.
            tabLauncherIntent.setFlags(268435456);
            tabLauncherIntent.putExtra("scheme_trace_id", mTraceId);
            tabLauncherIntent.putExtra("fullinkSessionId", mFullLinkSessionId);
            tabLauncherIntent.putExtra("fullinkClusterId", mClusterId);
        
            // Runs before startActivity, so the exit log and any page clearing happen before the
            // launcher opens.
            clearActivityIfNeed(EXT_TYPE_NORMAL);
        
            SchemeTrackerManager.getInstance().addTrackerNode(mTraceId, TAG, "startLauncher");

            SchemeBootLinkManager.getInstance().setStartLauncherActivityTime(SystemClock.elapsedRealtime());
            startActivity(tabLauncherIntent);
            // the switch decides whether the transition animation is turned off
            if (isOverridePendingTransitionClose()) {
                overridePendingTransition(0, 0);
            }
            // finishDelay skips this request while needBackToHome or gestureBlockFinish is set.
            finishDelay(2000);
            UEWrapper.onSchemeDone("schemeLaunch");
		}
	}

    public final void doStartApp(final String clientId, final String args, final Bundle options, final Bundle extras) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{clientId, args, options, extras, String.class, String.class, Bundle.class, Bundle.class, void.class}, this, patchRedirect, "62").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "sl_launch**** old doStartApp");
        realDoStartApp(clientId, args, options, extras);
    }

    /**
     * Starts verification with a SchemeLauncher built from the URI, mScheme and mSchemePref. URIs
     * that SchemeUtil marks for dialog interception are logged and verified through a dialog with
     * an empty confirm text; all others go through verify(). The elapsedRealtime start time is
     * passed to SchemeLauncherActivity$5 together with the URI.
     */
    public final void doVerifyEvent(Uri uri) {
        if (patchRedirect != null && PatchProxy.proxy(uri, this, patchRedirect, "63", Uri.class, void.class).isSupported) {
            return;
        }
        long verifyStartTime = SystemClock.elapsedRealtime();
        boolean isNative = SchemeUtil.shouldInterceptByDialog(this, uri);
        SchemeLauncher launcher = new SchemeLauncher(this, uri, mScheme, mSchemePref, new SchemeLauncherActivity$5(this, uri, verifyStartTime));
        launcher.setOutBundleId(outBundleId);
        if (isNative) {
            addInterceptByDialog(uri.toString(), outBundleId);
            launcher.verifyByDialog("");
        } else {
            launcher.verify();
        }
    }

    public final void executePrefetchLiteRpc(Context context, Uri uri, boolean dialogShow) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{context, uri, dialogShow, Context.class, Uri.class, boolean.class, void.class}, this, patchRedirect, "64").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "executePrefetchLiteRpc: ");
    }

    /**
     * Also removes this activity from the doStartApp pointcut, so the advice hooks stop being
     * called, and suppresses the exit animation.
     */
    @Override
    public void finish() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "65", void.class).isSupported) {
            return;
        }
        super.finish();
        FrameworkPointCutManager.getInstance().unRegisterPointCutAdvice(this);
        overridePendingTransition(0, 0);  //Prevent app flash
        // The exception is created only so the warning log carries the current call stack, which
        // shows which path finished the activity.
        Exception exception = new Exception();
        LoggerFactory.getTraceLogger().warn(TAG, "SchemeLauncherActivity finish just print callstack ", exception);
    }

    /**
     * Schedules SchemeLauncherActivity$4 on a new main-looper handler after delay milliseconds.
     * Each call posts its own runnable, so onStop's 300 ms request can add to an earlier 2000 ms
     * one. Nothing is scheduled while gestureBlockFinish or needBackToHome is true.
     */
    public final void finishDelay(final int delay) {
        if (patchRedirect != null && PatchProxy.proxy(Integer.valueOf(delay), this, patchRedirect, "66", int.class, void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, " finishDelay, gestureBlockFinish=" + gestureBlockFinish + " needBackToHome:" + needBackToHome);
        if (gestureBlockFinish || needBackToHome) {
            return;
        }
        final Handler handler = new Handler(mainLooper);
        handler.postDelayed(new SchemeLauncherActivity$4(this), (long) delay);
    }

    /**
     * Compares the whole launch URI with one fixed string. Any extra parameter or a different
     * order gives false, and so does a null intent or URI.
     */
    public final boolean fromTaobaoSilence() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "67", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        Intent originIntent = DexAOPEntry.android_app_Activity_getIntent_proxy(this);
        if (originIntent != null) {
            Uri uri = originIntent.getData();
            if (uri != null && TextUtils.equals("alipays://platformapi/startapp?appId=taobao&type=login", uri.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bundles the ids and flags the verify step needs: trace, session and cluster ids, the raw
     * URI, the caller package and markers for an external start. uri must not be null.
     */
    public final Bundle getCustomVerifyBundle(Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(uri, this, patchRedirect, "68", Uri.class, Bundle.class);
            if (patchProxyResult.isSupported) {
                return (Bundle) patchProxyResult.result;
            }
        }
        Bundle realBundle = new Bundle();
        realBundle.putString("scheme_trace_id", mTraceId);
        realBundle.putString("fullinkSessionId", mFullLinkSessionId);
        realBundle.putString("fullinkClusterId", mClusterId);
        realBundle.putString("__raw_uri", uri.toString());
        realBundle.putString("sourcePackageName", outBundleId);
        realBundle.putBoolean("extSchemeAPInstantStartApp", true);
        realBundle.putBoolean("schemeFromOutSide", true);
        realBundle.putBoolean("isOriginStartFromExternal", true);
        realBundle.putString("sl_tid", SchemeLauncherLogger.getTraceId());
        return realBundle;
    }

    /**
     * Common extra parameters for prefetch logs; each call builds a new map. bundleId is empty
     * when mScheme is empty and otherwise outBundleId, which may be null. A failure reading
     * mIntent falls back to an empty source.
     */
    public final HashMap<String, String> getExtParams() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "69", HashMap.class);
            if (patchProxyResult.isSupported) {
                return (HashMap) patchProxyResult.result;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        String sourceFrom;
        try {
            sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "startSchemeTracker, err", e);
            sourceFrom = "";
        }
        params.put("url", TextUtils.isEmpty(mScheme) ? "" : mScheme);
        // The bundle id depends on mScheme rather than on outBundleId, so a launch with an empty
        // scheme reports no caller even when one is known.
        params.put("bundleId", TextUtils.isEmpty(mScheme) ? "" : outBundleId);
        params.put("coldStartup", SchemeBootLinkManager.isClientHotStartup() ? "0" : "1");
        params.put("sourceFrom", sourceFrom == null ? "" : sourceFrom);
        params.put("schemeBeginTime", String.valueOf(schemeBeginTime));
        params.put("isUseCache", Boolean.toString(mIsUseCache));
        params.put("autoLoginParamProcessTime", Long.toString(mAutoLoginParamProcessTime));
        LoggerFactory.getTraceLogger().info(TAG, "getExtParams, hashmap is " + params);
        return params;
    }

    /**
     * Looks the field up on cls, and when it is missing there, recursively on its superclasses;
     * the field found is made accessible. For getField(getClass(), "mCalled") from onResume, it
     * climbs until it reaches the class that declares mCalled. If it reaches a class with no
     * superclass, the exception names that top class, not the class first asked.
     */
    public final Field getField(Class<?> cls, String fieldName) throws NoSuchFieldException {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cls, fieldName, Class.class, String.class, Field.class}, this, patchRedirect, "70");
            if (patchProxyResult.isSupported) {
                return (Field) patchProxyResult.result;
            }
        }
        Field f;
        try {
            f = cls.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            Class<?> superClass = cls.getSuperclass();
            if (superClass == null) {
                throw new NoSuchFieldException(cls.getName() + "." + fieldName);
            }
            return getField(superClass, fieldName);
        }
        f.setAccessible(true);
        return f;
    }

    /**
     * Resolves a layout resource by name within this package. getIdentifier returns 0 when the
     * name is unknown.
     */
    public final int getLayoutId(String layoutName) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(layoutName, this, patchRedirect, "71", String.class, int.class);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
        }
        return getResources().getIdentifier(getPackageName() + ":layout/" + layoutName, null, null);
    }

    /**
     * Reads out_of_safeguard_control_switch from its own preferences file. The default is the
     * empty string, which callers compare with "0".
     */
    public final String getOutofControlSwitchFromSp(){
		if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "72", String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
    	SharedPreferences preferences = this.getSharedPreferences("schemeOutofControlSp", 0);
    	String switchv = preferences.getString("out_of_safeguard_control_switch", "");
    	return switchv;
	}

    /**
     * Returns an empty string when the key is absent from SchemeVerifyReg.
     */
    public final String getStringFromSp(String schemeVerifyRegKey) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(schemeVerifyRegKey, this, patchRedirect, "73", String.class, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        SharedPreferences schemeVerifySharedPreferences = getSharedPreferences(SCHEME_VERIFY_SP_NAME, 0);
        return schemeVerifySharedPreferences.getString(schemeVerifyRegKey, "");
    }

    /**
     * Returns the app id of the framework's top application. It returns an empty string when the
     * framework is not initialised, no app is on top, or the lookup throws.
     */
    public final String getTopAppId() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "74", String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        try {
            if (LauncherApplicationAgent.isInited() && LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication() != null) {
                return LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication().getAppId();
            }
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, th);
        }
        return "";
    }

    public final String getTransitionAnimationSwitch() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "75", String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        return getStringFromSp(TRANSITION_ANIMATION_SWITCH);
    }

    /**
     * Calls a static launchedLoginGuide method by reflection. Any failure to load or invoke it
     * counts as false, and isColdStartUp then decides on its other signals.
     */
    public final boolean hasLaunchedLoginGuide() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "76", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        try {
            Class<?> helperClazz = getClassLoader().loadClass("com.alipay.mobile.quinox.splash.loginguide.LoginGuideHelper");
            Method method = helperClazz.getMethod("launchedLoginGuide", new Class[0]);
            method.setAccessible(true);
            return ((Boolean) method.invoke(null, new Object[0])).booleanValue();
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
            return false;
        }
    }

    /**
     * Push launches get an id seeded with APClickPushClusterId, and all others an id seeded with
     * APSchemeHanderClusterId. A failure reading the extra counts as non-push.
     */
    public final void initClusterId() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "77", void.class).isSupported) {
            return;
        }
        String sourceFrom;
        try {
            sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "initClusterId, err", e);
            sourceFrom = "";
        }
        if ("push".equals(sourceFrom)) {
            mClusterId = FLUtil.generateFltId("APClickPushClusterId");//handle push click
        } else {
            mClusterId = FLUtil.generateFltId("APSchemeHanderClusterId"); //handle scheme
        }
    }

    /**
     * Chooses the caller's package. A referrer recorded by AppLinksService is used only if it was
     * recorded at most 3 seconds ago on the elapsedRealtime clock. For example, a start at 10000
     * ms and now at 12500 ms gives 2500 ms, so the referrer is used; with now at 13500 ms it falls
     * back to the security referrer. Errors are logged and leave outBundleId unchanged.
     */
    public final void initOutBundleId() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "78", void.class).isSupported) {
            return;
        }
        try {
            String sAppLinksReferrer = AppLinksService.sAppLinksReferrer;
            if (TextUtils.isEmpty(sAppLinksReferrer)) {
                outBundleId = SystemUtil.reflectGetSecurityReferrer(this);
                LoggerFactory.getTraceLogger().info(TAG, "initOutBundleId, applinkrefer is null, outBundleId=" + outBundleId);
            } else {
                long outTs = AppLinksService.sAppLinksStartTimeMs;
                long nowTs = SystemClock.elapsedRealtime();
                LoggerFactory.getTraceLogger().info(TAG, "initOutBundleId, refer=" + sAppLinksReferrer + ",in=" + outTs + ",cur=" + nowTs);
                // The stored start time is compared with elapsedRealtime, so it has to be recorded
                // on that same clock for the 3-second window to hold.
                if ((nowTs - outTs) <= TimeUnit.SECONDS.toMillis(3)) {
                    LoggerFactory.getTraceLogger().info(TAG, "initOutBundleId, in 3 seconds");
                    outBundleId = sAppLinksReferrer;
                } else {
                    LoggerFactory.getTraceLogger().info(TAG, "initOutBundleId, out 3 seconds");
                    outBundleId = SystemUtil.reflectGetSecurityReferrer(this);
                }
            }
            // Also stored as the origin bundle id, separately from the setOutBundleId calls made
            // for each launch.
            ExtSchemePhaseProcess.setOriginOutBundleId(outBundleId);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "initOutBundleId, error", e);
        }
    }

    /**
     * 初始化闪屏
     */
    public final void initSplash() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "79", void.class).isSupported) {
            return;
        }
        // Sets the splash layout, then creates the splash object through its Activity constructor
        // and refreshes it with 0. If construction fails after the class has loaded, mSplashClazz
        // is set while mWelcomeSplasher stays null.
        setContentViewForSplash();
        try {
            mSplashClazz = getClassLoader().loadClass("com.alipay.android.splash.AlipaySplasher");
            Constructor constructor = mSplashClazz.getDeclaredConstructor(new Class[]{Activity.class});
            constructor.setAccessible(true);
            mWelcomeSplasher = constructor.newInstance(new Object[]{this});
            Method refresh = mSplashClazz.getMethod("refreshSplash", new Class[]{Integer.TYPE});
            refresh.setAccessible(true);
            refresh.invoke(mWelcomeSplasher, new Object[]{Integer.valueOf(0)});
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "initSplash error", th);
        }
    }

    /**
     * Replaces the data of the intent returned by DexAOPEntry with the URI from
     * LPSchemeUtil.getValidSchemeUri, passing launchFlag=normal_scheme. It returns that same
     * intent object.
     */
    public final Intent intentConvert() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "80", Intent.class);
            if (patchProxyResult.isSupported) {
                return (Intent) patchProxyResult.result;
            }
        }
        Intent result = DexAOPEntry.android_app_Activity_getIntent_proxy(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("launchFlag", "normal_scheme");
        Uri uri = LPSchemeUtil.getValidSchemeUri(DexAOPEntry.android_app_Activity_getIntent_proxy(this).getData(), true, params);
        result.setData(uri);
        return result;
    }

    /**
     * Decides whether any app UI is up yet. If the tab launcher or the login guide has been
     * launched, the answer is false. When the framework is initialised, the answer is true if no
     * activity is active or the top activity is one of the three launcher classes. When the
     * framework is not initialised, the answer is true.
     */
    public boolean isColdStartUp() {
        boolean success;
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "81", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        try {
            if (SchemeBootLinkManager.getsTabLauncherLaunched().get() || hasLaunchedLoginGuide()) {
                LoggerFactory.getTraceLogger().debug(TAG, "isColdStartUp: isTabLauncherLaunched or launchedLoginGuide");
                return false;
            } else if (LauncherApplicationAgent.isInited()) {
                MicroApplicationContext microAppCtx = AlipayApplication.getInstance().getMicroApplicationContext();
                Activity topAct = microAppCtx.getTopActivity().get();
                String clsName = "";
                if (topAct != null) {
                    clsName = topAct.getClass().getName();
                }
                if (microAppCtx.getActiveActivityCount() < 1 ||
                        ALIAS_LAUNCH_ACTIVITY_ORI.equals(clsName) ||
                        ALIAS_LAUNCH_ACTIVITY.equals(clsName) ||
                        NORMAL_LAUNCH_ACTIVITY.equals(clsName)) {
                    success = true;
                } else {
                    success = false;
                }
                if (!success) {
                    LoggerFactory.getTraceLogger().debug(TAG, "isColdStartUp: already has activity");
                }
                return success;
            } else {
                return true;
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
            // Any failure while checking counts as a cold start.
            return true;
        }
    }

    /**
     * Compares the top app id with the appId query parameter of mUri. A missing appId, a null mUri
     * or an opaque URI throws inside the try and gives false.
     */
    public final boolean isCurrentApp() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "82", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        try {
            String topAppId = getTopAppId();
            String schemeAppId = mUri.getQueryParameter("appId");
            LoggerFactory.getTraceLogger().debug(TAG, "isCurrentApp topAppId:" + topAppId + " and schemeAppId:" + schemeAppId);
            return schemeAppId.equals(topAppId);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "isCurrentApp error:", e);
            return false;
        }
    }

    /**
     * Open unless the default preferences hold a value other than "yes"; an unset key counts as
     * open.
     */
    public final boolean isCustomFlowsOpen() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "83", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return "yes".equals(PreferenceManager.getDefaultSharedPreferences(this).getString(CONFIG_CUSTOM_FLOWS_WHITE, "yes"));
    }

    /**
     * Optimization mode needs three things, checked in order: the prefetch switch stored as
     * "true", the decoded URI's appId in the comma-separated list, and a stored logged-in state. A
     * null URI, a missing appId or an empty list returns false.
     */
    public final boolean isExecuteOptimization(Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(uri, this, patchRedirect, "84", Uri.class, boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        if (uri == null) {
            LoggerFactory.getTraceLogger().info(TAG, "isExecuteOptimization, uri is null");
            return false;
        }
        String isExecuteOptimisationLinkStr = SchemeUtil.getCertainValueInSpConfig(getApplicationContext(), CONFIG_KEY_EXT_JUMP_SCHEME_PREFETCH_SWITCH, SCHEME_PREFETCH_KEY_ISEXECUTEOPTIMISATIONLINK, "");
        if (!"true".equals(isExecuteOptimisationLinkStr)) {
            LoggerFactory.getTraceLogger().info(TAG, CONFIG_KEY_EXT_JUMP_SCHEME_PREFETCH_SWITCH + ", isExecuteOptimisationLink is " + isExecuteOptimisationLinkStr);
            return false;
        }
        LoggerFactory.getTraceLogger().info(TAG, "isExecuteOptimization, uri is " + uri);
        uri = SchemeUtil.decodeUri(uri);
        String appIdListStr = SchemeUtil.getCertainValueInSpConfig(getApplicationContext(), CONFIG_KEY_EXT_JUMP_SCHEME_PREFETCH_SWITCH, SCHEME_PREFETCH_KEY_APPLIST, "");
        LoggerFactory.getTraceLogger().info(TAG, "isExecuteOptimization, appIdList is " + appIdListStr);
        boolean matchAppId = false;
        try {
            if (uri != null && !TextUtils.isEmpty(appIdListStr)) {
                String targetAppId = uri.getQueryParameter("appId");
                LoggerFactory.getTraceLogger().info(TAG, "isExecuteOptimization, targetAppId is " + targetAppId);
                if (TextUtils.isEmpty(targetAppId)) {
                    return false;
                }
                // List entries are not trimmed. With the list "111, 222", an appId of 222 does not
                // match, while "111,222" does.
                String[] appIds = appIdListStr.split(",");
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
        if (!matchAppId) {
            LoggerFactory.getTraceLogger().info(TAG, "isExecuteOptimization, matchAppId is false");
            return false;
        }
        boolean loginState = SchemeUtil.getLoginState(getApplicationContext(), SECURITY_SP_NAME, "currentUserLoginState", "false");
        if (loginState) {
            LoggerFactory.getTraceLogger().info(TAG, "loginState is true");
            return true;
        }
        return false;
    }

    /**
     * True when the app was in the background at attach time and the stay time is either unknown
     * (negative) or longer than the configured interval. The two values are compared directly, so
     * they must use the same unit. For example, an interval of 1800 and a stay of 2000 gives true.
     */
    public final boolean isFromOutSide() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "85", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        int interval = SchemeUtil.getBackGroundTimeInterval(this);
        if (isInBackGround && (stayBackTime < 0 || stayBackTime > interval)) {
            return true;
        }
        return false;
    }

    /**
     * On only when the stored switch is exactly "true"; a missing value defaults to "false".
     */
    public final boolean isHuaweiMinusSchemeSwitchOPen() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "86", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        SharedPreferences huaweiMinusSchemeSp = getSharedPreferences(HUAWEI_MINUS_SCHEME_SP, 0);
        String huaweiMinusSchemeSwitch = huaweiMinusSchemeSp.getString(HUAWEI_MINUS_SCHEME_SWITCH, "false");
        return "true".equals(huaweiMinusSchemeSwitch);
    }

    /**
     * Matches the decoded, lower-cased URI against the stored comma-separated regex list. The list
     * is split before each entry is URL-decoded, so a comma inside a pattern must be written as
     * %2C, and patterns must match lower-case text. A null or empty URI, or an empty list, returns
     * false.
     */
    public final boolean isHuaweiMinusScreenScheme(Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(uri, this, patchRedirect, "87", Uri.class, boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            LoggerFactory.getTraceLogger().info(TAG, "isHuaweiMinusScreenScheme, uri is null");
            return false;
        }
        try {
            SharedPreferences huaweiMinusSchemeSp = getSharedPreferences(HUAWEI_MINUS_SCHEME_SP, 0);
            String huaweiMinusSchemeRegexStr = huaweiMinusSchemeSp.getString(HUAWEI_MINUS_SCHEME_REGEX, "");
            if (TextUtils.isEmpty(huaweiMinusSchemeRegexStr)) {
                return false;
            }
            String schemeStr = decodeUriString(uri);
            String[] schemeRegs = huaweiMinusSchemeRegexStr.split(",");
            return isSchemeMatchReg(schemeStr, Arrays.asList(schemeRegs));
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "isHuaweiMinusScreenScheme, error", e);
        }
        return false;
    }

    /**
     * Reads one boolean from the JSON in scheme_optimization_config. An empty or missing config
     * returns true. A valid object without the key returns false. For example,
     * {"exitAppsEnable":true} gives true for exitAppsEnable, while {} gives false.
     */
    public final boolean isOptimizationEnable(String key) {
		if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(key, this, patchRedirect, "89", String.class, boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        try {
            SimpleConfigGetter getter = SimpleConfigGetter.INSTANCE;
            String config = getter.getConfig(CONFIG_KEY_SCHEME_OPTIMIZATION);
            LoggerFactory.getTraceLogger().info(TAG, config + " key=" + key);
            if (!TextUtils.isEmpty(config)) {
                JSONObject object = new JSONObject(config);
                return object.optBoolean(key, false);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        // Reached when the config is empty or fails to parse; both cases count as enabled.
        return true;
    }

    /**
     * True unless the stored transition switch reads exactly "open", so the exit animation is
     * suppressed by default.
     */
    public final boolean isOverridePendingTransitionClose(){
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "90", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
    	String transitionSwitch = getTransitionAnimationSwitch();
		return TextUtils.isEmpty(transitionSwitch)|| !transitionSwitch.equals("open");
	}

    /**
     * Only when the cold-start config is "YES" does a start from a service count as not real. Any
     * other config value treats every start as a real cold start.
     */
    public final boolean isRealColdStart(){
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "91", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        String configValue = SchemeUtil.getDefaultSpConfig(getApplicationContext(), CONFIG_KEY_EXT_JUMP_SCHEME_COLD_START, "");
        if (!"YES".equals(configValue)){
            LoggerFactory.getTraceLogger().warn(TAG, "isRealColdStart config false");
            return true;
        }else {
            return !SchemeUtil.isStartFromService();
        }
    }
	
    /**
     * A debuggable build can force the repeat-launch path by setting sl_repeat_intercept to "Y". A
     * non-debuggable build always gets false.
     */
    public final boolean isRepeatIntercept() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "92", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        if (!LoggingUtil.isDebuggable(getApplicationContext())) {
            return false;
        }
        return TextUtils.equals("Y", SimpleConfigGetter.INSTANCE.getConfig("sl_repeat_intercept"));
    }

    /**
     * Each pattern is URL-decoded and must match the whole string, because String.matches requires
     * a full match. An empty list returns false. An invalid pattern throws, which ends the loop
     * with false even if a later pattern would have matched.
     */
    public final boolean isSchemeMatchReg(String scheme, List<String> schemeRegList) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{scheme, schemeRegList, String.class, List.class, boolean.class}, this, patchRedirect, "93");
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        try {
            boolean match = false;
            for (String pattern : schemeRegList) {
                if (scheme.matches(URLDecoder.decode(pattern, "UTF-8"))) {
                    match = true;
                    break;
                }
            }
            return match;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "isSchemeMatchReg, error", e);
        }
        return false;
    }

    /**
     * True when the raw URI string fully matches the using_sync_verify regex. An empty config, a
     * null URI or a bad pattern returns false.
     */
    public final boolean isUsingSyncVerify(Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(uri, this, patchRedirect, "94", Uri.class, boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        if (uri != null) {
            try {
                String pattern = SimpleConfigGetter.INSTANCE.getConfig("using_sync_verify");
                String scheme = uri.toString();
                if (!TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(scheme) && scheme.matches(pattern)) {
                    TraceLogger traceLogger = LoggerFactory.getTraceLogger();
                    String tag = TAG;
                    traceLogger.debug(tag, "isUsingSyncVerify match config:" + pattern + " and scheme:" + scheme);
                    return true;
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, "isUsingSyncVerify error", e);
            }
        }
        return false;
    }

    public final void jumpUrl(String newUrl, boolean dialogShow) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{newUrl, dialogShow, String.class, boolean.class, void.class}, this, patchRedirect, "95").isSupported) {
            return;
        }
    }

    /**
     * Starts NORMAL_LAUNCH_ACTIVITY with a MAIN/LAUNCHER intent carrying extras that mark an
     * outside scheme launch with ignoreShowStartUp set. One flag set is assigned first, and a
     * second is then added on top. The transition is suppressed unless the switch reads "open".
     */
    public final void launchTabLauncher() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "96", void.class).isSupported) {
            return;
        }
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setClassName(getPackageName(), NORMAL_LAUNCH_ACTIVITY);
        intent.setFlags(268500992);
        intent.addFlags(2129920);
        intent.putExtra("ALIPAY_SCHEME_LAUNCHER", false);
        intent.putExtra("ALIPAY_SCHEME_FROM_OUTSIDE", true);
        intent.putExtra("ignoreShowStartUp", true);
        startActivity(intent);
        if (isOverridePendingTransitionClose()) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * A debuggable build can force optimization mode by setting sl_execute_optimization_link to
     * "Y".
     */
    public final boolean mockExecuteOptimizationLink() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "97", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        if (!LoggingUtil.isDebuggable(getApplicationContext())) {
            return false;
        }
        return TextUtils.equals("Y", SimpleConfigGetter.INSTANCE.getConfig("sl_execute_optimization_link"));
    }

    /**
     * Returns null unless the build is debuggable and sl_execute_optimization_link_result is
     * non-empty.
     */
    public final String mockSimpleRcpResult() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "98", String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        if (LoggingUtil.isDebuggable(getApplicationContext())) {
            String str = SimpleConfigGetter.INSTANCE.getConfig("sl_execute_optimization_link_result");
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        return null;
    }

    /**
     * True only when mUri is set and SchemeBootLinkManager reports that its string skips the
     * splash.
     */
    public final boolean needSkipSplash() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "99", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        if (mUri == null || !SchemeBootLinkManager.getInstance().skipSplash(mUri.toString())) {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "100", void.class).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCallAfter(String s, Object o, Object[] objects) {
    	if (patchRedirect != null && PatchProxy.proxy(new Object[]{s, o, objects, String.class, Object.class, Object[].class, void.class}, this, patchRedirect, "101").isSupported) {
            return;
        }
    }

    @Override
    public Pair<Boolean, Object> onCallAround(String s, Object o, Object[] objects) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{s, o, objects, String.class, Object.class, Object[].class, Pair.class}, this, patchRedirect, "102");
            if (patchProxyResult.isSupported) {
                return (Pair) patchProxyResult.result;
            }
        }
    	return null;
	}

    /**
     * Advice hook for the doStartApp pointcut. While a return home is pending, it marks the
     * watcher as starting an app, which processBackToHomeLogic reads to delay the return.
     */
    @Override
    public void onCallBefore(String s, Object o, Object[] objects) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{s, o, objects, String.class, Object.class, Object[].class, void.class}, this, patchRedirect, "103").isSupported) {
            return;
        }
        if ("void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)".equals(s)) {
            if (needShowHomeOnRestart){
                SchemeLauncherWatcher.getInstance().isStartingApp().set(true);
            }
        }
    }

    /**
     * Any exception from the superclass is swallowed, so a configuration change does not crash
     * this activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (patchRedirect != null && PatchProxy.proxy(newConfig, this, patchRedirect, "104", Configuration.class, void.class).isSupported) {
            return;
        }
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
        }
    }

    /**
     * Sets up the window and drops the fixed silent-login URI. Then it either starts a fresh
     * launch through onCreateInner or, when recreated from saved state, restores the saved values
     * and runs the back-to-home logic instead of handling the scheme again. Only
     * needShowHomeOnRestart, mUri and outBundleId are restored; mIntent and mScheme keep their
     * defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.proxy(savedInstanceState, this, patchRedirect, "105", Bundle.class, void.class).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        try {
            // Touching the decor view first makes the window build its decor before the flags and
            // colours are changed. A failure here finishes the activity.
            getWindow().getDecorView();
            if (!disableSetStatusBar()) {
                setTransparentStatusAndNavigation();
            }
        } catch (Exception err) {
            LoggerFactory.getTraceLogger().error(TAG, err);
            finish();
            return;
        }
        fromNewIntent = false;
        gestureBlockFinish = false;
        if (fromTaobaoSilence()) {
            LoggerFactory.getTraceLogger().info(TAG, "from taobao silence finish.");
            reportTaobaoSilence();
            finish();
            return;
        }
        if (savedInstanceState == null) {
            onCreateInner();
        } else {
            needShowHomeOnRestart = savedInstanceState.getBoolean(KEY_NEED_SHOW_HOME, needShowHomeOnRestart);
            mUri = savedInstanceState.getParcelable(KEY_URI);
            outBundleId = savedInstanceState.getString(KEY_OUT_BUNDLE_ID);
            addBackHomeDeFaultBehavior(1);
            processBackToHomeLogic();
        }
    }

    /**
     * Records the time between application attach and this launch, opens a trace section that
     * TraceUtil.endSection in updateSourceUri closes, and locks portrait. initOutBundleId must run
     * before onSchemeInit, because the logger and the security steps read outBundleId.
     */
    public final void onCreateInner() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "106", void.class).isSupported) {
            return;
        }
        ExtSchemePhaseProcess.setSchemeLaunchTime(SystemClock.elapsedRealtime() - StartupParam.getInstance().getApplicationAttachTime());
        System.currentTimeMillis();
        TraceUtil.asyncTraceBegin("SCHEME_PROCESS", 0);
        TraceUtil.beginSection("SchemeLauncherActivity.onCreate");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initOutBundleId();
        onSchemeInit();
    }

    /**
     * Returns false when the superclass throws, so no panel menu is shown.
     */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{featureId, menu, int.class, Menu.class, boolean.class}, this, patchRedirect, "107");
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        try {
            return super.onCreatePanelMenu(featureId, menu);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Destroys the splash before the activity itself.
     */
    @Override
    public void onDestroy() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "108", void.class).isSupported) {
            return;
        }
        closeWelcomeSplash();
        super.onDestroy();
    }

    /**
     * Runs after the framework's doStartApp. If the started app id equals mUri's appId, the boot
     * link manager is de-initialised and needShowHomeOnRestart is set so a restart goes home. Any
     * failure, such as a null mUri, is only logged.
     */
    @Override
    public void onExecutionAfter(String uri, Object obj, Object[] objects) {
    	if (patchRedirect != null && PatchProxy.proxy(new Object[]{uri, obj, objects, String.class, Object.class, Object[].class, void.class}, this, patchRedirect, "109").isSupported) {
            return;
        }
        if("void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)".equals(uri)){
        	 try {
                 // The second argument of the doStartApp signature is taken to be the app id.
                 String appId= (String) objects[1];
                 String schemaAppId=mUri.getQueryParameter("appId");
                 LogCatLog.d(TAG,"onExecutionAfter: appId="+appId+",schemeAppId="+schemaAppId);
                 if(TextUtils.equals(appId, schemaAppId)){
                	 SchemeBootLinkManager.getInstance().deInit(false,false);
                	 needShowHomeOnRestart = true;
                 }
             } catch (Throwable e) {
            	 LoggerFactory.getTraceLogger().error(TAG, e);
			}
        }
    }

    @Override
    public Pair<Boolean, Object> onExecutionAround(String s, Object o, Object[] objects) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{s, o, objects, String.class, Object.class, Object[].class, Pair.class}, this, patchRedirect, "110");
            if (patchProxyResult.isSupported) {
                return (Pair) patchProxyResult.result;
            }
        }
         return null;
    }

    @Override
    public void onExecutionBefore(String s, Object o, Object[] objects) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{s, o, objects, String.class, Object.class, Object[].class, void.class}, this, patchRedirect, "111").isSupported) {
            return;
        }
    }

    /**
     * Stores the new intent with setIntent, marks the launch as coming from onNewIntent, clears
     * the gesture block, and runs onSchemeInit again for it.
     */
    @Override
    public void onNewIntent(Intent newIntent) {
        if (patchRedirect != null && PatchProxy.proxy(newIntent, this, patchRedirect, "112", Intent.class, void.class).isSupported) {
            return;
        }
        super.onNewIntent(newIntent);
        setIntent(newIntent);
        fromNewIntent = true;
        gestureBlockFinish = false;
        onSchemeInit();
    }

    @Override
    public void onPause() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "113", void.class).isSupported) {
            return;
        }
        super.onPause();
        mResumeFlag = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults, int.class, String[].class, int[].class, void.class}, this, patchRedirect, "114").isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "115", void.class).isSupported) {
            return;
        }
        super.onRestart();

        processBackToHomeLogic();
    }

    /**
     * If super.onResume throws, the error is logged and mCalled is set to true by reflection.
     * Activity checks that flag after onResume and would otherwise report a missing super call.
     */
    @Override
    public void onResume() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "116", void.class).isSupported) {
            return;
        }
        try {
            super.onResume();
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "statAppTest onResume, th", th);
            try {
                // getField walks up from this class because mCalled is not declared on
                // SchemeLauncherActivity itself.
                Field mCalled = getField(getClass(), "mCalled");
                mCalled.set(this, new Boolean(true));
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, "oth", e);
            }
        }
        mResumeFlag = true;
    }

    /**
     * Saves the three values that onCreate restores after recreation. Any failure while writing
     * them is ignored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (patchRedirect != null && PatchProxy.proxy(outState, this, patchRedirect, "117", Bundle.class, void.class).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        try {
            outState.putBoolean(KEY_NEED_SHOW_HOME, needShowHomeOnRestart);
            outState.putParcelable(KEY_URI, mUri);
            outState.putString(KEY_OUT_BUNDLE_ID, outBundleId);
        } catch (Throwable th) {
        }
    }

    /**
     * Starts handling one launch. Opaque URIs finish at once unless config disables that check.
     * Per-launch state is reset, then the intent data is rewritten in order: validity conversion,
     * optional nested-scheme parsing, native routing, the security rewrite and ExtSchemeJudge
     * changes. The launch is reported. A repeat of the same URI within 3 seconds is dropped with
     * an error report; otherwise security control runs, or doSchemeInit runs directly when the
     * rollback switch is "YES".
     */
    public final void onSchemeInit() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "118", void.class).isSupported) {
            return;
        }

        if (checkUriNotHierarchical()){
            finish();
            return;
        }
        // sl_from "2" is the value that reportSchemeLaunch reports as the app-links channel.
        if(!"2".equals(schemeFrom())){
            SchemeLauncherLogger.getInstance().onCreate(outBundleId);
        }
        if (!schemePreHandle()){
            return;
        }
        mPrefetchRpcParams = new StringBuilder();
        needBackToHome = false;
        needShowHomeOnRestart = false;
        mHasPrefetchFinished.set(false);
        mIntent = intentConvert();
        LoggerFactory.getTraceLogger().info(TAG, "sl_launch*****orignal uri is " + (mIntent != null ? mIntent.getData() : ""));
        // Nested-scheme parsing is opt-in with "YES", while native routing below is on unless the
        // config says "NO". Each rewrite replaces both mIntent and the activity's intent.
        boolean isNestOpt = "YES".equals(SchemeUtil.getDefaultSpConfig(this, "CFG_SCHEME_NEST_OPT", ""));
        if (isNestOpt) {
            mIntent = SchemeUtil.parseRealSchemeIfNeed(mIntent.getData(), mIntent);
            setIntent(mIntent);
        }
        boolean isRouterNative = !"NO".equals(SchemeUtil.getDefaultSpConfig(this, "CFG_SCHEME_ROUTER_NATIVE", ""));
        if (isRouterNative) {
            mIntent = SchemeUtil.routerToNativeApp(this, mIntent.getData(), mIntent);
            setIntent(mIntent);
        }
        // Runs after routing so the security rewrite sees the final data URI. It needs outBundleId
        // from initOutBundleId.
        securityFix();
        ExtSchemeJudge.getInstance().schemeUriChangeIfNeed(mIntent.getData(),mIntent);
        Uri uri = mIntent.getData();
        if(uri!=null) {
        	StartupSafeguard.getInstance().updateStartupParams("schemeInit", uri.toString());
        }
        ExtSchemeJudge.getInstance().init(uri);
        reportSchemeLaunch();
        boolean repeatIntercept = isRepeatIntercept();
        if (!shouldIntercept(uri) && !repeatIntercept) {
            // The watcher's background flag is cleared and lastSchemeTime is stamped only for
            // launches that pass, so the 3-second window counts from the last accepted launch.
            SchemeLauncherWatcher.getInstance().getHasBackGround().set(false);
            lastSchemeTime = SystemClock.elapsedRealtime();
            if ("YES".equals(SchemeUtil.getDefaultSpConfig(this, "CFG_SCHEME_SECURITY_CONTROL_ROLLBACK", ""))) {
                doSchemeInit("");
                return;
            }
            SchemeSecurityControlUtils.getInstance().schemeControl(this, outBundleId, uri, new SchemeLauncherActivity$1(this, uri));
            return;
        }
        // A dropped launch is logged as a re-entry at the drop control level, and the activity
        // finishes.
        reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.REPEAT_LAUNCH);
        LoggerFactory.getTraceLogger().info(TAG, "shouldIntercept ");
        addEnterBehavior(uri, true, SchemeSecurityControlUtils.CONTROL_LEVEL_DROP);
        finish();
        UEWrapper.onSchemeDone("duplicateSchemeLaunch");
    }

    /**
     * Clears the pending back-home markers and asks for a finish in 300 ms. finishDelay still
     * skips it while needBackToHome is true.
     */
    @Override
    public void onStop() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "119", void.class).isSupported) {
            return;
        }
        super.onStop();
		LoggerFactory.getTraceLogger().info(TAG, "statAppTest SchemeLauncherActivity onStop");
        shouldBackHomeDefault = false;
        delayBackToHome = false;
        finishDelay(300);
    }

    /**
     * Posts SchemeLauncherActivity$6 to the main looper, so the caller may be on any thread.
     */
    public final void postSchemeJumpUrl() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "120", void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "postSchemeJumpUrl");
        Handler handler = new Handler(mainLooper);
        handler.post(new SchemeLauncherActivity$6(this));
    }

    /**
     * Decides optimization mode, which a debuggable build may force, and warms up work for the
     * jump; during a real cold start it stops there. Otherwise a hot-boot URI may pre-initialise
     * the network, and outside optimization mode auto-login is run in advance, told whether the
     * target app is already on top. It reads mUri, which doSchemeInit sets just before this call.
     */
    public final void preloadExtJump(Uri uri) {
        if (patchRedirect != null && PatchProxy.proxy(uri, this, patchRedirect, "121", Uri.class, void.class).isSupported) {
            return;
        }
        mIsExecuteSchemeOptimizationLink = isExecuteOptimization(uri);
        if (mockExecuteOptimizationLink()) {
            mIsExecuteSchemeOptimizationLink = true;
        }
        LoggerFactory.getTraceLogger().warn(TAG, "isExecuteSchemeOptimizationLink is " + mIsExecuteSchemeOptimizationLink);
        if (BlackProductSafeGuardUtil.isColdStarting() && isRealColdStart()) {
            LoggerFactory.getTraceLogger().warn(TAG, "isColdStarting");
            return;
        }
        LoggerFactory.getTraceLogger().warn(TAG, "hotStarting reinit ExtSchemeJudge");
        if (ExtSchemeJudge.isEnableHotBoot(uri)) {
            LoggerFactory.getTraceLogger().warn(TAG, "enableHotBoot");
            if (ExtSchemeJudge.getInstance().isMainConnectDelayPush()) {
                ExtJumpPreloader.preInitNetwork();
            }
        }
        if (mIsExecuteSchemeOptimizationLink) {
            return;
        }
        ExtJumpPreloader.preAutoLogin(uri, isCurrentApp());
    }

    /**
     * Decides what to do when the activity comes back. If a return home is pending and the top app
     * is not black-listed, it goes home. The app id 20000006 always counts as black-listed when an
     * app id is known. A configured delay of 0 goes home at once. A non-zero delay, 10000 ms by
     * default, is applied only while the watcher reports an app starting. Otherwise
     * shouldBackHomeDefault is set and SchemeLauncherActivity$14 runs after 10000 ms.
     */
    public final void processBackToHomeLogic() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "122", void.class).isSupported) {
            return;
        }
        String app = getTopAppId();
        LogCatLog.d(TAG, "statAppTest onRestart: supportBackToHomepage=" + needShowHomeOnRestart);
        List<String> blackApps = SchemeBootLinkManager.getInstance().getBackToHomeBlackApps();
        boolean isBlackApp = false;
        if (blackApps != null && !blackApps.isEmpty() && !TextUtils.isEmpty(app)) {
            isBlackApp = blackApps.contains(app) || "20000006".equals(app);
        } else if (!TextUtils.isEmpty(app)) {
            isBlackApp = "20000006".equals(app);
        }
        LogCatLog.d(TAG, "onRestart: supportBackToHomepage app =" + app + "and isBlack" + isBlackApp);
        if (needShowHomeOnRestart && !isBlackApp) {
            try {
                String delayValue = SchemeUtil.getDefaultSpConfig(this, "CFG_SCHEME_BACK_HOME_DELAY", "10000");
                // A non-numeric delay value throws NumberFormatException, which is caught. Nothing
                // happens for that restart, and the default branch below is not taken either.
                long delay = Long.parseLong(delayValue);
                LogCatLog.d(TAG, "onRestart: supportBackToHomepage app =" + app + "and isBlack" + isBlackApp);
                if (delay == 0) {
                    backToHome();
                } else if (SchemeLauncherWatcher.getInstance().isStartingApp().get()) {
                    delayBackToHome = true;
                    Handler handler = new Handler(mainLooper);
                    handler.postDelayed(new SchemeLauncherActivity$13(this), delay);
                } else {
                    backToHome();
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, "backToHome error", e);
            }
        } else {
            shouldBackHomeDefault = true;
            mainHandler.postDelayed(new SchemeLauncherActivity$14(this), 10000);
        }
    }

    /**
     * Picks the target from a prefetch RPC result, in this priority: the react link of the first
     * button component, then actionUrl, then the configured fallback link, and finally the
     * original scheme through postSchemeJumpUrl. Each outcome is logged with status 1 to 4, and a
     * JSON parse error with status 5. The result is cached only after a successful parse.
     */
    public final void processPrefetchRpc(Context context, com.alibaba.fastjson.JSONObject rpcParamsObj, com.alibaba.fastjson.JSONObject applicationObj, com.alibaba.fastjson.JSONObject unionObj, String result, Map<String, String> paramsMap, boolean dialogShow) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{context, rpcParamsObj, applicationObj, unionObj, result, paramsMap, dialogShow, Context.class, com.alibaba.fastjson.JSONObject.class, com.alibaba.fastjson.JSONObject.class, com.alibaba.fastjson.JSONObject.class, String.class, Map.class, boolean.class, void.class}, this, patchRedirect, "123").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "processPrefetchRpc->processResult");
        try {
            JSONObject resultObj = new JSONObject(result);
            JSONObject benefitPageJson = resultObj.optJSONObject("benefitPageJson");
            LoggerFactory.getTraceLogger().info(TAG, "processPrefetchRpc, benefitPageJson is " + benefitPageJson);
            // the first button component carries the in-app link
            String linkInAlipayUrl = "";
            if (benefitPageJson != null) {
                JSONArray components = benefitPageJson.optJSONArray("components");
                if (components != null && components.length() > 0) {
                    // Only the first component of type button is consulted. If it has no react
                    // object, the link is empty, the search stops, and the code moves on to
                    // actionUrl. For the components [text, button{react:{linkInAlipay:X}}], X is
                    // used with status 1.
                    for (int i = 0; i < components.length(); i++) {
                        JSONObject component = components.optJSONObject(i);
                        if (component != null && "button".equals(component.optString("type"))) {
                            JSONObject react = component.optJSONObject("react");
                            linkInAlipayUrl = react != null ? react.optString("linkInAlipay") : "";
                            LoggerFactory.getTraceLogger().info(TAG, "parsePrefetchRpc linkInAlipay is " + linkInAlipayUrl);
                            break;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(linkInAlipayUrl)) {
                LoggerFactory.getTraceLogger().info(TAG, "processPrefetchRpc, linkInAlipayUrl is " + linkInAlipayUrl);
                LogAgent.logBehaviorEvent(PREFETCH_JUMP_URL_UCID, "prefetch_jump_url", "1", "linkInAlipayUrl", linkInAlipayUrl, getExtParams());
                appendPrefetchParam("prefetch_jump_url", "1", "linkInAlipayUrl", linkInAlipayUrl, getExtParams());
                jumpUrl(linkInAlipayUrl, dialogShow);
            } else {
                String actionUrl = resultObj.optString("actionUrl");
                String link = SchemeUtil.getCertainValueInSpConfig(context, CONFIG_KEY_EXT_JUMP_SCHEME_PREFETCH_SWITCH, SCHEME_PREFETCH_KEY_LINK, "");
                if (!TextUtils.isEmpty(actionUrl)) {
                    LoggerFactory.getTraceLogger().info(TAG, "processPrefetchRpc, actionUrl is " + actionUrl);
                    LogAgent.logBehaviorEvent(PREFETCH_JUMP_URL_UCID, "prefetch_jump_url", "2", "actionUrl", actionUrl, getExtParams());
                    appendPrefetchParam("prefetch_jump_url", "2", "actionUrl", actionUrl, getExtParams());
                    jumpUrl(actionUrl, dialogShow);
                } else if (!TextUtils.isEmpty(link)) {
                    LoggerFactory.getTraceLogger().info(TAG, "processPrefetchRpc, link is " + link);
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
            // Runs after every branch of a successful parse, including the fallback to the
            // original scheme.
            PrefetchRpcUtil.savePrefetchRpc2Cache(rpcParamsObj, applicationObj, unionObj, result, paramsMap);
        } catch (JSONException e) {
            LoggerFactory.getTraceLogger().error(TAG, "processPrefetchRpc exception, all link is null", e);
            LogAgent.logBehaviorEvent(PREFETCH_JUMP_URL_UCID, "prefetch_jump_url", "5", "exception", mScheme + "," + e.getMessage(), getExtParams());
            appendPrefetchParam("prefetch_jump_url", "5", "exception", mScheme + "," + e.getMessage(), getExtParams());
            postSchemeJumpUrl();
        }
    }

    /**
     * Prepares a direct app start. A URI that supports going home after a skip sets
     * needBackToHome, and under the new strategy also needShowHomeOnRestart; under the old
     * strategy it registers this activity as advice on doStartApp. The decoded URI supplies
     * sourceId and appId, and the bundle carries scene, scheme and start flags. Pages are cleared
     * and the spm is recorded before the start.
     */
    public final void realDoDirect(Uri uri, boolean dialogShow, Bundle verifyBundle) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{uri, dialogShow, verifyBundle, Uri.class, boolean.class, Bundle.class, void.class}, this, patchRedirect, "124").isSupported) {
            return;
        }
        if(SchemeBootLinkManager.getInstance().supportBackToHomeWhenSkip(uri.toString())){
            needBackToHome = true;
            if (SchemeLauncherMgr.newBackHomeStrategy()) {
                needShowHomeOnRestart = true;
            }else {
                FrameworkPointCutManager.getInstance().registerPointCutAdvice("void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)", this);
            }
        }
        // mUri and mScheme keep the undecoded form; only the local uri is decoded for parameter
        // lookup.
        mUri = uri;
        mScheme = mUri.toString();
        uri = SchemeUtil.decodeUri(uri);

        String sourceId = uri.getQueryParameter("sourceId");
        // The source app id wins. The appId query parameter is used only when the source app id is
        // empty.
        String appId = SchemeUtil.getSourceAppId(uri);
        if (TextUtils.isEmpty(appId)) {
            appId = uri.getQueryParameter("appId");
        }
        String scene = SchemeUtil.getScene(mUri);
        Bundle schemeParams = SchemeUtil.getSchemeParams(mUri, null);
        String fromPackageName = outBundleId;
        LoggerFactory.getTraceLogger().info(TAG, "fromPackageName=" + fromPackageName);
        // Reset first so a stale id is not left behind. startFromExternal is true only for a
        // non-empty caller other than this package.
        ExtSchemePhaseProcess.getInstance().setOutBundleId(null);
        boolean startFromExternal;
        if (!TextUtils.isEmpty(fromPackageName) && !fromPackageName.equals(getPackageName())) {
            ExtSchemePhaseProcess.getInstance().setOutBundleId(outBundleId);
            startFromExternal = true;
        } else {
            startFromExternal = false;
        }
        if (schemeParams != null) {
            schemeParams.putBoolean("startFromExternal", startFromExternal);
        }
        Bundle bundle = new Bundle(schemeParams);
        bundle.putString("ap_framework_sceneId", scene);
        bundle.putString("ap_framework_scheme", uri.toString());
        bundle.putBoolean("INSTANT_STARTAPP", true);
        bundle.putBoolean("recordGestureTime", true);
        //NFC定制需求小程序透传数据给服务端start
        String nfc_source_identifier = SimpleConfigGetter.INSTANCE.getConfig("nfc_source_identifier");
        // The NFC marker needs all of the following: the config starts with "yes" and contains
        // outBundleId, the caller id is non-empty, and the target appId is exactly the configured
        // one.
        if (!TextUtils.isEmpty(nfc_source_identifier) && nfc_source_identifier.startsWith("yes") && !TextUtils.isEmpty(outBundleId) && nfc_source_identifier.contains(outBundleId) && TextUtils.equals(appId, "2021004123697123")) {
            LoggerFactory.getTraceLogger().info(TAG, "outBundleId = " + outBundleId);
            bundle.putString("isFromNFC", "T");
        }// NFC定制需求小程序透传数据给服务端 end

        clearActivityIfNeed(EXT_TYPE_DIRECT);
        SpmTools.externSchemaSpm(this, mUri, fromPackageName, dialogShow);
        Captain.bootFinishGo();
        // While the framework is not initialised, the start runs on SchemeLauncherMgr's executor,
        // unless CFG_SCHEME_STARTAPP_THREAD is "NO". Once the framework is initialised, it runs on
        // the calling thread.
        if (!LauncherApplicationAgent.isInited() && !"NO".equals(SchemeUtil.getDefaultSpConfig(this, "CFG_SCHEME_STARTAPP_THREAD", ""))) {
            Runnable startAppTask = new SchemeLauncherActivity$12(this, sourceId, appId, bundle, verifyBundle);
            SchemeLauncherMgr.execute(startAppTask, "realDoDirect");
            return;
        }
        doStartApp(sourceId, appId, bundle, verifyBundle);
    }

    /**
     * Final step of a direct start. It makes this activity current in the framework unless
     * CFG_SCHEME_UPDATE_ACT_OFF is "YES", adds a bizLogParam JSON to bundle, suppresses the
     * transition when configured, and asks for a finish 2000 ms later.
     */
    public final void realDoStartApp(String sourceId, String appId, Bundle bundle, Bundle verifyBundle) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{sourceId, appId, bundle, verifyBundle, String.class, String.class, Bundle.class, Bundle.class, void.class}, this, patchRedirect, "125").isSupported) {
            return;
        }
        if (!"YES".equals(SchemeUtil.getDefaultSpConfig(this, "CFG_SCHEME_UPDATE_ACT_OFF", ""))) {
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().updateActivity(this);
        }
        // The JSON carries the scheme flag, the logger's trace id, the cold-start flag and the
        // showLoginAndGesture flag. If serialising fails, the error is logged and bundle keeps its
        // other values.
        if (bundle != null && !LoggerUtils.disableAddBizLogParam()) {
            SchemeBizLogParam bizLogParams = new SchemeBizLogParam();
            bizLogParams.setFromScheme(true);
            bizLogParams.setTraceId(SchemeLauncherLogger.getTraceId());
            bizLogParams.setColdStartup(SchemeLauncherLogger.isColdStartup());
            boolean showLoginAndGesture = SchemeLauncherLogger.showLoginAndGesture(SchemeLauncherLogger.getTraceId());
            bizLogParams.setShowLoginAndGesture(showLoginAndGesture);
            try {
                final String jsonString = JSON.toJSONString(bizLogParams);
                bundle.putString("bizLogParam", jsonString);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, "doStartApp add addBizLogParams error: " + e.getMessage());
            }
            LoggerFactory.getTraceLogger().info(TAG, "doStartApp add addBizLogParams, uri: " + mUri);
        }

        // the switch decides whether the transition animation is turned off
        if(isOverridePendingTransitionClose()) {
        	//Prevent app flash
        	overridePendingTransition(0, 0);
        }
        finishDelay(2000);
        UEWrapper.onSchemeDone("schemeDirect");
    }

    /**
     * Reports the launch phase with global parameters. skipHome is 1 in speed model. With the
     * forced speed model it is also 1, unless the tab launcher is already up, in which case
     * ExtSchemeJudge decides. In every other case SchemeBootLinkManager decides from the URL and
     * the caller.
     */
    public final void reportSchemeLaunch() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "126", void.class).isSupported) {
            return;
        }
        Intent currIntent = DexAOPEntry.android_app_Activity_getIntent_proxy(this);
        Uri uri = currIntent.getData();
        String scheme = uri == null ? "" : uri.toString();
    	boolean isSpeedModel = canDoSchemeDirect(uri);
    	boolean isSkipHome = false;
    	if(!isSpeedModel){
    		if(SchemeLauncherMgr.matchForceSpeedModel(uri)){
	    		isSkipHome = SchemeBootLinkManager.getsTabLauncherLaunched().get()?ExtSchemeJudge.getInstance().isSkipHome():true;
    		}else{
    			isSkipHome = SchemeBootLinkManager.getInstance().skipHomePage(scheme, outBundleId);
    		}
    	}else{
    		isSkipHome = true;
    	}
    	boolean isBackHome = SchemeBootLinkManager.getInstance().supportBackToHomeWhenSkip(scheme);
		SchemeLauncherLogger.getInstance().appendGlobalParam("url", scheme).
	    				appendGlobalParam("skipHome", isSkipHome?"1":"0").
	    				appendGlobalParam("backHome", isBackHome?"1":"0")		// 回退首页
	    				.appendGlobalParam("speedModel", isSpeedModel?"1":"0");
        // sl_from "2" maps to APP_LINKS and "4" to THREE_D_TOUCH. Anything else, including null,
        // maps to SCHEME.
        String from = schemeFrom();
        if ("2".equals(from)) {
            SchemeLauncherLogger.getInstance().appendGlobalParam("launchType", SchemeLauncherLogger.SourceChannel.APP_LINKS.getFrom());
        } else if ("4".equals(from)) {
            SchemeLauncherLogger.getInstance().appendGlobalParam("launchType", SchemeLauncherLogger.SourceChannel.THREE_D_TOUCH.getFrom());
        } else {
            SchemeLauncherLogger.getInstance().appendGlobalParam("launchType", SchemeLauncherLogger.SourceChannel.SCHEME.getFrom());
        }
        Map<String, String> param = new HashMap<>();
        param.put("phase", "launch");
        Bundle bundle = new Bundle();
        bundle.putString("sl_tid", SchemeLauncherLogger.getTraceId());
        SchemeLauncherLogger.getInstance().reportSchemeLaunch(param, bundle);
    }

    /**
     * Reports an error phase with the code and message from errorCode, tagged with the logger's
     * trace id.
     */
    public final void reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode errorCode) {
        if (patchRedirect != null && PatchProxy.proxy(errorCode, this, patchRedirect, "127", SchemeLauncherLogger.ErrorCode.class, void.class).isSupported) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("phase", "error");
        param.put("errorCode", errorCode.getErrorCode());
        param.put("errorMsg", errorCode.getErrorMsg());
        Bundle bundle = new Bundle();
        bundle.putString("sl_tid", SchemeLauncherLogger.getTraceId());
        SchemeLauncherLogger.getInstance().reportError(param, bundle);
    }

    /**
     * Returns the sl_from extra. It returns null when the intent or the extra is missing, or when
     * reading it throws.
     */
    public final String schemeFrom() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "129", String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        try {
            if (DexAOPEntry.android_app_Activity_getIntent_proxy(this) != null) {
                return DexAOPEntry.android_app_Activity_getIntent_proxy(this).getStringExtra("sl_from");
            }
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * Returns true, so onSchemeInit continues past this step.
     */
    public final boolean schemePreHandle(){
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "130", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return true;
    }

    /**
     * Replaces the data URI with the security-adjusted one built from the caller's package. A null
     * result keeps the original URI.
     */
    public final void securityFix() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "131", void.class).isSupported) {
            return;
        }
        // fix security
    	Uri uri = SchemeLauncherMgr.buildSecurityScheme(mIntent.getData(),outBundleId);
        if (uri != null) {
            mIntent.setData(uri);
        }
    }

    /**
     * Uses activity_start_logo_new when use_new_welcome_layout is "yes", and otherwise the layout
     * named in the manifest meta-data agent.activity.layout; the choice is recorded in
     * StartupParam. If there is no layout name, no content view is set.
     */
    public final void setContentViewForSplash() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "132", void.class).isSupported) {
            return;
        }
        String layoutName;
        if ("yes".equals(SchemeUtil.getDefaultSpConfig(this, "use_new_welcome_layout", "no"))) {
            StartupParam.getInstance().setIsUseNewActivityLayout(true);
            layoutName = "activity_start_logo_new";
        } else {
            layoutName = MetaDataUtil.getString(this, "agent.activity.layout", null);
            StartupParam.getInstance().setIsUseNewActivityLayout(false);
        }
        if (!TextUtils.isEmpty(layoutName)) {
            setContentView(getLayoutId(layoutName));
        }
	}

    /**
     * Exceptions from the superclass are swallowed, so onCreateInner continues even if the
     * orientation request is refused.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (patchRedirect != null && PatchProxy.proxy(Integer.valueOf(requestedOrientation), this, patchRedirect, "133", int.class, void.class).isSupported) {
            return;
        }
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Lets content draw behind the status and navigation bars and makes both bars fully
     * transparent with color 0. The window flag values are applied as raw integers.
     */
    public final void setTransparentStatusAndNavigation() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "134", void.class).isSupported) {
            return;
        }
        Window window = getWindow();
        window.addFlags(-2147483648);
        window.clearFlags(67108864);
        window.clearFlags(134217728);
        window.getDecorView().setSystemUiVisibility(1792);
        // setNavigationBarContrastEnforced exists only from API level 29, so earlier releases skip
        // it.
        if (Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(false);
        }
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
    }

    /**
     * A launch counts as a repeat when the re-enter intercept is not disabled with "NO", the
     * watcher has not seen the app go to background, and the URI equals the previous launch's mUri
     * within 3000 ms of lastSchemeTime. For example, after an accepted launch at 5000 ms the same
     * URI at 7000 ms is blocked, while at 8500 ms it passes. Errors count as not a repeat.
     */
    public final boolean shouldIntercept(Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(uri, this, patchRedirect, "135", Uri.class, boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        try {
            // the same uri launched again within 3 seconds is treated as a repeat
            if (!"NO".equals(SchemeUtil.getDefaultSpConfig(this, "COF_SCHEME_REENTER_INTERCEPT", ""))
                    && !SchemeLauncherWatcher.getInstance().getHasBackGround().get() && uri != null) {
                // mUri still holds the previous launch's URI here, because doSchemeInit assigns
                // the new one only after this check.
                if (mUri != null && uri.equals(mUri) && lastSchemeTime > 0
                        && SystemClock.elapsedRealtime() - lastSchemeTime < 3000) {
                    return true;
                }
            }
        }catch (Throwable e){
            LoggerFactory.getTraceLogger().error(TAG, "shouldIntercept error:", e);
        }
    	return false;
    }

    /**
     * Runs dialog verification again for uri with the given confirm text. The URI string is passed
     * for both the scheme and its prefix, and SchemeLauncherActivity$2 is the callback.
     */
    public final void showControlDialog(Uri uri, String confirm) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{uri, confirm, Uri.class, String.class, void.class}, this, patchRedirect, "136").isSupported) {
            return;
        }
        SchemeLauncher launcher = new SchemeLauncher(this, uri, uri.toString(), uri.toString(), new SchemeLauncherActivity$2(this, uri));
        launcher.setOutBundleId(outBundleId);
        launcher.verifyByDialog(confirm);
    }

	/**
	 * Shows the splash at most once per activity, and not at all when the URI skips the splash.
	 * The first call creates the splash through initSplash. A later call with objects already
	 * present invokes showWelcome by reflection, and a failure there is only logged.
	 */
	public final void showSplash() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "137", void.class).isSupported) {
            return;
        }
        if (needSkipSplash()) {
            LoggerFactory.getTraceLogger().info(TAG, "showSplash, skipSplash return ");
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "showSplash, mIsShowSplash is " + mIsShowSplash);
		if(mIsShowSplash){
			return;
		}
		mIsShowSplash = true;
        // invoke method
        if (mSplashClazz == null && mWelcomeSplasher == null) {
            initSplash();
        } else {
            try {
                Method refresh = mSplashClazz.getMethod("showWelcome", new Class[]{});
                refresh.setAccessible(true);
                refresh.invoke(mWelcomeSplasher, new Object[]{});
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, "showSplash error", th);
            }
        }
	}

    /**
     * With the new calculation disabled, this falls back to isColdStartUp; otherwise it uses the
     * launcher logger's cold-start flag.
     */
    public final boolean speedModelColdStartup() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "138", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        if (disableNewColdStartup()) {
            return isColdStartUp(); //关闭新计算的逻辑,走原来的流程
        }
        return SchemeLauncherLogger.isColdStartup();
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{intent, options, Intent.class, Bundle.class, void.class}, this, patchRedirect, "139").isSupported) {
            return;
        }
        super.startActivity(intent, options);
    }

    /**
     * Creates a trace id from the URI and the current time, and starts the scheme tracker at the
     * entrance node. mIntent must be set.
     */
    public final void startSchemeTracker(Uri uri) {
        if (patchRedirect != null && PatchProxy.proxy(uri, this, patchRedirect, "140", Uri.class, void.class).isSupported) {
            return;
        }
        String logTag = TAG;
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            mTraceId = SchemeTrackerManager.getInstance().generateTraceId(uri.toString(), String.valueOf(System.currentTimeMillis()));
            // SchemeTracker start
            SchemeTrackerStartParam param = new SchemeTrackerStartParam();
            param.url = uri.toString();
            param.traceId = mTraceId;
            String sourceFrom;
            try {
                sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(logTag, "startSchemeTracker, err", e);
                sourceFrom = "";
            }
            // bizType is the schemeSourceFrom extra, or TAG when that extra is empty or reading it
            // fails.
            param.bizType = !TextUtils.isEmpty(sourceFrom) ? sourceFrom : TAG;
            param.nodeType = "entrance";
            param.appId = SchemeTrackerManager.getAppId(uri);
            param.isHotStart = isHotStart;
            SchemeTrackerManager.getInstance().startTracker(param);
            // SchemeTracker end
            return;
        }
        LoggerFactory.getTraceLogger().info(logTag, "uri is null");
    }

    /**
     * Records this class and the intent's data URI as the launch source, but only if no source was
     * recorded before. It then closes the trace section opened in onCreateInner.
     */
    public final void updateSourceUri() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "141", void.class).isSupported) {
            return;
        }
		if (StartupParam.getInstance().getLaunchSourceClass() == null && StartupParam.getInstance().getLaunchSourceUri() == null) {
			StartupParam.getInstance().setLaunchSourceClass(this.getClass().getName());
			if (DexAOPEntry.android_app_Activity_getIntent_proxy(this) != null && DexAOPEntry.android_app_Activity_getIntent_proxy(this).getData() != null) {
				StartupParam.getInstance().setLaunchSourceUri(DexAOPEntry.android_app_Activity_getIntent_proxy(this).getData().toString());
			}
		}
		TraceUtil.endSection();
	}
}
