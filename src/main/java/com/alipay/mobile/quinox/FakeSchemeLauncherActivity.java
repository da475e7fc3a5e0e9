/*
 * Routes an incoming scheme intent to its target. onCreate or onNewIntent runs checkNFCLink and
 * then onSchemeInit, which pre-handles and rewrites the intent, drops repeated launches and, after
 * security control, calls doSchemeInit to preload, set trace ids, log entry and start
 * verification. doScheme then takes either the prefetch RPC path, which ends in jumpUrl, or
 * doSchemeJumpUrl, which starts the app in place (doSchemeDirect, realDoDirect, doStartApp,
 * realDoStartApp) or forwards the intent to the launcher alias. The steps share fields such as
 * mIntent, mUri, mScheme and outBundleId, and both launch paths end in finishDelay.
 */
package com.alipay.mobile.quinox;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.common.share.widget.NFCLoadingView;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.concurrent.atomic.AtomicBoolean;
import com.alipay.android.phone.fulllinktracker.api.FullLinkSdk;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.framework.bootLink.SchemeBootLinkManager;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;
import com.alipay.mobile.quinox.startup.StartupParam;
import android.text.TextUtils;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherMgr;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.util.NFCJudge;
import com.alipay.mobile.common.logging.util.NFCOrderEventReporter;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.uep.event.UEPAppInEvent;
import com.alipay.mobile.uep.event.UEPPushEvent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.alipay.mobile.antui.v2.utils.AUV2StatusBarUtil;
import com.alipay.mobile.appback.impl.AppBackManager;
import com.alipay.mobile.common.logging.util.SchemeAccelerator;
import com.alipay.mobile.common.share.widget.NFCLoadingViewHolder;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.app.ui.DialogHelper;
import com.alipay.mobile.framework.service.common.TimeService;
import com.alipay.mobile.framework.service.common.impl.helper.SchemeLaunchHelper;
import com.alipay.mobile.nfc.NFCViewCleaner;
import com.alipay.mobile.nfc.scheme.preload.TplPreloadManager;
import com.alipay.mobile.quinox.application.LauncherApplicationWrapper;
import com.pelrilia.leopard.infra.biz.scheme.util.SchemeLauncherWatcher;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import com.alipay.android.phone.fulllinktracker.api.util.FLUtil;
import com.alipay.android.phone.nfc.core.DispatchGuard;
import com.alipay.android.phone.xriver.bundlex.B2HInit;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.pelrilia.leopard.infra.biz.scheme.GrowthFgBgListenerManaer;
import com.pelrilia.leopard.infra.biz.scheme.ExtJumpSchemeInterceptors;
import com.pelrilia.leopard.infra.biz.scheme.AppLinksService;
import com.alipay.mobile.flowcustoms.launcher.SchemeLauncher;
import com.alipay.mobile.framework.service.common.ExtSchemePhaseProcess;
import com.alipay.mobile.framework.service.common.SchemeTrackerManager;
import com.alipay.mobile.framework.service.ext.security.DefaultValidateGestureCallback;
import com.alipay.mobile.framework.service.ext.security.GestureService;
import com.alipay.mobile.permission.CommonbizPrivacyUtil;
import com.alipay.mobile.permission.PermissionGate;
import com.alipay.mobile.quinox.utils.SystemUtil;
import com.alipay.mobile.quinox.utils.UEWrapper;
import com.alipay.mobile.scheme.prefetch.H5PrefetchUtils;
import com.alipay.mobile.security.gesture.util.GestureDataCenter;
import com.alipay.mobile.security.util.AuthUtil;
import com.alipay.mobile.util.SchemeSecurityControlUtils;
import java.util.Iterator;
import java.util.Set;
import android.content.SharedPreferences;
import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.multiapp.core.mpaas_multi_app_core.api.MultiAppCore;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import android.content.pm.ActivityInfo;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.flowcustoms.startapp.BlackProductSafeGuardUtil;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.monitor.util.TraceUtil;
import com.alipay.mobile.quinox.startup.StartupSafeguard;
import java.util.Arrays;
import org.json.JSONObject;
import android.annotation.SuppressLint;
import com.alipay.android.scheme.launch.model.SchemeBizLogParam;
import com.alipay.mobile.LogAgent;
import com.alipay.mobile.aspect.FrameworkPointCutManager;
import com.alipay.mobile.convert.AppConvertorManager;
import com.alipay.mobile.convert.IAppConvertor;
import com.alipay.mobile.framework.captain.Captain;
import com.alipay.mobile.framework.service.common.impl.LoggerUtils;
import com.alipay.mobile.framework.service.common.impl.SpmTools;
import com.alipay.mobile.util.PrefetchRpcUtil;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import com.alipay.mobile.commonbiz.api.nebula.NebulaJumpUtils;
import com.alipay.mobile.framework.captain.Configuration;
import com.alipay.mobile.framework.service.common.SchemeTrackerStartParam;
import com.alipay.mobile.framework.service.common.impl.helper.NFCUtils;
import com.alipay.mobile.framework.service.common.impl.helper.nfc.NfcInnerJumpUtils;
import com.alipay.mobile.h5container.service.UcService;
import com.alipay.mobile.quinox.utils.MetaDataUtil;
import com.alipay.mobile.scan.cache.NfcCachePreMatchManger;
import android.view.Menu;
import android.view.MotionEvent;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.flowcustoms.jumpin.interactor.OuterSchemeProcessInteractor;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.common.SchemeProcessCallback;
import com.alipay.mobile.nfc.NFCMultiBlocker;
import com.alipay.mobile.nfc.NFCPayPreLaunchUtils;
import android.support.annotation.NonNull;
import android.util.Pair;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.service.common.impl.LiteMpaasRpcServiceImpl;
import com.alipay.mobile.framework.service.common.impl.MpaasRpcServiceImpl;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz", BundleName = "android-phone-wallet-mpaas_schemelauncherbiz")
public class FakeSchemeLauncherActivity extends Activity implements Advice{
	
    private static final String ALIAS_LAUNCH_ACTIVITY = "com.alipay.mobile.quinox.LauncherActivity.alias";

    private static final String FORCE_ADD_LOGIN_PARAMS = "isForceAddLoginParamToRpcExt";
    private static final String FORCE_ADD_LOGIN_PARAMS_FLAT = "true";
    public static final String EXT_JUMP_SCHEME_PREFETCH_RPC = "alipay.antmember.biz.rpc.invite.h5.confirmInvite";
    public static final String CONFIG_PARAMS_SCHEME_AUTOLOGIN_CACHE_PARAMS = "SCHEME_PREFETCH_AUTOLOGIN_USE_CACHE";
    public static final String CONFIG_KEY_EXT_JUMP_SCHEME_PREFETCH_SWITCH = "Scheme_Prefetch_Switch";
    public static final String CONFIG_KEY_EXT_JUMP_SCHEME_DIRECT = "ext_jump_scheme_direct";
    public static final String CONFIG_KEY_EXT_JUMP_SCHEME_COLD_START = "ext_jump_scheme_cold_start";

    private static final String INNER_WHITE_LIST = "inner_white_list_sp";
    private static final String SCHEME_VERIFY_SP_NAME = "SchemeVerifyReg";
    private static final String BUNDLE_DEFAULT_ALL = "all_bundleid";

    private static final String TAG = "FakeSchemeLauncherActivity";
    private static final String ALIAS_LAUNCH_ACTIVITY_ORI = "com.alipay.mobile.quinox.LauncherActivity";
    private static final String NORMAL_LAUNCH_ACTIVITY = "com.eg.android.AlipayGphone.AlipayLogin";
    private static final String EXT_TYPE_DIRECT = "ext_type_direct";
    private static final String EXT_TYPE_NORMAL = "ext_type_normal";
    private static final String EXT_TYPE_JUMP_URL = "ext_type_jump_url";

    public static final String SCHEME_PREFETCH_KEY_LINK = "link";
    public static final String SCHEME_PREFETCH_KEY_ISEXECUTEOPTIMISATIONLINK = "isExecuteOptimisationLink";
    public static final String SCHEME_PREFETCH_KEY_APPLIST = "appIdList";

    // Hot-patch redirect hook; stays null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Full-link session id, built by doSchemeInit with FLUtil.generateFltId from the URI string,
     * or from "defaultUri" when the intent has no data. It goes to the launcher intent, the verify
     * bundle, the UEP events and the full-link SDK together with mClusterId.
     */
    String mFullLinkSessionId;
    /**
     * Trace id from startSchemeTracker; it stays null when the URI is null or empty, and is then
     * copied as null into the launcher intent and the verify bundle.
     */
    String mTraceId;
    /**
     * Cluster id from initClusterId; every full-link stub and env entry of this launch is logged
     * under it, and addExitBehavor commits it.
     */
    String mClusterId;

    private static final String KEY_URI = "uri";
    private static final String KEY_OUT_BUNDLE_ID = "outBundleId";
    private static final String SECURITY_SP_NAME = "secuitySharedDataStore";
    private static final String KEY_NEED_SHOW_HOME = "needShowHomeOnRestart";
    private static final String HUAWEI_MINUS_SCHEME_SP = "huaweiMinusSchemeSp";
    private static final String HUAWEI_MINUS_SCHEME_SWITCH = "huawei_minus_scheme_switch";
    private static final String HUAWEI_MINUS_SCHEME_REGEX = "huawei_minus_scheme_regex";
    private static final String CONFIG_CUSTOM_FLOWS_WHITE = "config_custom_flows_white_list";
    private static final String TRANSITION_ANIMATION_SWITCH = "transition_animation_swith";
    private static final String CONFIG_KEY_SCHEME_OPTIMIZATION = "scheme_optimization_config";

    private static final String PREFETCH_PREPROCESS_UCID = "ext_scheme_prefetch_20211124-01";
    private static final String PREFETCH_RPC_UCID = "ext_scheme_prefetch_20211124-02";
    private static final String PREFETCH_JUMP_URL_UCID = "ext_scheme_prefetch_20211124-03";

    /**
     * Set in doSchemeInit from SchemeUtil.isClientHotStartup; it turns on the step-4 UC preload
     * and the native landing check, and is reported as T/F to the full-link SDK and to the scheme
     * tracker.
     */
    private boolean isHotStart;

    /**
     * Working copy of the launch intent. onSchemeInit fills it from getIntent or intentConvert,
     * may replace it with the results of the nested-scheme parse and the native router, and later
     * steps read the target URI from mIntent.getData, not from getIntent.
     */
    Intent mIntent;
    /**
     * The URI being handled. doSchemeInit sets it, realDoDirect overwrites it with the URI it
     * launches, and onCreate restores it from saved state. shouldIntercept compares a new URI with
     * this field, so it must still hold the previous URI when that check runs.
     */
    Uri mUri;

    /**
     * String form of the URI; null when the intent has no data. It is read by addNFCLinkPoint,
     * clearActivityIfNeed and the gesture check, so those skip their work or get null while it is
     * unset.
     */
    String mScheme;

    /**
     * Package that started this launch, from initOutBundleId; it counts as an external caller only
     * when it is non-empty and differs from getPackageName().
     */
    String outBundleId;
    /**
     * True when the current scheme came in through onNewIntent; onCreate resets it, and it is
     * reported in the entry logs.
     */
    private boolean fromNewIntent = false;
    Looper mainLooper = Looper.getMainLooper();
    /**
     * Handler on the main looper, used for the ten-second reset of shouldBackHomeDefault.
     */
    Handler mainHandler = new Handler(mainLooper);

    /**
     * Splash object made by reflection in initSplash; closeWelcomeSplash calls its destroy method
     * from onDestroy.
     */
    private Object mWelcomeSplasher;
    private int mIsAllowScheme = 0;
    /**
     * Collects prefetch log records for addEntryBehaviorV2. It is null until onSchemeInit accepts
     * a scheme, and appendPrefetchParam does nothing while it is null.
     */
    private StringBuilder mPrefetchRpcParams;
    /**
     * mSchemePref holds only the scheme part of the URI, passed to SchemeLauncher;
     * mPreloadUCStrategy becomes "sync", "async" or "no" in triggerTinyAppPreload and stays "" if
     * that method fails early.
     */
    private String mSchemePref, mPreloadUCStrategy = "";
    AtomicBoolean mHasPrefetchFinished = new AtomicBoolean(false);
    /**
     * needBackToHome blocks finishDelay while a return to home is pending; needShowHomeOnRestart
     * makes processBackToHomeLogic go home on restart. backToHome clears both, and onSchemeInit
     * resets them for each new scheme.
     */
    boolean needBackToHome = false;
    boolean needShowHomeOnRestart = false;
    /**
     * Makes showSplash act at most once per activity instance.
     */
    private boolean mIsShowSplash = false;
    private Class<?> mSplashClazz;
    /**
     * Stays -1 unless addEnterBehavior stamps it on the optimization link; addEntryBehaviorV2 and
     * getExtParams report it.
     */
    private long schemeBeginTime = -1;
    /**
     * Both are set in prefetchLiteRpc: whether the auto-login cache config is on, and how many
     * milliseconds adding the login params to the RPC took.
     */
    private boolean mIsUseCache = false;
    private long mAutoLoginParamProcessTime = 0;

    /**
     * Sampled from FgBgMonitor in attachBaseContext. The defaults, in background and stay time -1,
     * make isFromOutSide return true if sampling never ran.
     */
    private boolean isInBackGround = true;
    private long stayBackTime = -1;
    /**
     * delayBackToHome is true while a delayed backToHome is queued; shouldBackHomeDefault is true
     * for ten seconds after a restart that did not go home. onStop clears both.
     */
    boolean delayBackToHome = false;
    boolean shouldBackHomeDefault = false;
    /**
     * elapsedRealtime of the last accepted scheme; -1 turns off the duplicate check in
     * shouldIntercept.
     */
    private long lastSchemeTime = -1;

    /**
     * Loading view registered in checkNFCLink; onDestroy releases it only when the animation was
     * shown and the config asks for release.
     */
    private NFCLoadingView mNFCLoadingImageView;
    /**
     * isNFCScheme turns true once a link token is found, isAcceleratorLink comes from
     * SchemeAccelerator; each lets canDoSchemeDirect choose the direct launch. mLinkToken is the
     * token checkNFCLink appends to the URI.
     */
    private boolean isNFCScheme = false;
    private boolean isAcceleratorLink = false;
    String mLinkToken = null;

    /**
     * Cached value of the NFC link event switch; mIsInitLinkConfig below makes addNFCLinkPoint
     * read it only once per instance.
     */
    private String mEnableNFCLinkConfig;
    private boolean mIsExecuteSchemeOptimizationLink;
    /**
     * Set while a gesture check is pending, so finishDelay cannot close the activity under the
     * gesture screen; onCreate and onNewIntent reset it.
     */
    boolean gestureBlockFinish = false;
    /**
     * Created lazily by checkNFCLink for intents that are not NFC links; null means no NFC order
     * handling anywhere in this class.
     */
    NFCLoadingConfig mNFCLoadingConfig;

    /**
     * True between onResume and onPause; handed to the phantom start calls in realDoStartApp.
     */
    private boolean mResumeFlag = false;

    /**
     * Per-scheme flags reset at the start of checkNFCLink and reported as T/F config params in
     * realDoStartApp; mUsingWhiteList is set when doSchemeDirect takes the new custom verify.
     */
    private boolean mUsingSingleActivity = false;
    private boolean mUsingPreloadPay = false;
    private boolean mUsingWhiteList = false;
    private boolean mColdStartupFlag = false;
    private boolean mIsInitLinkConfig = false;
    /**
     * True only when the NFC loading animation is put on screen; onDestroy checks it before
     * releasing the view.
     */
    private boolean mNeedLoadingAnim = false;
    
    

    /**
     * Hot-patch redirect; when set, a patch may take over a method call.
     */
    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * Logs the default back-to-home behavior.
     */
    final void addBackHomeDeFaultBehavior(int isRecreate) {
        // When a redirect is installed and PatchProxy reports the call as supported, the patch has
        // handled the whole call and the body is skipped; the string is the id the proxy uses for
        // this method. The same check opens most methods below.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(isRecreate), this, redirect, "45", int.class, void.class).isSupported) {
            return;
        }
        // The log is wrapped in try so a logging failure cannot break the restore path in
        // onCreate, which calls this with 1.
        try {
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("OutLaunch");
            behavor.setSeedID("ext_s_back_home_default");
            behavor.addExtParam("url", mUri == null ? "" : mUri.toString());
            behavor.addExtParam("bundleId", outBundleId);
            behavor.addExtParam("scene", "Direct");
            behavor.addExtParam("ShouldBackHome", needShowHomeOnRestart ? "1" : "0");
            // Only the value 1 is reported as a recreate; any other int gives "0".
            behavor.addExtParam("isReCreateActivity", isRecreate == 1 ? "1" : "0");
            LoggerFactory.getBehavorLogger().event(null, behavor);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "addBackHomeDeFaultBehavior error", e);
        }
    }

    /**
     * Add the control tip behavior.
     */
    final void addControlTipBehavior(String url, String confirm) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{url, confirm, String.class, String.class, void.class}, this, redirect, "46").isSupported) {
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
     * Chooses the cancel or ok dismiss stub; the stub is logged under mClusterId, so initClusterId
     * must have run first.
     */
    final void addDialogDismissBehavor(boolean canceled) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(canceled), this, redirect, "47", boolean.class, void.class).isSupported) {
            return;
        }
        String actionType = canceled ? "ext_s_phase_s_dialog_cancel_dismiss" : "ext_s_phase_s_dialog_ok_dismiss";
        FullLinkSdk.getCommonApi().logStub(actionType, mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
    }

    final void addDialogShowBehavor() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "48", void.class).isSupported) {
            return;
        }
        // Pairs with the dismiss stub above so the full-link record shows the dialog being opened
        // and closed.
        FullLinkSdk.getCommonApi().logStub("ext_s_phase_s_dialog_show", mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
    }

    /**
     * Logs a custom verify of the launch target.
     */
    private void addDoCustomVerifyBehavior(Uri uri, String bundleId, String type) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{uri, bundleId, type, Uri.class, String.class, String.class, void.class}, this, redirect, "49").isSupported) {
            return;
        }
        // Called by both doCustomVerify and doCustomVerifyNew, so each custom verification leaves
        // one record with its type.
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "addDoCustomVerifyBehavior type:" + type);
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("DIRECT_CUSTOM_VERIFY");
        behavor.addExtParam("url", uri == null ? "" : uri.toString());
        behavor.addExtParam("bundleId", bundleId);
        behavor.addExtParam("verifyType", type);
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /**
     * To add an entrance behavior.
     */
    final void addEnterBehavior(Uri uri, boolean isReEnter, String controlLevel) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{uri, isReEnter, controlLevel, Uri.class, boolean.class, String.class, void.class}, this, redirect, "50").isSupported) {
            return;
        }
        // A null URI is logged as "", and a null outBundleId becomes "" just below, so the events
        // never carry null for these two keys.
        String surl = uri == null ? "" : uri.toString();
        String bundleId = this.outBundleId;
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "addBehavor, url=" + surl + ",bundleId=" + bundleId);
        if (bundleId == null)
            bundleId = "";
        // The UEP app-in event is sent for every entry, before any other log.
        addUEPEvent(bundleId, uri);
        // The immediate entry event is sent only when SchemeUtil asks for it for this URI.
        if (SchemeUtil.isNeedImmediatelyBehavior(this, uri)) {
            addNewEntryBehavior(surl, bundleId);
        }
        // On the optimization link the entry log is not sent here; only the begin time is stamped,
        // and addEntryBehaviorV2 and getExtParams report it later.
        if (mIsExecuteSchemeOptimizationLink) {
            schemeBeginTime = System.currentTimeMillis();
        } else {
            addEntryBehavior(surl, bundleId, isReEnter, controlLevel);
        }
        addFullLinkEntryBehavor(mClusterId, surl, bundleId);
        // The push ack is sent last and is given both the intent and the URI.
        PushMsgReporter.ackReport(getApplicationContext(), mIntent, uri);
    }

    /**
     * Logs the scheme entry event.
     */
    private void addEntryBehavior(String surl, String bundleId, boolean isReEnter, String
            controlLevel) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{surl, bundleId, isReEnter, controlLevel, String.class, String.class, boolean.class, String.class, void.class}, this, redirect, "51").isSupported) {
            return;
        }
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("ext_s_phase_s_entry");
        behavor.addExtParam("url", surl);
        behavor.addExtParam("bundleId", bundleId);
        behavor.addExtParam("topAppId", getTopAppId());
        behavor.addExtParam("attachTime", String.valueOf(StartupParam.getInstance().getApplicationAttachTime()));
        behavor.addExtParam("preloaduc", mPreloadUCStrategy);
        // coldStartup is "1" when the client is not in hot startup.
        behavor.addExtParam("coldStartup", !SchemeBootLinkManager.isClientHotStartup() ? "1" : "0");
        behavor.addExtParam("isReEnter", isReEnter ? "1" : "0");
        // realColdStartup is "0" when isColdStartUp() returns true and "1" otherwise;
        // addEntryBehaviorV2, addNewEntryBehavior and addStartLaunchActivityBehavor use the same
        // mapping, so the reports agree with one another.
        behavor.addExtParam("realColdStartup", isColdStartUp() ? "0" : "1");
        behavor.addExtParam("controlLevel", controlLevel);
        behavor.addExtParam("isInBackGround", isInBackGround ? "1" : "0");
        behavor.addExtParam("stayBackTime", String.valueOf(stayBackTime));
        behavor.addExtParam("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
        behavor.addExtParam("fromNewIntent", fromNewIntent ? "1" : "0");
        // Reading the extra is wrapped in try so a null mIntent or a bad extras bundle only loses
        // sourceFrom instead of the whole event.
        try {
            String source = mIntent.getStringExtra("schemeSourceFrom");
            behavor.addExtParam("sourceFrom", source == null ? "" : source);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "addEntryBehavor,err", e);
        }
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /**
     * Add the entry behavior.
     */
    final void addEntryBehaviorV2(String surl, String bundleId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{surl, bundleId, String.class, String.class, void.class}, this, redirect, "52").isSupported) {
            return;
        }
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        // Uses the same seed id as addEntryBehavior, but carries the prefetch fields (cache use,
        // login param time, prefetch records, original URL) in place of the re-entry and
        // background fields.
        behavor.setSeedID("ext_s_phase_s_entry");
        behavor.addExtParam("url", surl);
        behavor.addExtParam("bundleId", bundleId);
        behavor.addExtParam("schemeBeginTime", String.valueOf(schemeBeginTime));
        behavor.addExtParam("preloaduc", mPreloadUCStrategy);
        behavor.addExtParam("attachTime", String.valueOf(StartupParam.getInstance().getApplicationAttachTime()));
        behavor.addExtParam("coldStartup", SchemeBootLinkManager.isClientHotStartup() ? "0" : "1");
        behavor.addExtParam("realColdStartup", !isColdStartUp() ? "1" : "0");
        behavor.addExtParam("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
        behavor.addExtParam("isUseCache", Boolean.toString(mIsUseCache));
        behavor.addExtParam("autoLoginParamProcessTime", Long.toString(mAutoLoginParamProcessTime));
        // An empty string is sent while the prefetch buffer has not been created yet.
        behavor.addExtParam("prefetchParams", mPrefetchRpcParams == null ? "" : mPrefetchRpcParams.toString());
        behavor.addExtParam("originalUrl", mScheme);
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "addEntryBehavorV2, prefetchParams is " + mPrefetchRpcParams);
        try {
            String source = mIntent.getStringExtra("schemeSourceFrom");
            behavor.addExtParam("sourceFrom", source == null ? "" : source);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "addEntryBehavor,err", e);
        }
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    

    /**
     * 对发起跳转的包进行记录
     */
    private void addExitBehavor(String url, String linkType) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{url, linkType, String.class, String.class, void.class}, this, instantRunRedirect, "53").isSupported) {
            return;
        }
        // Reads outBundleId when the exit is logged, so a value changed after entry is what gets
        // recorded.
        String bundleId = outBundleId;
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "addExitBehavor, url=" + url + ",bundleId=" + bundleId);
        if (url == null) {
            url = "";
        }
        if (bundleId == null) {
            bundleId = "";
        }
        // Maps the link type to a seed id: jump URL, direct, and anything else, including the
        // normal type from doSchemeJumpUrl, falls back to the launcher seed.
        if ("ext_type_jump_url".equals(linkType)) {
            addStartLaunchActivityBehavor(url, bundleId, "ext_s_phase_s_jump_url");
        } else if ("ext_type_direct".equals(linkType)) {
            addStartLaunchActivityBehavor(url, bundleId, "ext_s_phase_s_direct");
        } else {
            addStartLaunchActivityBehavor(url, bundleId, "ext_s_phase_s_launcher");
        }
        // The full-link stub is always the launcher stub, whatever the link type, and the commit
        // closes the cluster record for this launch.
        FullLinkSdk.getCommonApi().logStub("ext_s_phase_s_launcher", mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
        FullLinkSdk.getCommonApi().commitClusterAndFullLink(mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
    }

    private void addFullLinkEntryBehavor(String clusterId, String url, String bundleId) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{clusterId, url, bundleId, String.class, String.class, String.class, void.class}, this, instantRunRedirect, "54").isSupported) {
            return;
        }
        // Sets the environment entries (hot start as T/F, url, bundleId) before the entry stub, so
        // the stub is recorded with them.
        FullLinkSdk.getCommonApi().logEnvInfo("hotStart", this.isHotStart ? "T" : "F", clusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
        FullLinkSdk.getCommonApi().logEnvInfo("url", url, clusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
        FullLinkSdk.getCommonApi().logEnvInfo("bundleId", bundleId, clusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
        FullLinkSdk.getCommonApi().logStub("ext_s_phase_s_entry", clusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
    }

    /**
     * 记录被弹窗拦截的外部跳转情况
     */
    private void addInterceptByDialog(String url, String bundleId) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{url, bundleId, String.class, String.class, void.class}, this, instantRunRedirect, "55").isSupported) {
            return;
        }
        // Records a launch that the dialog check stopped; called only from doVerifyEvent before
        // verifyByDialog.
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
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "addInterceptByDialog,err", e);
        }
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /**
     * NFC 拉起应用后的 loading 跳转模式记录链路点
     */
    private void addNFCLinkPoint(String pointName) {
        if (instantRunRedirect != null && PatchProxy.proxy(pointName, this, instantRunRedirect, "56", String.class, void.class).isSupported) {
            return;
        }
        // The config is read once per activity instance; mEnableNFCLinkConfig may be null if the
        // key is missing, and null does not count as "false".
        if (!mIsInitLinkConfig){
            mIsInitLinkConfig = true;
            mEnableNFCLinkConfig = SimpleConfigGetter.INSTANCE.getConfig("AP_ENABLE_NFC_LINK_EVENT");
        }
        // The token is parsed out of mScheme, so an empty mScheme or the switch set to "false"
        // skips the point.
        if (TextUtils.equals(mEnableNFCLinkConfig, "false") || TextUtils.isEmpty(mScheme)){
            return;
        }
        // Only NFC orders report points; the token is the query parameter that checkNFCLink
        // appends to the intent URI.
        if (mNFCLoadingConfig != null && mNFCLoadingConfig.isNFCOrder()) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "addNFCLinkPoint pointName=" + pointName);
            NFCOrderEventReporter.getInstance().addLinkPoint(Uri.parse(mScheme).getQueryParameter("__nfc_link_token__"), pointName);

        }
    }

    private void addNewEntryBehavior(String url, String bundleId) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{url, bundleId, String.class, String.class, void.class}, this, instantRunRedirect, "57").isSupported) {
            return;
        }
        // Sends one AntEvent with the entry fields at logger level 2; "url" and "startUpUrl" carry
        // the same string.
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("10264");
        builder.setBizType("NewOutLaunch");
        builder.setLoggerLevel(2);
        builder.addExtParam("startUpUrl",url);
        builder.addExtParam("bundleId",bundleId);
        builder.addExtParam("realColdStartup", isColdStartUp() ? "0":"1");
        builder.addExtParam("isInBackGround",isInBackGround ? "1" : "0");
        builder.addExtParam("stayBackTime",String.valueOf(stayBackTime));
        builder.addExtParam("url",url);
        builder.addExtParam("fromNewIntent",fromNewIntent ? "1":"0");
        AntEvent antEvent = builder.build();
        antEvent.send();
    }

    private void addSkipBrasaNixCodeToActivity(Intent intent, String skipBrasaNixCode) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{intent, skipBrasaNixCode, Intent.class, String.class, void.class}, this, instantRunRedirect, "58").isSupported) {
            return;
        }
        // A null intent is ignored; putExtra is in try so a failure only logs.
        if (intent != null) {
            try {
                intent.putExtra("skipBrasaNixCode",skipBrasaNixCode);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity","addSkipBrasaNixCodeToActivity error",e);
            }
        }
    }

    /**
     * 记录执行外链跳转的调用情况
     */
    private void addStartLaunchActivityBehavor(String fromUrl, String toBundleId, String phase) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{fromUrl, toBundleId, phase, String.class, String.class, String.class, void.class}, this, instantRunRedirect, "59").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "addStartLaunchActivityBehavor seedId:" + phase);
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID(phase);
        behavor.addExtParam("realColdStartup", isColdStartUp() ? "0" : "1");
        behavor.addExtParam("url", fromUrl);
        behavor.addExtParam("bundleId", toBundleId);
        behavor.addExtParam("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    private void addUEPEvent(String bundleId, Uri uri) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{bundleId, uri, String.class, Uri.class, void.class}, this, instantRunRedirect, "60").isSupported) {
            return;
        }
        // A push can be detected two ways: the URI query tagfrom=push, or the intent extras
        // push_to_message_list="true" with source "push". Each match sends its own click event, so
        // both can fire for one launch, and either one makes the app-in type Push.
        boolean isPushCall = false;
        // A null URI sends no UEP event at all, not even the app-in event.
        if (uri != null) {
            try {
                String push = uri.getQueryParameter("tagfrom");
                if ("push".equals(push)) {
                    long current = System.currentTimeMillis();
                    new UEPPushEvent.Builder(current).
                            eventType(UEPPushEvent.PushEventType.PushEventTypeClick).
                            channelType(UEPPushEvent.PushChannelType.PushChannelTypeVendor).
                            url(uri.toString()). // 放上全 scheme
                            session(mFullLinkSessionId).
                            emit();
                    isPushCall = true;
                }
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "uri=" + uri + ",queryParameter, th=" + th);
            }

            try {
                String schemeFrom = mIntent.getStringExtra("schemeSourceFrom");
                if ("true".equals(mIntent.getStringExtra("push_to_message_list")) && "push".equals(schemeFrom)) {
                    long current = System.currentTimeMillis();
                    new UEPPushEvent.Builder(current).
                            eventType(UEPPushEvent.PushEventType.PushEventTypeClick).
                            channelType(UEPPushEvent.PushChannelType.PushChannelTypeVendor).
                            url(uri.toString()). // 放上全 scheme
                            session(mFullLinkSessionId).
                            emit();
                    isPushCall = true;
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "messageList jump, error", e);
            }

            // The app-in event type defaults to Scheme and becomes Push only when one of the
            // checks above matched.
            UEPAppInEvent.AppInType appInType = UEPAppInEvent.AppInType.AppInTypeScheme;
            if (isPushCall) {
                appInType = UEPAppInEvent.AppInType.AppInTypePush;
            }
            long current = System.currentTimeMillis();
            new UEPAppInEvent.Builder(current)
                    .bundleId(bundleId)
                    .sessionId(mFullLinkSessionId)
                    .url(uri.toString())
                    .type(appInType).emit();

        }
    }

    final void addVerifyTimeCost(Uri uri, long cost) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{uri, Long.valueOf(cost), Uri.class, long.class, void.class}, this, instantRunRedirect, "61").isSupported) {
            return;
        }
        // A null URI makes toString throw inside the try, so the cost is dropped with an error log
        // instead of crashing.
        try {
            LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "addVerifyTimeCost cost:" + cost);
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("OutLaunch");
            behavor.setSeedID("ext_s_verify_cost");
            behavor.addExtParam("url", uri.toString());
            behavor.addExtParam("cost", String.valueOf(cost));
            LoggerFactory.getBehavorLogger().event(null, behavor);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "addVerifyTimeCost,err", e);
        }
    }

    /**
     * Picks the executor for the convert-end task from the config using_high_thread_runnable,
     * written as TARGET&DEFAULT. Example "RPC&SCHEME_URGENT": after framework init the task runs
     * on the TaskScheduleService RPC executor; before init it runs on SchemeLauncherMgr's urgent
     * executor.
     */
    private void asyncConvertEnd(Runnable runnable, String tag){
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{runnable, tag, Runnable.class, String.class, void.class}, this, instantRunRedirect, "63").isSupported) {
            return;
        }
        String targetThreadType = "";
        String defaultThreadType = "";
        try{
            String threadType = SimpleConfigGetter.INSTANCE.getConfig("using_high_thread_runnable");
            // An empty config uses SchemeLauncherMgr's plain executor right away.
            if (TextUtils.isEmpty(threadType)){
                SchemeLauncherMgr.execute(runnable,tag);
                return;
            }
            // A value without "&", or one that splits into a number of parts other than two (e.g.
            // "A&B&C"), leaves both types empty, which ends up on the plain executor below.
            if (threadType.contains("&")){
                String[] threadTypeStrings = threadType.split("&");
                if (threadTypeStrings != null && threadTypeStrings.length == 2){
                    targetThreadType = threadTypeStrings[0];
                    defaultThreadType = threadTypeStrings[1];
                }else{
                    targetThreadType = "";
                    defaultThreadType = "";
                }
            }

            // The task scheduler is looked up through the micro application context, so it is only
            // used once the framework is initialized.
            if (LauncherApplicationAgent.isInited()){
                if (TextUtils.equals("SCHEME_URGENT",targetThreadType)){
                    SchemeLauncherMgr.executeUrgent(runnable,tag);
                }else{
                    TaskScheduleService executorService = (TaskScheduleService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
                    // When the scheduler service is missing the plain executor is used.
                    if (executorService == null){
                        SchemeLauncherMgr.execute(runnable,tag);
                        return;
                    }

                    if (TextUtils.equals("URGENT_DISPLAY",targetThreadType)){
                        executorService.acquireExecutor(TaskScheduleService.ScheduleType.URGENT_DISPLAY).execute(runnable);
                    }else if (TextUtils.equals("URGENT_HOME_PAGE",targetThreadType)){
                        executorService.acquireExecutor(TaskScheduleService.ScheduleType.URGENT_HOME_PAGE).execute(runnable);
                    }else if (TextUtils.equals("RPC",targetThreadType)){
                        executorService.acquireExecutor(TaskScheduleService.ScheduleType.RPC).execute(runnable);
                    }else if (TextUtils.equals("NORMAL",targetThreadType)){
                        executorService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL).execute(runnable);
                    }else{
                        SchemeLauncherMgr.execute(runnable,tag);
                    }
                }
            }else{
                // Before init only the default part counts, and only "SCHEME_URGENT" changes the
                // executor.
                if (TextUtils.equals("SCHEME_URGENT",defaultThreadType)){
                    SchemeLauncherMgr.executeUrgent(runnable,tag);
                }else{
                    SchemeLauncherMgr.execute(runnable,tag);
                }
            }
        }catch (Throwable throwable){
            LogCatLog.e("FakeSchemeLauncherActivity",throwable);
            SchemeLauncherMgr.execute(runnable,tag);
        }
    }

    private boolean canDoSchemeDirect(Uri uri) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri, this, instantRunRedirect, "66", Uri.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The direct launch needs the stored login state; without login this returns false for
        // every URI.
        if (SchemeUtil.getLoginState(getApplicationContext(), "secuitySharedDataStore", "currentUserLoginState", "false")) {
            // Any one of these cases allows the direct launch: an optimized NFC pay link, an
            // accelerator link, an NFC order, or a cold start in speed model whose URI is not on
            // the direct blacklist and does match the direct list.
            if (isNFCScheme && NFCJudge.getInstance().isSchemeOptimized() && NFCJudge.getInstance().isNFCPay(uri)) {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity","canDoSchemeDirect for nfc");
                return true;
            }
            if (isAcceleratorLink){
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity","canDoSchemeDirect for scheme");
                return true;
            }
            if (mNFCLoadingConfig != null && mNFCLoadingConfig.isNFCOrder()){
                return true;
            }
            if (speedModelColdStartup() && !SchemeUtil.isBlackDirectUrl(this, uri)
                    && SchemeUtil.matchDirectUrl(this, uri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * NFC 相关启动优化（单activity）
     */
    private void checkNFCLink() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "68", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Reads getIntent, so onNewIntent must call setIntent before this method.
        Intent intent = getIntent();

        // Both managers are told that a new scheme starts before any per-scheme flag is set.
        SchemeGestureManager.getInstance().onNewSchemeStart();
        PhantomManager.getInstance().onNewSchemeStart();

        // Resets the per-scheme flags so values from an earlier intent delivered through
        // onNewIntent do not carry over.
        mUsingSingleActivity = false;
        mUsingPreloadPay = false;
        mUsingWhiteList = false;
        mColdStartupFlag = false;


        // Intents that are not NFC links take this branch: the accelerator check, the NFC loading
        // config and the optional loading animation, then an early return.
        if(!NFCJudge.getInstance().isNFCLink(intent)){
            if(intent != null){
                long processStart = StartupParam.getInstance().getApplicationAttachTime();
                // The accelerator decision gets the URI and the process attach time.
                isAcceleratorLink = SchemeAccelerator.getInstance().onSchemeStart(intent.getData(), processStart);
                // The config is created once and reused for later intents; needProcessIntent
                // decides whether it judges the new intent again.
                if(mNFCLoadingConfig == null){
                    mNFCLoadingConfig = new NFCLoadingConfig();
                }
                if(mNFCLoadingConfig.needProcessIntent()){
                    mNFCLoadingConfig.judgeIntent(intent);
                }

                if(mNFCLoadingConfig.isNFCOrder() && mNFCLoadingConfig.isConfigMappingAnim() && mNFCLoadingConfig.useNewLoading()){
                    mNFCLoadingConfig.updateAnimRes();
                }

                // The template pre-render runs only when the config key is "yes", the intent is an
                // NFC order, and the tag id starts with "nt".
                if("yes".equals(SimpleConfigGetter.INSTANCE.getConfig("pre_render_tpl"))
                        && mNFCLoadingConfig.isNFCOrder()
                        && mNFCLoadingConfig.getTagId() != null && mNFCLoadingConfig.getTagId().startsWith("nt")){
                    TplPreloadManager.getInstance().tryPreRendTpl();
                }

                if(mNFCLoadingConfig.useNewLoading()){
                    long startAnimTimestamp = SystemClock.elapsedRealtime();
                    // The loading view comes from a shared holder; it is built whenever the new
                    // loading is used, even when it is not put on screen.
                    ImageView animView = NFCLoadingViewHolder.getInstance().getLoadingView(this, mNFCLoadingConfig.isShareAnim(), null);
                    animView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    boolean directJumpNoAnim = "yes".equals(SimpleConfigGetter.INSTANCE.getConfig("nfc_direct_jump_no_anim"));
                    // With nfc_direct_jump_no_anim set to "yes" the flag keeps its value from an
                    // earlier intent, which is false on a new instance.
                    if(!directJumpNoAnim){
                        mNeedLoadingAnim = mNFCLoadingConfig.isCanDirectJump();
                    }
                    
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "NFCLoadingConfig directJumpNoAnim=" + directJumpNoAnim
                            + ", mNeedLoadingAnim=" + mNeedLoadingAnim);

                    // Only when the animation is shown do the status bar and the window background
                    // turn white and the view become the content view.
                    if(mNeedLoadingAnim){
                        // set status bar
                        AUV2StatusBarUtil.setColor(this, Color.WHITE);
                        
                        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.gravity = Gravity.CENTER;
                        setContentView(animView, layoutParams);
                        
                    } else if(mNFCLoadingConfig.isRegisterLifecycle()){
                        if(mNFCLoadingConfig.needReleaseView()){
                            NFCViewCleaner.getInstance().init();
                        }
                    }

                    // Only a view that implements NFCLoadingView is registered with the config and
                    // started; any other view is just logged.
                    if(animView instanceof NFCLoadingView) {
                        mNFCLoadingImageView = (NFCLoadingView)animView;
                        mNFCLoadingConfig.setLoadingImageView(mNFCLoadingImageView);
                        if(mNeedLoadingAnim){
                            mNFCLoadingImageView.startLoading();
                            mNFCLoadingConfig.setStartAnimTime(System.currentTimeMillis());
                        }
                    } else {
                        LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "nfc loading view should implement NFCLoadingView");
                    }

                    // 动画初始化耗时
                    long startAnimCost = SystemClock.elapsedRealtime() - startAnimTimestamp;
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "start anim cost=" + startAnimCost);

                    // The preparation cost goes into the config only when nfc_add_performance_info
                    // is "yes"; it is always written to the trace log.
                    if("yes".equals(SimpleConfigGetter.INSTANCE.getConfig("nfc_add_performance_info"))){
                        mNFCLoadingConfig.setAnimPrepareCost(startAnimCost);
                    }
                }
            }

            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "checkNFCLink, nfc=" + isNFCScheme
                    + ", accelerator=" + isAcceleratorLink + ", singleActivity=" + mUsingSingleActivity);

            return;
        }
        
        // NFC link branch. The intent is known to be non-null here because isNFCLink returned true
        // for it.
        Uri uri = intent.getData();
        boolean nfcFirstStart = NFCJudge.getInstance().isFirstNFCStartup();
        mLinkToken = NFCJudge.getInstance().getTokenByUri(uri);
        // The first-NFC-startup result also serves as this launch's cold flag; onCreateInner reads
        // it to decide on the lite RPC.
        mColdStartupFlag = nfcFirstStart;
        if(nfcFirstStart){
            PhantomManager.getInstance().startLogControl();
        }

        // Without a token nothing is rewritten and the launch is not treated as NFC.
        if(mLinkToken != null){
            isNFCScheme = true;
            mUsingSingleActivity = NFCJudge.getInstance().isSingleActivity();
            mUsingPreloadPay = NFCJudge.getInstance().isPreloadPay();

            // The token and the cold flag (T/F) are appended to the intent URI so later steps can
            // read them back; addNFCLinkPoint and clearActivityIfNeed parse __nfc_link_token__
            // from mScheme.
            Uri newUri = uri.buildUpon().appendQueryParameter("__nfc_link_token__", mLinkToken).appendQueryParameter("__nfc_cold_start__"
                    , nfcFirstStart ? "T" : "F").build();
            intent.setData(newUri);
            
            HashMap<String, String> nfcExtInfo = new HashMap<String, String>();
            nfcExtInfo.put("nfc_cold_start", nfcFirstStart ? "T" : "F");
            nfcExtInfo.put("skipFramework", NFCJudge.getInstance().isNoFrameworkArouse() ? "T" : "F");
            nfcExtInfo.put("frameworkInit", LauncherApplicationAgent.isInited() == true ? "T" : "F");
            if(nfcFirstStart){
                // The process time is added only when positive, which drops clock jumps that would
                // give zero or negative durations.
                long processDuration = System.currentTimeMillis() - LoggerFactory.getProcessInfo().getProcessStartTime();
                if(processDuration > 0){
                    nfcExtInfo.put("processTime", Long.toString(processDuration));
                }
            }
            // The server time is added only after boot finishes, because it needs the TimeService
            // from the micro application context.
            if(LauncherApplicationWrapper.getInstance().bootFinish()){
                nfcExtInfo.put("__nfc_server_time__", Long.toString(((TimeService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TimeService.class.getName())).getServerTimeMayOffline()));
            }

            NFCJudge.getInstance().onSchemeStart(newUri, mLinkToken, nfcExtInfo);
        }

        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "checkNFCLink, nfc=" + isNFCScheme
                + ", accelerator=" + isAcceleratorLink + ", singleActivity=" + mUsingSingleActivity);
    }

    /**
     * Returns true when the intent's uri is not hierarchical and the hierarchical callback switch is off.
     */
    private boolean checkUriNotHierarchical(){
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult =  PatchProxy.proxy(this, instantRunRedirect, "69", boolean.class);
            if(proxyResult.isSupported){
                return (Boolean) proxyResult.result;
            }
        }

        // An opaque URI such as "mailto:x" is not hierarchical, so this returns true and
        // onSchemeInit finishes the activity, unless ext_jump_uri_hierarchical_callback is "Y".
        if (getIntent() != null) {
            Uri uri =  getIntent().getData();
            
            if (!TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("ext_jump_uri_hierarchical_callback"), "Y")) {
                if (uri != null && !uri.isHierarchical()) {
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "onSchemeInit: uri isHierarchical false");
                    return true;
                }
            }
        }
        return false;
    }

    final void clearActivityIfNeed(final String finishStartActionActivity) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult =  PatchProxy.proxy(finishStartActionActivity, this, instantRunRedirect, "70", String.class, void.class);
            if(proxyResult.isSupported){
                return;
            }
        }

        // The exit is logged first, before any decision, so each launch that reaches this point
        // commits its full-link cluster.
        addExitBehavor(mScheme, finishStartActionActivity);
        if(!"0".equals(getOutofControlSwitchFromSp()) && !TextUtils.isEmpty(mScheme) && ExtSchemeJudge.isNativeLandingPage(mScheme)){
            mIsAllowScheme = 1;
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "outOfControlSwitch in");
        }
        // A missing SP value ("") counts as open; only "0" turns the switch off.
        boolean outOfControlSwitchOpen = !"0".equals(getOutofControlSwitchFromSp());
        boolean isNativeLanding = !TextUtils.isEmpty(mScheme) && ExtSchemeJudge.isNativeLandingPage(mScheme);
        // Link type 3 is the bird-nest case used just below.
        boolean isInBirdNest = ExtSchemeJudge.getInstance().getLinkType() == 3;
        boolean minusSwitchOPen = isHuaweiMinusSchemeSwitchOPen();
        boolean isSchemeInHuaweiReg = isHuaweiMinusScreenScheme(mIntent.getData());

        boolean originHuaweiFlag;
        boolean nativeLandingFlag;
        boolean birdNestFlag;
        boolean isSkipHome = false;

        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isSwitchOpen=" + outOfControlSwitchOpen
                + ",isNativeLanding=" + isNativeLanding + ",minusSwitchOpen=" + minusSwitchOPen
                + ",isSchemeInHuaweiReg=" + isSchemeInHuaweiReg + ",birdNest=" + isInBirdNest);

        if (NFCOrderEventReporter.getInstance().shouldReport() && !TextUtils.isEmpty(mScheme) 
                && mNFCLoadingConfig != null && mNFCLoadingConfig.isNFCOrder()){
            NFCOrderEventReporter.getInstance().addLinkPoint(Uri.parse(mScheme).getQueryParameter("__nfc_link_token__"), "clearActivityIfNeed");
        }

        // Four reasons can clear the old activities: a bird-nest link or a native landing page
        // while the switch is open, a minus-screen regex match while its switch is on, or
        // skip-home.
        birdNestFlag = outOfControlSwitchOpen && isInBirdNest;
        nativeLandingFlag = outOfControlSwitchOpen && isNativeLanding;
        originHuaweiFlag = minusSwitchOPen && isSchemeInHuaweiReg;
        
        // CONFIG_KEY_SKIP_HOME_HOT selects the skip-home rule. "ALL" asks ExtSchemeJudge and then
        // SchemeLauncherMgr. "OUT" asks ExtSchemeJudge only for launches from outside and then
        // SchemeLauncherMgr. Any other value leaves skip-home false.
        String defaultSkipOutValue = SchemeUtil.getDefaultSpConfig(this, "CONFIG_KEY_SKIP_HOME_HOT", "");
        if ("ALL".equals(defaultSkipOutValue)) {
            isSkipHome = ExtSchemeJudge.getInstance().isSkipHome();
            if (!isSkipHome) {
                isSkipHome = SchemeLauncherMgr.isSkipHome(mIntent.getData());
            }      
        } else if ("OUT".equals(defaultSkipOutValue)) {
            if (isFromOutSide() && ExtSchemeJudge.getInstance().isSkipHome()) {
                isSkipHome = true;
            }
            if (!isSkipHome) {
                isSkipHome = SchemeLauncherMgr.isSkipHome(mIntent.getData());
            }

        }

        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "nativeLandingFlag=" + nativeLandingFlag + ",isInBirdNest=" + birdNestFlag + ",originHuaweiflg=" + originHuaweiFlag + ",skipHome=" + isSkipHome);
        // With none of the four reasons the existing activities are kept.
        if (!nativeLandingFlag && !birdNestFlag && !originHuaweiFlag && !isSkipHome) {
            return;
        }

        // The clearing needs the micro application context, so nothing is cleared before the
        // framework is initialized.
        boolean isFrameworkInited = LauncherApplicationAgent.isInited();
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isFrameworkInited=" + isFrameworkInited);
        if(!isFrameworkInited){
            return;
        }

        final boolean login = isLogin();
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "login=" + login);
        // A logged-out user keeps the activity stack unless the URI asks to skip the splash.
        if (!login && !needSkipSplash()) {
            return;
        }

        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch**** <<<<finishAllActivities>>>>");
        MicroApplicationContext microApp = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        // This activity is passed in, and the clear runs before any new activity is started.
        microApp.finishAllActivities(this);
        // Top apps are cleared when exitAppsEnable is on (it is on when the optimization config is
        // empty) or when SchemeLauncherMgr allows it for mUri.
        if (isOptimizationEnable("exitAppsEnable") || SchemeLauncherMgr.supportClearApps(mUri)) {
            microApp.clearTopApps();
        }
        // Marks the tab launcher as destroyed so later checks see that it needs a fresh start.
        SchemeBootLinkManager.getTabLauncherDestroyed().set(true);
    }


    private void closeWelcomeSplash() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult =  PatchProxy.proxy(this, instantRunRedirect, "71", void.class);
            if(proxyResult.isSupported){
                return;
            }
        }

        // Nothing to release when initSplash never built the splasher or failed to.
        if (mWelcomeSplasher != null) {
            try {
                Method destroyMethod = mWelcomeSplasher.getClass().getMethod("destroy");
                destroyMethod.setAccessible(true);
                destroyMethod.invoke(mWelcomeSplasher);
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "closeWelcomeSplash error", e);
            }
        }

    }

    /**
     * uri decode to a readable format
     *
     * @param uri uri
     * @return uri string
     */
    private String decodeUriString(Uri uri) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri, this, instantRunRedirect, "72", Uri.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Decodes up to five times so nested percent-encoding collapses: "%2541" gives "%41" and
        // then "A"; extra rounds on plain text leave it unchanged.
        String tempUri = uri.toString();
        try {
            // uri decode N times
            for (int i = 0; i < 5; i++) {
                tempUri = URLDecoder.decode(tempUri, "UTF-8");
            }
        } catch (Throwable throwable) {
            // If any round fails, for example on "%zz", all decoding is dropped and the raw string
            // is lowercased.
            tempUri = uri.toString().toLowerCase();
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity","decode Error");
        }

        // The result is lowercased, so the regexes checked against it must match lowercase text.
        return tempUri.toLowerCase();
    }

    final String decorateUrl(String scheme) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult =  PatchProxy.proxy(scheme, this, instantRunRedirect, "73", String.class, String.class);
            if(proxyResult.isSupported){
                return (String) proxyResult.result;
            }
        }

        String uri;
        try {
            uri = URLEncoder.encode(scheme, "utf-8");
        } catch (UnsupportedEncodingException e) {
            uri = scheme;
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "decorateUrl-UnsupportedEncodingException:", e);
        }
        String ret = "alipays://platformapi/startapp?appId=20000067&url=" + uri;
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "decorateUrl, result is " + ret);
        return ret;
    }

    private boolean disableNewColdStartup(){
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult =  PatchProxy.proxy(this, instantRunRedirect, "74", boolean.class);
            if(proxyResult.isSupported){
                return (Boolean) proxyResult.result;
            }
        }

        // Only the exact value "Y" turns the new cold-startup check off.
        return TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_disable_new_cold_startup"), "Y");
    }

    private boolean disableSetStatusBar(){
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult =  PatchProxy.proxy(this, instantRunRedirect, "75", boolean.class);
            if(proxyResult.isSupported){
                return (Boolean) proxyResult.result;
            }
        }
        try {
            return TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_disable_status_bar"), "Y");
        } catch (Throwable throwable){
            // If the config read fails, status bar styling is skipped rather than applied.
            return true;
        }
    }

    final void doScheme(boolean finishStartActionActivity){
        if(instantRunRedirect != null){
            PatchProxyResult patchProxyResult = PatchProxy.proxy(Boolean.valueOf(finishStartActionActivity), this, instantRunRedirect, "79", boolean.class, void.class);
            if(patchProxyResult.isSupported){
                return;
            }
        }

        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "doScheme mScheme = " + mScheme + ", mIsExecuteSchemeOptimizationLink is " + mIsExecuteSchemeOptimizationLink);
        System.currentTimeMillis();
        // The watcher gets this activity and mUri before either path starts.
        SchemeLauncherWatcher.getInstance().init(this, mUri);

        // The optimization link skips the direct or normal decision here; the prefetch result
        // picks the target.
        if (mIsExecuteSchemeOptimizationLink) {
            executePrefetchLiteRpc(getApplicationContext(), mUri, finishStartActionActivity);
        }else {
            //add for appback
            if(SchemeLauncherMgr.matchAppBackRpcPlan(mUri)){
                // The app-back RPC plan runs only for URIs that SchemeLauncherMgr matches.
                AppBackManager.getInstance().handleRpcPlan(mUri,outBundleId);
            }
            // The raw scheme is stored as an outer param before the jump so later steps can read
            // it.
            SchemeLaunchHelper.getInstance().putOuterString("sl_scheme_raw", mScheme);
            if(SchemeLauncherMgr.isExecuteIncreaseTask(mUri)){
                // With an increase task, the jump happens only in the callback, after the progress
                // dialog is dismissed (a success first takes the new uri). Until the callback runs,
                // the dialog stays up and no jump occurs.
                DialogHelper dialogHelper = new DialogHelper(this);
                dialogHelper.showProgressDialog("");
                SchemeLauncherMgr.executeIncreaseTask(mUri, new FakeSchemeLauncherActivity$10(this, dialogHelper, finishStartActionActivity));
            } else {
                // Without an increase task the spm is marked with "0" and the jump runs right away
                // on this thread.
                SchemeLauncherMgr.increaseTaskSpm(mUri, null, "0");
                doSchemeJumpUrl(finishStartActionActivity);
            }
        }
    }

    final void doSchemeDirect(Uri uri, boolean isFromExtSchemeInner) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{uri, isFromExtSchemeInner, Uri.class, Boolean.TYPE, Void.TYPE}, this, instantRunRedirect, "80").isSupported) {
            return;
        }

        long start = System.currentTimeMillis();
        // The splash goes up first so something is on screen while verification runs.
        showSplash();
        Bundle bundleForVerify = getCustomVerifyBundle(uri);
        // The custom check type decides whether the launch is verified, verified for report only,
        // or direct.
        String type = SchemeUtil.getCustomCheckType(FakeSchemeLauncherActivity.this, this.outBundleId, uri.toString());
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch*****FakeSchemeLauncherActivity doSchemeDirect type" + type);
        if ("SCHEME_DIRECT_CUSTOM_CHECK".equals(type)) {
            // The new verify is used only for NFC schemes or URIs matching using_sync_verify, and
            // only while custom flows are open; otherwise a check falls through to the older
            // doCustomVerify.
            if (isNFCScheme || isUsingSyncVerify(uri)) {
                if (isCustomFlowsOpen()) {
                    mUsingWhiteList = true;
                    doCustomVerifyNew(uri, isFromExtSchemeInner, bundleForVerify, type, new FakeSchemeLauncherActivity$11(this));

                    return;
                }
            }
            doCustomVerify(uri, isFromExtSchemeInner, bundleForVerify, type, new FakeSchemeLauncherActivity$12(this));
        } else if ("SCHEME_DIRECT_CUSTOM_REPORT".equals(type)) {
            doCustomVerify(uri, isFromExtSchemeInner, bundleForVerify, type, null);
            realDoDirect(uri, isFromExtSchemeInner, bundleForVerify);
        } else { // direct
            realDoDirect(uri, isFromExtSchemeInner, bundleForVerify);
        }
    }

    final void doSchemeInit(String schemeUrl) {
        if (instantRunRedirect != null && PatchProxy.proxy(schemeUrl, this, instantRunRedirect, "81", String.class, Void.TYPE).isSupported) {
            return;
        }
        // mUri is taken from mIntent, which onSchemeInit may already have rewritten.
        Uri data = mIntent.getData();
        mUri = data;

        //预加载离线包
        ExtJumpPreloader.preloadOfflineH5pkg(this, data);
        ExtJumpPreloader.preloadOnlineRes(mIntent, data);
        //预加载外部协议流程
        preloadExtJump(data);

        // Interceptors are registered before the hot-start check and the tracker.
        ExtJumpSchemeInterceptors.register();
        //判断是否是热start
        isHotStart = SchemeUtil.isClientHotStartup();
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isHotstart=" + isHotStart);
        if (isHotStart) {
            ExtJumpPreloader.preloadUc4Step(data);
        }
        // Runs after isHotStart is known, since the tracker param carries it.
        startSchemeTracker(data);

        String oriSchemeStr = null;
        if (data != null) {
            oriSchemeStr = data.toString();
            if (isHotStart) {
                SchemeBootLinkManager.getInstance().isNativeLandingPage(oriSchemeStr);
            }
            mSchemePref = data.getScheme();
        }

        // mScheme is null when the intent has no data.
        mScheme = oriSchemeStr;
        triggerTinyAppPreload(data);
        if (SchemeLauncherMgr.matchPreB2H(data)) {
            String srcAppid = SchemeUtil.getSourceAppId(data);
            // When no source app id is found, the appId query parameter is used; an empty result
            // skips the B2H init.
            if (TextUtils.isEmpty(srcAppid)) {
                srcAppid = data.getQueryParameter("appId");
            }
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "preInit B2H sourceAppid = " + srcAppid + "--uri = " + data);
            if(!TextUtils.isEmpty(srcAppid)){
                B2HInit.INSTANCE.initAsync(getApplicationContext(), srcAppid);
            }
        }

        // Both ids must exist before logSessionId; initClusterId runs between generating the
        // session id and logging it.
        mFullLinkSessionId = FLUtil.generateFltId(data == null ? "defaultUri" : data.toString());
        initClusterId();
        FullLinkSdk.getCommonApi().logSessionId(mFullLinkSessionId,mClusterId,true);

        // schemeUrl holds the control level, not a URL: "" on the rollback path, or the level from
        // security control. Only the TIP level skips the entry log here.
        boolean dialogShow = SchemeSecurityControlUtils.CONTROL_LEVEL_TIP.equals(schemeUrl);
        if (!dialogShow) {
            addEnterBehavior(data, false, schemeUrl);
        }
        GrowthFgBgListenerManaer.getInstance().registGrowthFgBgListener(this, data);

        // When the terms dialog still has to be shown, verification waits for the PermissionGate
        // callback instead of running now.
        boolean isUserAgreed = !CommonbizPrivacyUtil.shouldShowTermsOfServiceDialog(this);
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isUserAgreed=" + isUserAgreed);
        if (isUserAgreed) {
            doVerifyEvent(data);
        } else {
            PermissionGate.getInstance().registerEventCallback(new FakeSchemeLauncherActivity$6(this));
        }
    }

    final void doSchemeJumpUrl(boolean showDialog) {
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(showDialog), this, instantRunRedirect, "82", Boolean.TYPE, Void.TYPE).isSupported) {
            return;
        }
        // The main task is cleaned before either path runs.
        SchemeLauncherTaskUtil.cleanMainTask(getApplicationContext());
        // This local shadows the field and reads the current intent data, which jumpUrl may have
        // replaced with the prefetched target.
        Uri mUri = mIntent.getData();

        // Direct launch when canDoSchemeDirect allows it or the forced speed model matches; the
        // showDialog flag is passed on as isFromExtSchemeInner.
        if (canDoSchemeDirect(mUri)) {
            doSchemeDirect(mUri, showDialog);
        } else if (matchForceSpeedModel(mUri)) {
            doSchemeDirect(mUri, showDialog);
        } else {
            // Normal path: forwards the scheme to the launcher alias, carrying all original extras
            // plus the URI, the trace ids and the external-caller data.
            Intent newIntent = new Intent();
            newIntent.putExtra("sl_tid", SchemeLauncherLogger.getTraceId());
            newIntent.setClassName(this, "com.alipay.mobile.quinox.LauncherActivity.alias");
            newIntent.putExtras(mIntent);
            newIntent.putExtra("launcherSchemeUri", mIntent.getData());
            newIntent.putExtra("isFromSchemeRouter", true);
            String bizCode = isNFCScheme ? "NFCPAY" : "";
            // The gesture skip code is the NFC one only for NFC schemes; for others the empty code
            // is checked.
            if (GestureDataCenter.getInstance().isSkipGestureEnabled(bizCode)) {
                addSkipBrasaNixCodeToActivity(newIntent, bizCode);
            }
            if (showDialog) {
                newIntent.putExtra("schemeDialogShow", true);
            }
            newIntent.putExtra("extSchemeAPInstantStartApp", ExtSchemeJudge.getInstance().getExtSchemeAPInstantStartApp());

            try {
                String fromPackageName = this.outBundleId;
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "fromPackageName=" + fromPackageName);
                // The external-caller flag is cleared first and set again only for a non-empty
                // package other than this one, as in realDoDirect.
                ExtSchemePhaseProcess.getInstance().setOutBundleId(null);
                if (!TextUtils.isEmpty(fromPackageName) && !fromPackageName.equals(getPackageName())) {
                    newIntent.putExtra("sourcePackageName", fromPackageName);
                    ExtSchemePhaseProcess.getInstance().setOutBundleId(this.outBundleId);
                }
                String securityRef = SystemUtil.reflectGetSecurityReferrer(this);
                newIntent.putExtra("sourcePackageNameSecurity", securityRef);


            } catch (Throwable t) {

                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", t);
            }
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch*****FakeSchemeLauncherActivity normal launch..... startActivity。");


            // Copies the original categories, because putExtras copies only the extras.
            Set<String> categorySet = mIntent.getCategories();

            if(categorySet != null) {
                Iterator iter = categorySet.iterator();
                while (iter.hasNext()) {
                    newIntent.addCategory((String) iter.next());
                }
            }

            // setFlags replaces any flags on the new intent, so NEW_TASK is the only flag on it.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.putExtra("scheme_trace_id", mTraceId);
            newIntent.putExtra("fullinkSessionId", mFullLinkSessionId);
            newIntent.putExtra("fullinkClusterId", mClusterId);
            // The exit log and any clearing of old activities happen before the launcher is
            // started.
            clearActivityIfNeed("ext_type_normal");
            SchemeTrackerManager.getInstance().addTrackerNode(mTraceId, "FakeSchemeLauncherActivity", "startLauncher");
            SchemeBootLinkManager.getInstance().setStartLauncherActivityTime(SystemClock.elapsedRealtime());
            startActivity(newIntent);
            if (isOverridePendingTransitionClose()) {
                overridePendingTransition(0, 0);
            }
            checkNFCEndLink();
            // The activity closes two seconds later unless a gesture check or a pending
            // back-to-home blocks the finish.
            finishDelay(2000);
            UEWrapper.onSchemeDone("schemeLaunch");
        }
    }

    final void doStartApp(final String appId, final String bundleName, Bundle bundleParam, Bundle startAppOptions) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{appId, bundleName, bundleParam, startAppOptions, String.class, String.class, Bundle.class, Bundle.class, Void.TYPE}, this, instantRunRedirect, "83").isSupported) {
            return;
        }
        // The gesture flow runs only when the scheme matches sl_gesture_check_scheme, or when the
        // in-order gesture is on and this is an NFC order; otherwise the app starts directly.
        if (!isEnableGestureCheck(mScheme) && (!SchemeGestureManager.getInstance().isEnableInNOrder() || mNFCLoadingConfig == null || !mNFCLoadingConfig.isNFCOrder())) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch**** old doStartApp");
            realDoStartApp(appId, bundleName, bundleParam, startAppOptions);
            return;
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch**** gesture check doStartApp");
        boolean checkResult = true;
        // Before framework init on the no-framework path, a gesture disabled at startup sets
        // checkResult to false, so the app starts without the gesture.
        if (NFCJudge.getInstance().isNoFrameworkArouse() && !LauncherApplicationAgent.isInited()) {
            boolean disable = AuthUtil.isGestureDisableInStartup();
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "checkGestureInfo, disable=" + disable);
            if (disable) {
                checkResult = false;
            } else {
                checkResult = true;
            }
        }

        // A gesture is needed when the gesture data asks for auth or the leave-hint time has run
        // over.
        if (checkResult && (GestureDataCenter.getInstance().isNeedAuthGesture() || GestureDataCenter.getInstance().isOverrangingLeavehintTime())) {

            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch****doStartApp: need to gesture");
            //need auth
            GestureService gestureService = (GestureService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(GestureService.class.getName());
            // Without the gesture service the app starts with no gesture.
            if (gestureService == null) {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch****doStartApp: gestureService is null, ignore gesture");
                realDoStartApp(appId, bundleName, bundleParam, startAppOptions);
            } else {
                String bizCode = isNFCScheme ? "NFCPAY" : "";
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch****doStartApp: isNFCScheme:" + isNFCScheme);
                Bundle bundle = new Bundle();
                bundle.putString("skipBrasaNixCode", bizCode);
                if (GestureDataCenter.getInstance().isSkipGestureEnabled(bizCode)) {
                    addSkipBrasaNixCodeToActivity(getIntent(), bizCode);
                }
                // When the strategy declines the gesture, app 20000006 is finished, the pass flag
                // is set and the app starts.
                boolean result = GestureDataCenter.getInstance().gestureStrategyLaunch(gestureService.isCanPassGesture(), Uri.parse(mScheme), bundle);
                if (!result) {
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch****doStartApp: gestureStrategyLaunch false");
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().finishApp("", "20000006", null);
                    gestureService.setGesturePassFlag();
                    realDoStartApp(appId, bundleName, bundleParam, startAppOptions);
                } else {
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch****doStartApp: gestureStrategyLaunch true");
                    addNFCLinkPoint("launcherStartGesture");
                    // From here until the gesture callback runs, finishDelay does nothing, so the
                    // activity stays alive under the gesture screen.
                    gestureBlockFinish = true;// 手势校验期间不需要finish
                    // bundleParam is the same object the callback captures, so the showGesture
                    // flag put on it below is also seen on the success path.
                    final Bundle finalBundleParam = bundleParam;
                    final Bundle finalStartAppOptions = startAppOptions;
                    DefaultValidateGestureCallback callback = new DefaultValidateGestureCallback() {

                        @Override
                        protected void doSuccess() {
                            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch****startClientGesture success");
                            sendGestureEvent(true, mScheme, mLinkToken);
                            // send success event then launch app for login
                            realDoStartApp(appId, bundleName, finalBundleParam, finalStartAppOptions);

                        }

                        @SuppressWarnings("deprecation")
                        @Override
                        protected void doFailed(int exceedTime) {
                            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch****startClientGesture failure");
                            sendGestureEvent(false, mScheme, mLinkToken);
                            // App 20000006 is finished only after three or more failed attempts;
                            // fewer attempts leave the gesture screen up.
                            if (exceedTime >= 3) {
                                LauncherApplicationAgent.getInstance().getMicroApplicationContext().finishApp("", "20000006", null);
                            }
                        }
                    };
                    // The gesture RPC and the entry event go out before the gesture screen is
                    // requested.
                    SchemeGestureManager.getInstance().sendGestureRPC(mScheme, bizCode);
                    sendGestureEvent(true, mScheme, mLinkToken);
                    String showGestureConfig = SimpleConfigGetter.INSTANCE.getConfig("scheme_login_timeout");
                    // showGesture is set only when scheme_login_timeout starts with "yes", params
                    // exist, and this is an NFC order whose tag id starts with "nt".
                    if (showGestureConfig != null && showGestureConfig.startsWith("yes") && bundleParam != null) {
                        if (mNFCLoadingConfig != null && mNFCLoadingConfig.isNFCOrder() && mNFCLoadingConfig.getTagId() != null && mNFCLoadingConfig.getTagId().startsWith("nt")) {
                            bundleParam.putBoolean("showGesture", true);
                        }
                    }
                    // The manager gets the callback first; the gesture is validated directly only
                    // if the manager does not accept it.
                    if (!SchemeGestureManager.getInstance().registerCallback(gestureService, callback)) {
                        gestureService.validateStartClientGesture(callback);
                    }
                    //update the gestureTime
                    GestureDataCenter.getInstance().setLastUserLeavehint(System.currentTimeMillis());
                }
            }
        } else {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch****doStartApp: no need to gesture");
            realDoStartApp(appId, bundleName, bundleParam, startAppOptions);
        }
    }

    private void doVerifyEvent(final Uri uri) {
        if (instantRunRedirect != null && PatchProxy.proxy(uri, this, instantRunRedirect, "84", Uri.class, Void.TYPE).isSupported) {
            return;
        }
        // elapsedRealtime at the start is handed to the verify callback, so the measured cost
        // covers the whole verification.
        final long startVerifyTimeStamp = SystemClock.elapsedRealtime();
        boolean isIntercept = SchemeUtil.shouldInterceptByDialog(FakeSchemeLauncherActivity.this, uri);
        SchemeLauncher launcher = new SchemeLauncher(FakeSchemeLauncherActivity.this, uri, mScheme, mSchemePref, new FakeSchemeLauncherActivity$8(this, uri, startVerifyTimeStamp));
        launcher.setOutBundleId(outBundleId);
        // A dialog-intercepted launch is logged and shown a confirm dialog with an empty message;
        // others are verified without a dialog.
        if (isIntercept) {
            addInterceptByDialog(uri.toString(), this.outBundleId);
            String msg = "";
            launcher.verifyByDialog(msg);
        } else {
            launcher.verify();
        }
    }

    private void executePrefetchLiteRpc(final Context context, final Uri uri, final boolean isContinue) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{context, uri, isContinue, Context.class, Uri.class, Boolean.TYPE, Void.TYPE}, this, instantRunRedirect, "85").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "executePrefetchLiteRpc: ");
        // The prefetch config is fetched for this URI under "scheme_invoke"; the callback gets the
        // context and the continue flag.
        H5PrefetchUtils.getConfigByUri(uri, new FakeSchemeLauncherActivity$1(this, context, isContinue), "scheme_invoke");
    }

    final void finishDelay(int time) {
        if (instantRunRedirect != null && PatchProxy.proxy(Integer.valueOf(time), this, instantRunRedirect, "87", Integer.TYPE, Void.TYPE).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", " finishDelay, gestureBlockFinish=" + gestureBlockFinish + " needBackToHome:" + needBackToHome);
        // A pending gesture check or back-to-home keeps the activity alive; backToHome clears
        // needBackToHome before it calls this.
        if (gestureBlockFinish || needBackToHome) {
            return; //手势校验未返回前，不能finish调自己
        }

        // The main looper is used so that the finish runs on the UI thread.
        new Handler(mainLooper).postDelayed(new FakeSchemeLauncherActivity$7(this), time);
    }

    private void fixNFCDispatchError() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "88", Void.TYPE).isSupported) {
            // Only a default-preferences value containing "#yes#" turns the dispatch fix on; empty
            // means off.
            String value = PreferenceManager.getDefaultSharedPreferences(LoggerFactory.getLogContext().getApplicationContext()).getString("nfc_fix_dispatch_error_new", "");
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "fixNFCDispatchError config=" + value);
            if (!TextUtils.isEmpty(value) && value.contains("#yes#")) {
                DispatchGuard.fixDispatchError(this, "scheme");
            }
        }
    }

    private boolean fromTaobaoSilence() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, instantRunRedirect, "89", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // An exact string match against one fixed URI; extra or reordered query parameters
                // make it false.
                return TextUtils.equals("alipays://platformapi/startapp?appId=taobao&type=login", uri.toString());
            }
        }
        return false;
    }

    private Bundle getCustomVerifyBundle(Uri uri) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(uri, this, instantRunRedirect, "90", Uri.class, Bundle.class);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
        }
        // Every launch through the custom verify gets these ids plus the flags marking it external
        // and instant; uri must be non-null for __raw_uri.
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

	final HashMap<String, String> getExtParams() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String sourceFrom = "";
		try {
			sourceFrom = mIntent.getStringExtra("schemeSourceFrom");
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "startSchemeTracker, err", e);
		}

		// With an empty mScheme both url and bundleId are ""; otherwise bundleId is outBundleId,
		// which may be null.
		hashMap.put("url", TextUtils.isEmpty(mScheme) ? "" : mScheme);
		hashMap.put("bundleId", TextUtils.isEmpty(mScheme) ? "" : outBundleId);
		hashMap.put("coldStartup", SchemeBootLinkManager.isClientHotStartup() ? "0" : "1");
        hashMap.put("sourceFrom", sourceFrom == null ? "" : sourceFrom);
        hashMap.put("schemeBeginTime", String.valueOf(schemeBeginTime));
        hashMap.put("isUseCache", Boolean.toString(mIsUseCache));
        hashMap.put("autoLoginParamProcessTime", Long.toString(mAutoLoginParamProcessTime));
		LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "getExtParams, hashmap is " + hashMap);
		return hashMap;
	}

	private Field getField(Class<?> classs, String fieldName) throws NoSuchFieldException {
		Field field = null;
		try {
			// getDeclaredField finds only fields of that exact class, so a miss walks up to the
			// superclass; e.g. mCalled, read by onResume, is found on Activity after this class
			// misses.
			field = classs.getDeclaredField(fieldName);
			field.setAccessible(true);
		} catch (NoSuchFieldException e) {
			Class<?> superClass = classs.getSuperclass();
			if (superClass == null) {
				// Past Object there is no superclass, so the search ends with
				// NoSuchFieldException.
				throw new NoSuchFieldException(classs.getName() + "." + fieldName);
			}
			field = getField(superClass, fieldName);
		}
		return field;
	}
	
	private int getLayoutId(String layoutId) {
		// Resources.getIdentifier returns 0 when the layout is not found.
		return getResources().getIdentifier(getPackageName() + ":layout/" + layoutId, null, null);
	}

    /**
     * 是否从sp中获取开启失控自动兜底的开关
     */
    private String getOutofControlSwitchFromSp() {
        SharedPreferences shared = getSharedPreferences("schemeOutofControlSp", Context.MODE_PRIVATE);
        // Empty means the switch is open; only "0" closes it.
        return shared.getString("out_of_safeguard_control_switch", "");
    }

    /** 
     * 从SharedPreferences中获取值
     */
    private String getStringFromSp(String key) {
        SharedPreferences shared = getSharedPreferences("SchemeVerifyReg", Context.MODE_PRIVATE);
        String result = shared.getString(key, "");
        return result;
    }
    
    private String getTopAppId() {
		String appId = "";
		try {
			// "" when the framework is not initialized or no top application exists.
			if (LauncherApplicationAgent.isInited()
					&& LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication() != null)
			{
				appId = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication().getAppId();
			}
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
		}
		return appId;
	}

    private String getTransitionAnimationSwitch() {
        // The SP key is transition_animation_swith as stored.
        String swith = getStringFromSp("transition_animation_swith");
        return swith;
    }

    private boolean hasLaunchedLoginGuide() {
        try {
			ClassLoader classLoader = this.getClassLoader();
            // Loaded by reflection; any failure (class or method missing, null result) is logged
            // and counted as not launched.
            Class<?> clazz = classLoader.loadClass("com.alipay.mobile.quinox.splash.loginguide.LoginGuideHelper");
			Method declaredMethod = clazz.getMethod("launchedLoginGuide");
            declaredMethod.setAccessible(true);
            Object object = declaredMethod.invoke(null);
            return (Boolean)object;
        } catch (Throwable e) {
			LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
		}
        return false;
    }

	/**
	 * 初始化cluster id
	 */
	private void initClusterId() {
		String mSchemeSourceFrom = "";
		try {
			mSchemeSourceFrom = mIntent.getStringExtra("schemeSourceFrom");
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "initClusterId, err", e);
		}

		// Push launches get their own cluster seed, so push and scheme clusters stay apart.
		if ("push".equals(mSchemeSourceFrom)) {
			mClusterId = FLUtil.generateFltId("APClickPushClusterId");
		} else {
			mClusterId = FLUtil.generateFltId("APSchemeHanderClusterId");
		}
	}

	/**
	 * 初始化referrer
	 */
	private void initOutBundleId() {
		try {
			// AppLinks 的referrer
			if (!TextUtils.isEmpty(AppLinksService.sAppLinksReferrer)) {
				long in = AppLinksService.sAppLinksStartTimeMs;
				long cur = SystemClock.elapsedRealtime();
				LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "initOutBundleId, refer=" + AppLinksService.sAppLinksReferrer + ",in=" + in + ",cur=" + cur);
				if ((cur - in) <= TimeUnit.SECONDS.toMillis(3)) {
					LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "initOutBundleId, in 3 seconds");
					outBundleId = AppLinksService.sAppLinksReferrer;
				} else {
					LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "initOutBundleId, out 3 seconds");
					outBundleId = SystemUtil.reflectGetSecurityReferrer(this);
				}
			} else {
				outBundleId = SystemUtil.reflectGetSecurityReferrer(this);
				LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "initOutBundleId, applinkrefer is null, outBundleId="+outBundleId);
			}

			// The result is also stored as the origin bundle id; a failure leaves outBundleId
			// unchanged.
			ExtSchemePhaseProcess.setOriginOutBundleId(outBundleId);
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity","initOutBundleId, error",e);
		}
	}
    
    private void initSplash() {
        // The content view is set first, so the splash layout is on screen even if the reflective
        // splasher fails.
        setContentViewForSplash();
        try {
            ClassLoader classLoader = this.getClassLoader();
            // The splasher is built with this activity and refreshed with 0; any failure leaves
            // mWelcomeSplasher null.
            mSplashClazz = classLoader.loadClass("com.alipay.android.splash.AlipaySplasher");
            Constructor localConstructor = mSplashClazz.getDeclaredConstructor(new Class[]{Activity.class});
            localConstructor.setAccessible(true);
            this.mWelcomeSplasher = localConstructor.newInstance(new Object[]{this});
            Method localMethod = mSplashClazz.getMethod("refreshSplash",new Class[]{int.class});
            localMethod.setAccessible(true);
            localMethod.invoke(mWelcomeSplasher,new Object[]{0});
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "initSplash error", e);
        }
    }

	private Intent intentConvert(){
		Intent intent = getIntent();
		Uri uri = intent.getData();
		// Only intents using the multi-app protocol are rewritten; the intent from getIntent is
		// changed in place and returned.
		if (TextUtils.equals(uri.getScheme(), MultiAppCore.getInstance().getUriProtocol())) {
			LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "intentConvert scheme from " + MultiAppCore.getInstance().getUriProtocol() + " to alipays://");
			String schemeSpecificPart = uri.getEncodedSchemeSpecificPart();
			LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "intentConvert part: " + schemeSpecificPart);

			String replacedUrl = "";
			if (!TextUtils.isEmpty(schemeSpecificPart) && schemeSpecificPart.contains("url=" + MultiAppCore.getInstance().getUriProtocol())) {

				// 替换url参数中的协议
				replacedUrl = schemeSpecificPart.replace("url=" + MultiAppCore.getInstance().getUriProtocol(), "url=alipays");
			}
			LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "intentConvert replace: " + replacedUrl);

			// 组装新的url
			Uri replacedUri = Uri.parse("alipays:" + (!TextUtils.isEmpty(replacedUrl) ? replacedUrl : schemeSpecificPart));
			intent.setData(replacedUri);
		}
		return intent;
	}
	
	private boolean isCurrentApp() {
		boolean result = false;
		try {
			String appId = getTopAppId();
			// A missing appId parameter makes equals throw, which is caught, so the result is
			// false.
			String schemeAppId = mUri.getQueryParameter("appId");
			LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "isCurrentApp topAppId:" + appId + " and schemeAppId:" + schemeAppId);
			result = schemeAppId.equals(appId);
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "isCurrentApp error:", e);
		}
		return result;
	}

    private boolean isCustomFlowsOpen() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
        // The default is "yes", so custom flows stay open unless the preference holds another
        // value.
        String configValue = shared.getString("config_custom_flows_white_list", "yes");
        if ("yes".equals(configValue)) {
            return true;
        } else {
            return false;
        }
    }

	private boolean isEnableGestureCheck(String scheme) {
		if (!TextUtils.isEmpty(scheme)) {
			try {
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(LoggerFactory.getLogContext().getApplicationContext());
				String config = "";
				if (sp != null) {
					config = sp.getString("sl_gesture_check_scheme", "") ;
				}
				LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity","sl_launch****gesture config="+config);
				
				if (!TextUtils.isEmpty(config)) {
					// The config is a JSON array of regexes, and each must match the whole scheme
					// (String.matches); the first match returns true.
					List<String> patterns= JSON.parseArray(config, String.class);
					if (null != patterns && patterns.size() > 0) {
						for (String pattern : patterns) {
							boolean ismatch = scheme.matches(pattern);
							if (ismatch) {
								LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity","sl_launch****gesture match YES. scheme:" + scheme);
								return true;
							}
						}
					}
				}
			} catch (Throwable t) {}
			LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity","sl_launch****gesture match NO. ");
		}
		return false;
	}

    /** 解析参数，是否是需要执行优化链路
     */
    private boolean isExecuteOptimization(Uri dataUri) {
        //入参不为空
        if (dataUri == null) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isExecuteOptimization, uri is null");
            return false;
        }

        // The prefetch info must both match and carry a cloud id; either missing ends the check.
        boolean hitPrefetch = H5PrefetchUtils.getPrefetchInfo(dataUri, "scheme_invoke").matchPrefetch;
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isExecuteOptimization match =  " + hitPrefetch);
        if (!hitPrefetch || TextUtils.isEmpty(H5PrefetchUtils.getPrefetchInfo(dataUri, "scheme_invoke").cloudId)) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isExecuteOptimization config not prefetch ,all end ");
            return false;
        }

        //优化链路开关：true-->开启
        String isExecuteOptimisationLinkflag = SchemeUtil.getCertainValueInSpConfig(getApplicationContext(), "Scheme_Prefetch_Switch", "isExecuteOptimisationLink", "");
        if (!"true".equals(isExecuteOptimisationLinkflag)) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "Scheme_Prefetch_Switch, isExecuteOptimisationLink is " + isExecuteOptimisationLinkflag);
            return false;
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isExecuteOptimization, uri is " + dataUri);
        // The appId is read from the decoded URI, so an encoded target appId still matches.
        Uri uri = SchemeUtil.decodeUri(dataUri);

        //查看TargetAppID是否配置在白名单内？
        String appIdList = SchemeUtil.getCertainValueInSpConfig(getApplicationContext(), "Scheme_Prefetch_Switch", "appIdList", "");
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isExecuteOptimization, appIdList is " + appIdList);
        Boolean matchAppId = false;
        try {
            // The list is comma-separated and compared exactly: "a,b" with target "b" matches, but
            // "a, b" does not because of the space; an empty list leaves matchAppId false.
            if(uri != null && !TextUtils.isEmpty(appIdList)){
                String targetAppId = uri.getQueryParameter("appId");
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isExecuteOptimization, targetAppId is " + targetAppId);
                // A URI without appId returns false right away.
                if(TextUtils.isEmpty(targetAppId)){
                    return false;
                }
                String[] appIdParams =  appIdList.split(",");

                for(String param : appIdParams){
                    if(TextUtils.equals(param, targetAppId)){
                        matchAppId = true;
                        break;
                    }
                }
            }
        } catch (Exception exception) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "isExecuteOptimization-Exception: ", exception);
        }
        if(!matchAppId){
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isExecuteOptimization, matchAppId is false");
            return false;
        }

        //是否已登陆
        boolean loginStatus = SchemeUtil.getLoginState(getApplicationContext(), "secuitySharedDataStore", "currentUserLoginState", "false");
        if(!loginStatus){
            return false;
        } else {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "loginState is true");
        }
        return true;
    }

    /**
     * 判断APP是否从外部进入
     */
    private boolean isFromOutSide() {
        // Counts as from outside only while the app was in background and the stay is unknown (-1)
        // or longer than the threshold: threshold 30_000 ms with stay 45_000 ms gives true, stay
        // 10_000 ms gives false.
        int threshold = SchemeUtil.getBackGroundTimeInterval(this);
        if (isInBackGround) {
            // 后台停留时间未知或超过阈值时，认为是从外部进入
            if (stayBackTime < 0 || stayBackTime > threshold) {
                return true;
            }
        }
        return false;
    }

    private boolean isHuaweiMinusSchemeSwitchOPen() {
        SharedPreferences shared = getSharedPreferences("huaweiMinusSchemeSp", Context.MODE_PRIVATE);
        String scheme = shared.getString("huawei_minus_scheme_switch", "false");
        // Only the exact value "true" turns the switch on.
        if ("true".equals(scheme)) {
            return true;
        }
        return false;
    }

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
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isHuaweiMinusScreenScheme, uri is null");
        } else {
            try {
                SharedPreferences preferences = this.getSharedPreferences("huaweiMinusSchemeSp", MODE_PRIVATE);
                // The stored regex list is comma-separated and each entry is URL-decoded before
                // use, so a pattern that needs a comma can hold it as %2C.
                String huaweiMinusSchemeReg = preferences.getString("huawei_minus_scheme_regex", "");
                if (!TextUtils.isEmpty(huaweiMinusSchemeReg)) {
                    // The URI is decoded up to five times and lowercased before matching.
                    String originScheme = decodeUriString(uri);
                    regMatch = isSchemeMatchReg(originScheme, Arrays.asList(huaweiMinusSchemeReg.split(",")));
                }
            } catch (Throwable throwable) {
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
        // Without a micro application context or an account service the user counts as logged out.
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
            String config = SimpleConfigGetter.INSTANCE.getConfig("scheme_optimization_config");
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", config + " key=" + optimizationKey);
            // An empty config enables every optimization; a present config enables a key only when
            // it is true: {"exitAppsEnable":true} gives true, {} gives false, and an unparsable
            // config falls through to true.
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
        // Transitions are turned off unless the SP value is exactly "open".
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
        // Unless the config is "YES" every start counts as really cold; with it, only starts not
        // coming from a service count.
        boolean configValue = "YES".equals
                (SchemeUtil.getDefaultSpConfig(getApplicationContext(), TAG_CONFIG, ""));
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
        // Repeat interception for testing works only in debuggable builds.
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
                // Each pattern is URL-decoded and must match the whole string; a decode or regex
                // error ends the loop and keeps the result so far.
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
                // using_sync_verify is a single regex that must match the whole URI string.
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

        // Runs on the UI thread: the intent data is replaced with the target and
        // doSchemeJumpUrl(false) runs again, so the prefetched URL goes through the same
        // direct-or-normal decision.
        runOnUiThread(new Runnable() {
            public void run() {
                mIntent.setData(Uri.parse(url));
                doSchemeJumpUrl(false);
                // Only when newAppStart is set is the trace section closed and the transition
                // turned off.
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
        // NEW_TASK with CLEAR_TASK clears the task before the login activity starts; the extras
        // mark the start as from outside, not from the scheme launcher, with no startup screen.
        launcherIntent.setClassName(getPackageName(), "com.eg.android.AlipayGphone.AlipayLogin");
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launcherIntent.putExtra("ALIPAY_SCHEME_LAUNCHER", false);
        launcherIntent.putExtra("ALIPAY_SCHEME_FROM_OUTSIDE", true);
        //标记不显示启动屏
        launcherIntent.putExtra("ignoreShowStartUp", true);
        startActivity(launcherIntent);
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
        // The forced speed model applies only with the stored login state true.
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

        // The mock switch works only in debuggable builds.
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
        // Returns the configured mock result only in debuggable builds and only when it is not
        // empty; otherwise null.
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
        // A null mUri never skips the splash.
        return mUri != null && SchemeBootLinkManager.getInstance().skipSplash(mUri.toString());
    }

    private void onCreateInner() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "131", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Records how long after the application attach the scheme launch began.
        ExtSchemePhaseProcess.setSchemeLaunchTime(SystemClock.elapsedRealtime() - StartupParam.getInstance().getApplicationAttachTime());
        System.currentTimeMillis();
        TraceUtil.asyncTraceBegin("SCHEME_PROCESS", 0);
        TraceUtil.beginSection("FakeSchemeLauncherActivity.onCreate");
        // Portrait is requested through the override below, which swallows platform exceptions.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // outBundleId must be set before onSchemeInit, which logs it and passes it to security
        // control.
        initOutBundleId();

        // This trigger fires only on an NFC cold start, and tryNPayLiteRpc acts only if the
        // configured trigger is "act_create".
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

        // An opaque URI ends the launch at once.
        if (checkUriNotHierarchical()) {
            finish();
            return;
        }
        // The logger's onCreate is skipped when sl_from is "2", which reportSchemeLaunch maps to
        // app links.
        if (!"2".equals(schemeFrom())) {
            SchemeLauncherLogger.getInstance().onCreate( outBundleId);
        }
        //预处理
        if (schemePreHandle()) {
            // Per-scheme state is reset because onNewIntent reuses this instance for a new scheme.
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
                // setIntent after each rewrite keeps getIntent in step with mIntent for steps that
                // read getIntent.
                mIntent = SchemeUtil.parseRealSchemeIfNeed(mIntent.getData(), mIntent);
                setIntent(mIntent);
            }
            //外部scheme路由到原生应用
            if(!"NO".equals(SchemeUtil.getDefaultSpConfig(FakeSchemeLauncherActivity.this, "CFG_SCHEME_ROUTER_NATIVE", ""))){
                mIntent = SchemeUtil.routerToNativeApp(FakeSchemeLauncherActivity.this, mIntent.getData(), mIntent);
                setIntent(mIntent);
            }
            // May replace the intent data with a secured URI built with outBundleId.
            securityFix();

            // ExtSchemeJudge is synced and initialized with the final URI after all rewrites.
            ExtSchemeJudge.getInstance().schemeUriChangeIfNeed(mIntent.getData(), mIntent);//mIntent 可能已被替换，同步给 ExtSchemeJudge
            final Uri schemeUri = mIntent.getData();
            if (schemeUri != null) {
                StartupSafeguard.getInstance().updateStartupParams("schemeInit", schemeUri.toString());
            }
            ExtSchemeJudge.getInstance().init(schemeUri);
            reportSchemeLaunch();
            boolean isRepeatIntercept = isRepeatIntercept();
            // Must run before lastSchemeTime is updated below and before doSchemeInit overwrites
            // mUri, because the check compares with the previous scheme.
            boolean isIntercept = shouldIntercept(schemeUri);
            if (isIntercept || isRepeatIntercept) {
                reportSchemeLaunchError(SchemeLauncherLogger.ErrorCode.REPEAT_LAUNCH);
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "shouldIntercept ");
                // A dropped duplicate is still logged as a re-entry with the DROP level.
                addEnterBehavior(schemeUri, true, SchemeSecurityControlUtils.CONTROL_LEVEL_DROP);
                finish();
                UEWrapper.onSchemeDone("duplicateSchemeLaunch");
            } else {
                // Clears the background mark so the next duplicate check starts fresh.
                SchemeLauncherWatcher.getInstance().getHasBackGround().set(false);
                lastSchemeTime = SystemClock.elapsedRealtime();
                // 回滚开关打开时跳过安全管控
                if ("YES".equals(SchemeUtil.getDefaultSpConfig(FakeSchemeLauncherActivity.this, "CFG_SCHEME_SECURITY_CONTROL_ROLLBACK", ""))) {
                    doSchemeInit("");
                } else {
                    // The control level decides the outcome: DROP finishes, TIP asks first, REDIRECT
                    // swaps the uri; every other level continues with doSchemeInit.
                    SchemeSecurityControlUtils.getInstance().schemeControl(FakeSchemeLauncherActivity.this, outBundleId, schemeUri, new FakeSchemeLauncherActivity$4(this, schemeUri));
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
        // Always posts, even when already on the main thread, so the jump runs after the current
        // message.
        new Handler(mainLooper).post(new FakeSchemeLauncherActivity$9(this));
    }

    //======预拉取接口相关============
    private void preloadExtJump(Uri uri) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri, this, instantRunRedirect, "147", Uri.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Sets the flag that later decides the prefetch path.
        mIsExecuteSchemeOptimizationLink = isExecuteOptimization(uri);
        // In debuggable builds a config switch can force the optimization link on.
        if (mockExecuteOptimizationLink()) {
            mIsExecuteSchemeOptimizationLink = true;
        }
        LoggerFactory.getTraceLogger().warn("FakeSchemeLauncherActivity", "isExecuteSchemeOptimizationLink is " + mIsExecuteSchemeOptimizationLink);
        // The network and auto-login preparation run unless the product is cold starting and this
        // start counts as really cold.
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
        // App 20000006 never goes home. With a non-empty blacklist the top app is also checked
        // against it; an empty top app id is never blacklisted.
        List<String> blackApps = SchemeBootLinkManager.getInstance().getBackToHomeBlackApps();
        boolean isBlack = false;
        if (blackApps != null && !blackApps.isEmpty() && !TextUtils.isEmpty(curAppId)) {
            isBlack = blackApps.contains(curAppId) || "20000006".equals(curAppId);
        } else if (!TextUtils.isEmpty(curAppId)) {
            isBlack = "20000006".equals(curAppId);
        }
        LogCatLog.d("FakeSchemeLauncherActivity", "onRestart: supportBackToHomepage app =" + curAppId + "and isBlack" + isBlack);
        if (needShowHomeOnRestart && !isBlack) {
            //需要时返回首页，可按配置延迟
            try {
                // The delay comes from CFG_SCHEME_BACK_HOME_DELAY, default "10000" ms. 0 goes home
                // now; otherwise the delay applies only while an app is starting. A value that is
                // not a number is caught and no return to home happens.
                String configTime = SchemeUtil.getDefaultSpConfig(
                        FakeSchemeLauncherActivity.this, "CFG_SCHEME_BACK_HOME_DELAY", "10000");
                long defaultTime = Long.parseLong(configTime);
                LogCatLog.d("FakeSchemeLauncherActivity", "onRestart: supportBackToHomepage app =" + curAppId + "and isBlack" + isBlack);
                if (defaultTime == 0) {
                    backToHome();
                } else if (SchemeLauncherWatcher.getInstance().isStartingApp().get()) {
                    delayBackToHome = true;
                    // delayBackToHome marks the queued return; onStop clears the flag, but the
                    // posted runnable is not removed and still runs.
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
            // When home is not needed, the default flag stays set for ten seconds.
            shouldBackHomeDefault = true;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shouldBackHomeDefault = false;
                }
            }, 10 * 1000L);
        }
    }

    @SuppressLint("NewApi")
    private void processPrefetchRpc(Context context, com.alibaba.fastjson.JSONObject reqList, com.alibaba.fastjson.JSONObject localList, com.alibaba.fastjson.JSONObject stringIndex, String resultJson, Map<String, String> idPageMap, boolean isFromFirstBundle) {

        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "processPrefetchRpc->processResult");
        try {
            // Picks the jump target in order: the link of the first button component in
            // benefitPageJson, then actionUrl, then the configured link, then the original scheme;
            // each choice is logged with code 1 to 4.
            JSONObject resultJsonObject = new JSONObject(resultJson);
            String benefitToAlipayUrl = "";
            JSONObject benefitPageJson = resultJsonObject.optJSONObject("benefitPageJson");
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "processPrefetchRpc, benefitPageJson is " + benefitPageJson);
            if (benefitPageJson != null) {
                // 获取所有组件
                JSONArray components = benefitPageJson.optJSONArray("components");
                if (components != null && components.length() > 0) {
                    JSONObject component;
                    // Only the first component of type "button" is used; a button without react
                    // leaves the URL empty, which falls through to actionUrl.
                    for (int i = 0; i < components.length(); i++) {
                        // 选择第一个类型是button的组件
                        component = components.optJSONObject(i);
                        if (component != null && "button".equals(component.optString("type"))) {
                            JSONObject react = component.optJSONObject("react");
                            if (react != null) {
                                benefitToAlipayUrl = react.optString("linkInAlipay");
                            }

                            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "parsePrefetchRpc linkInAlipay is " + benefitToAlipayUrl);
                            break;
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(benefitToAlipayUrl)) {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "processPrefetchRpc, linkInAlipayUrl is " + benefitToAlipayUrl);
                LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-03", "prefetch_jump_url", "1", "linkInAlipayUrl", benefitToAlipayUrl, getExtParams());
                appendPrefetchParam("prefetch_jump_url", "1", "linkInAlipayUrl", benefitToAlipayUrl, getExtParams());
                // The last flag of this method becomes jumpUrl's newAppStart.
                jumpUrl(benefitToAlipayUrl, isFromFirstBundle);
            } else {
                String prefetchRpcScheme = resultJsonObject.optString("actionUrl");
                String schemeLink = SchemeUtil.getCertainValueInSpConfig(context, "Scheme_Prefetch_Switch", "link", "");
                if (!TextUtils.isEmpty(prefetchRpcScheme)) {
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "processPrefetchRpc, actionUrl is " + prefetchRpcScheme);
                    LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-03", "prefetch_jump_url", "2", "actionUrl", prefetchRpcScheme, getExtParams());
                    appendPrefetchParam("prefetch_jump_url", "2", "actionUrl", prefetchRpcScheme, getExtParams());
                    jumpUrl(prefetchRpcScheme, isFromFirstBundle);
                } else if (!TextUtils.isEmpty(schemeLink)) {
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "processPrefetchRpc, link is " + schemeLink);
                    LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-03", "prefetch_jump_url", "3", "link", schemeLink, getExtParams());
                    appendPrefetchParam("prefetch_jump_url", "3", "link", schemeLink, getExtParams());
                    jumpUrl(schemeLink, isFromFirstBundle);
                } else {
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "processPrefetchRpc, all link is null");
                    LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-03", "prefetch_jump_url", "4", "original", mScheme, getExtParams());
                    appendPrefetchParam("prefetch_jump_url", "4", "original", mScheme, getExtParams());
                    // With no target the original scheme is jumped to through the main-thread
                    // post.
                    postSchemeJumpUrl();
                }
            }

            // The cache is saved only when the JSON parsed; on an exception nothing is cached.
            PrefetchRpcUtil.savePrefetchRpc2Cache(reqList, localList, stringIndex, resultJson, idPageMap);
        } catch (JSONException e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "processPrefetchRpc exception, all link is null", e);
            // Malformed JSON is logged with code 5 and the original scheme is used.
            LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-03", "prefetch_jump_url", "5", "exception", mScheme + "," + e.getMessage(), getExtParams());
            appendPrefetchParam("prefetch_jump_url", "5", "exception", mScheme + "," + e.getMessage(), getExtParams());
            postSchemeJumpUrl();
        }
    }

    /**
     * 直接跳转过来的scheme处理
     */
    final void realDoDirect(Uri uri, boolean isFromFirstBundle, Bundle startParams) {
        // Going home after a skip uses one of two strategies: the new one sets
        // needShowHomeOnRestart at once; the old one registers this activity as advice on
        // doStartApp, and onExecutionAfter sets the flag when the started app matches the scheme's
        // appId.
        if (SchemeBootLinkManager.getInstance().supportBackToHomeWhenSkip(uri.toString())) {
            needBackToHome = true;
            if (SchemeLauncherMgr.newBackHomeStrategy()) {
                needShowHomeOnRestart = true;
            } else {
                FrameworkPointCutManager.getInstance().registerPointCutAdvice("void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)", this);
            }
        }

        // mUri and mScheme keep the raw URI; the decoded copy is used only to read ids.
        mUri = uri;
        mScheme = uri.toString();
        uri = SchemeUtil.decodeUri(uri);

        final String launchAppId = uri.getQueryParameter("sourceId");
        String sourceAppId = SchemeUtil.getSourceAppId(uri);
        // The origin app id is the source app id, or the appId parameter when there is none.
        final String originAppId = TextUtils.isEmpty(sourceAppId) ? uri.getQueryParameter("appId") : sourceAppId;

        String sceneId = SchemeUtil.getScene(mUri);
        Bundle params = SchemeUtil.getSchemeParams(mUri, null);

        //App启动非法来源判断
        String originPkgName = null;
        boolean fromExternal = false;
        originPkgName = outBundleId;
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "fromPackageName=" + originPkgName);
        // The external flag is cleared and set again only for an external caller, so a stale value
        // from an earlier launch cannot remain.
        ExtSchemePhaseProcess.getInstance().setOutBundleId(null); // 清空标记位
        //不为空而且是外部调用才进行放行
        if (!TextUtils.isEmpty(originPkgName) && !originPkgName.equals(getPackageName())) {
            fromExternal = true;
            ExtSchemePhaseProcess.getInstance().setOutBundleId(outBundleId); // 外部调用标记位
        }
        // 标记是否由外部启动
        if (params != null) {
            params.putBoolean("startFromExternal", fromExternal);
        }
        // finalParams is a copy, so the keys added below do not change the bundle built from the
        // scheme.
        final Bundle finalParams = new Bundle(params);

        finalParams.putString("ap_framework_sceneId", sceneId);
        finalParams.putString("ap_framework_scheme", uri.toString());
        finalParams.putBoolean("INSTANT_STARTAPP", true);
        // track startApp
        finalParams.putBoolean("recordGestureTime", true);

        // Old activities are cleared before the app starts.
        clearActivityIfNeed("ext_type_direct");

        SpmTools.externSchemaSpm(this, mUri, originPkgName, isFromFirstBundle);

        Captain.bootFinishGo();

        // App拉起：框架未初始化且未关闭异步开关时在后台线程启动
        if (NFCJudge.getInstance().isNoFrameworkArouse() && !LauncherApplicationAgent.isInited()) {
            doStartApp(launchAppId, originAppId, finalParams, startParams);
        } else if (!LauncherApplicationAgent.isInited() && !"NO".equals(SchemeUtil.getDefaultSpConfig(FakeSchemeLauncherActivity.this, "CFG_SCHEME_STARTAPP_THREAD", ""))) {
            SchemeLauncherMgr.execute(new Runnable() {
                @Override
                public void run() {
                    doStartApp(launchAppId, originAppId, finalParams, startParams);
                }
            }, "realDoDirect");
        } else {
            doStartApp(launchAppId, originAppId, finalParams, startParams);
        }
    }

    final void realDoStartApp(final String launchAppId, String originAppId, Bundle finalParams, Bundle startParams) {

        // The current activity is updated unless CFG_SCHEME_UPDATE_ACT_OFF is "YES"; before
        // framework init on the no-framework path the observer does it after init.
        if (!"YES".equals(SchemeUtil.getDefaultSpConfig(FakeSchemeLauncherActivity.this, "CFG_SCHEME_UPDATE_ACT_OFF", ""))) {
            // 更新当前Activity，框架未初始化时等初始化完成后再更新
            if (NFCJudge.getInstance().isNoFrameworkArouse() && !LauncherApplicationAgent.isInited()) {
                String processName = "realDoStartApp";
                LauncherApplicationAgent.addWaitInitObserver(new ApplicationInitObserver(processName, this));
            } else {
                LauncherApplicationAgent.getInstance().getMicroApplicationContext().updateActivity(FakeSchemeLauncherActivity.this);
            }
        }

        /**
         * 添加业务日志参数
         */
        if (finalParams != null && !LoggerUtils.disableAddBizLogParam()) {
            SchemeBizLogParam bizLogParams = new SchemeBizLogParam();
            bizLogParams.setFromScheme(true);
            bizLogParams.setTraceId(SchemeLauncherLogger.getTraceId());
            bizLogParams.setColdStartup(SchemeLauncherLogger.isColdStartup());
            bizLogParams.setShowLoginAndGesture(SchemeLauncherLogger.showLoginAndGesture(SchemeLauncherLogger.getTraceId()));
            try {
                finalParams.putString("bizLogParam", JSON.toJSONString(bizLogParams));
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "doStartApp add addBizLogParams error: " + e.getMessage());
            }
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "doStartApp add addBizLogParams, uri: " + mUri);
        }

        //try nfc fast jump directly.
        if (null != mNFCLoadingConfig && mNFCLoadingConfig.isNFCOrder()) {
            boolean isColdStatup = isColdStartUp();
            // 性能排查耗时
            String addPerformanceInfo = SimpleConfigGetter.INSTANCE.getConfig("nfc_add_performance_info");
            if ("yes".equals(addPerformanceInfo)) {
                mNFCLoadingConfig.reportPerformanceCost(isColdStatup, finalParams);
            }

            //native nfc order fast jump directly.
            if (mNFCLoadingConfig.isCanDirectJump() && mNFCLoadingConfig.tryJumpDirectly(this, finalParams, startParams, isColdStatup)) {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "directly jumped.");
            } else {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "can't jump directly.");
                if (finalParams == null) {
                    finalParams = new Bundle();
                }
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "doStartApp, OptNFCLoading isAcceleratorLink=" + isAcceleratorLink + ", useNewLoading=" + mNFCLoadingConfig.useNewLoading());
                finalParams.putString("OptNFCLoading", mNFCLoadingConfig.useNewLoading() ? "yes" : "no");
                // "yes" when either flag is set; the | binds before the ?: operator.
                finalParams.putString("IsAcceleratorLink", isAcceleratorLink | mNFCLoadingConfig.useNewLoading() ? "yes" : "no");
                //加入nfc扫码启动时间
                String startTimeStr = finalParams.getString("__nfc_start_time__", "");
                mNFCLoadingConfig.alterParams(finalParams, startTimeStr, isColdStatup);

                finalParams.putString("nfc_anim_key", mNFCLoadingConfig.getKey());
                finalParams.putBoolean("nfc_release_view", mNFCLoadingConfig.needReleaseView());

                //for nCard
                String tagId = mNFCLoadingConfig.getTagId();
                boolean isSkipCodePage = false;
                // For an NCard tag the biz scene and skip-code flag are looked up and both ids are
                // added to the params.
                if (!TextUtils.isEmpty(tagId)) {
                    String bizScene = mNFCLoadingConfig.getBizId(tagId);
                    isSkipCodePage = mNFCLoadingConfig.isSkipCode(bizScene);
                    finalParams.putString("NCardTagId", tagId);
                    finalParams.putString("NCardBizId", bizScene);
                }

                if (NFCOrderEventReporter.getInstance().shouldReport()) {
                    String token = finalParams.getString("__nfc_link_token__", "");
                    NFCOrderEventReporter.getInstance().addLinkPoint(token, "jump_normal");
                }

                boolean running = false;
                // A phantom activity is tried only for 10000007 with skip-code on; if it does not
                // run, the app starts through the micro application context.
                if (isSkipCodePage && "10000007".equals(originAppId)) {
                    running = PhantomManager.getInstance().startPhantomActivityNoPay(finalParams, mResumeFlag, originAppId);
                }
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isPhantomRunning for 10000007, result=" + running +
                        ", skipCode=" + isSkipCodePage + ", appId=" + originAppId + ", mResumeFlag=" + mResumeFlag);
                if (!running) {
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().setStartActivityContext(this);
                    addNFCLinkPoint("launcherStartAppStart");
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(launchAppId, originAppId, finalParams, startParams, null);
                    addNFCLinkPoint("launcherStartAppEnd");
                }
            }
        } else {
            // Non-NFC-order path: a convertor may rewrite the target app and params, which then
            // decide whether a phantom activity can show the result first.
            IAppConvertor convertor = null;
            boolean usingConvertor = false;
            try {
                boolean isNfcOrder = null != mNFCLoadingConfig && mNFCLoadingConfig.isNFCOrder();
                // Convertors are skipped for NFC schemes and NFC orders; any convertor error is
                // logged and the launch continues unconverted.
                if (!isNFCScheme && !isNfcOrder) {
                    convertor = AppConvertorManager.getInstance().getConvertor(originAppId);
                }
                if (null != convertor) {
                    long t = SystemClock.elapsedRealtime();
                    usingConvertor = convertor.handleParams(launchAppId, originAppId, finalParams, startParams);
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isPhantomRunning usingConvertor=" + (SystemClock.elapsedRealtime() - t));
                    if (usingConvertor) {
                        originAppId = convertor.getConvertApp();
                        finalParams = convertor.getConvertParams();
                    }
                }
            } catch (Throwable e) {
                LogCatLog.e("FakeSchemeLauncherActivity", e);
            }

            boolean running = false;
            // The first branch covers non-NFC launches except those converted to 20002123, and any
            // launch with null params; only a conversion to 20002149 on the main thread tries the
            // phantom there.
            if ((!isNFCScheme && (!usingConvertor || !"20002123".equals(originAppId))) || finalParams == null) {
                if ("20002149".equals(originAppId) && usingConvertor && finalParams != null && Looper.getMainLooper() == Looper.myLooper()) {
                    finalParams.putString("phantom_cold", mColdStartupFlag ? "T" : "F");
                    running = PhantomManager.getInstance().startPhantomActivityNoPay(finalParams, mResumeFlag, originAppId);
                    finalParams.putString("phantom_result", running ? "T" : "F");
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isPhantomRunning for others result=" + running + ", appId=" + originAppId + ", mResumeFlag=" + mResumeFlag);
                }
            } else {
                // NFC launches, or those converted to 20002123, carry the config flags as T/F; the
                // phantom is tried on the main thread when converted or single-activity, and a
                // conversion is ended asynchronously.
                finalParams.putString("config_single_activity", mUsingSingleActivity ? "T" : "F");
                finalParams.putString("config_preload_pay", mUsingPreloadPay ? "T" : "F");
                finalParams.putString("config_flow_custom", mUsingWhiteList ? "T" : "F");
                finalParams.putString("config_cold_status", mColdStartupFlag ? "T" : "F");
                if ((usingConvertor || mUsingSingleActivity) && Looper.getMainLooper() == Looper.myLooper()) {
                    finalParams.putString("config_try_running", "T");
                    running = PhantomManager.getInstance().startPhantomActivity(finalParams, mResumeFlag, originAppId);
                    if (usingConvertor) {
                        final IAppConvertor fconverter = convertor;
                        final boolean fphanRunning = running;
                        asyncConvertEnd(new FakeSchemeLauncherActivity$17(this, fconverter, fphanRunning), "AppConvertFactory");
                    }
                }
                finalParams.putString("config_running", running ? "T" : "F");
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isPhantomRunning running=" + running + ", appId=" + originAppId + ", mResumeFlag=" + mResumeFlag + ", single=" + mUsingSingleActivity + ", preload=" + mUsingPreloadPay + ", flow=" + mUsingWhiteList);
            }

            // When no phantom is running, a conversion is undone (original app and params) and the
            // app starts normally.
            if (!running) {
                if (usingConvertor) {
                    originAppId = convertor.getOriginalApp();
                    finalParams = convertor.getOriginalParams();
                }
                LauncherApplicationAgent.getInstance().getMicroApplicationContext().setStartActivityContext(FakeSchemeLauncherActivity.this);
                LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(launchAppId, originAppId, finalParams, startParams, null);
            }
        }

        /**
         * 是否需要去除跳转动画
         */
        if (isOverridePendingTransitionClose()) {
            this.overridePendingTransition(0, 0);
        }

        checkNFCEndLink();

        // Both launch paths end with the same delayed finish.
        finishDelay(2000);

        UEWrapper.onSchemeDone("schemeDirect");
    }

    private void reportSchemeLaunch() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "152", void.class).isSupported) {
            Uri uri = getIntent().getData();
            String url = uri == null ? "" : uri.toString();

            // speedModel and skipHome come from the same direct check that doSchemeJumpUrl uses.
            boolean canDoSchemeDirect = canDoSchemeDirect(uri);
            //优先以ExtSchemeJudge来判断
            boolean skipHome;
            if (canDoSchemeDirect) {
                skipHome = true;
            } else {
                // Under the forced speed model the home is skipped unless the tab launcher already
                // launched, in which case ExtSchemeJudge decides.
                if (matchForceSpeedModel(uri)) {
                    if (!SchemeBootLinkManager.getsTabLauncherLaunched().get()) {
                        skipHome = true;
                    } else {
                        skipHome = ExtSchemeJudge.getInstance().isSkipHome();
                    }
                } else {
                    skipHome = SchemeBootLinkManager.getInstance().skipHomePage(url, outBundleId);
                }
            }
            boolean supportBackToHome = SchemeBootLinkManager.getInstance().supportBackToHomeWhenSkip(url);

            SchemeLauncherLogger.getInstance()
                    .appendGlobalParam("url", url)
                    .appendGlobalParam("skipHome", skipHome ? "1" : "0")
                    .appendGlobalParam("backHome", supportBackToHome ? "1" : "0")
                    .appendGlobalParam("speedModel", (!canDoSchemeDirect) ? "0" : "1");
            String schemeFrom = schemeFrom();
            // sl_from "2" is app links, "4" is 3D touch, anything else counts as scheme.
            if ("2".equals(schemeFrom)) {
                SchemeLauncherLogger.getInstance().appendGlobalParam("launchType", SchemeLauncherLogger.SourceChannel.APP_LINKS.getFrom());
            } else if ("4".equals(schemeFrom)) {
                SchemeLauncherLogger.getInstance().appendGlobalParam("launchType", SchemeLauncherLogger.SourceChannel.THREE_D_TOUCH.getFrom());
            } else {
                SchemeLauncherLogger.getInstance().appendGlobalParam("launchType", SchemeLauncherLogger.SourceChannel.SCHEME.getFrom());
            }
            HashMap<String, String> phaseParams = new HashMap<>();
            phaseParams.put("phase", "launch");
            Bundle bundle = new Bundle();
            bundle.putString("sl_tid", SchemeLauncherLogger.getTraceId());
            SchemeLauncherLogger.getInstance().reportSchemeLaunch(phaseParams, bundle);
        }
    }

    final void reportSchemeLaunchError(final SchemeLauncherLogger.ErrorCode errorCode) {
        // The error code provides both the code and the message for the report.
        if (instantRunRedirect == null || !PatchProxy.proxy(errorCode, this, instantRunRedirect, "153", SchemeLauncherLogger.ErrorCode.class, void.class).isSupported) {
            HashMap<String, String> phaseParams = new HashMap<>();
            phaseParams.put("phase", "error");
            phaseParams.put("errorCode", errorCode.getErrorCode());
            phaseParams.put("errorMsg", errorCode.getErrorMsg());
            Bundle bundle = new Bundle();
            bundle.putString("sl_tid", SchemeLauncherLogger.getTraceId());
            SchemeLauncherLogger.getInstance().reportError(phaseParams, bundle);
        }
    }

    public static void reportTaobaoSilence() {
        // Static method, so the patch proxy is called with null in place of this.
        if (instantRunRedirect == null || !PatchProxy.proxy(null, instantRunRedirect, "154", void.class).isSupported) {
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("10529");
            builder.setBizType("aliloginrt");
            builder.setLoggerLevel(2);
            builder.addExtParam("component", "FakeSchemeLauncherActivity");
            builder.build().send();
        }
    }

    private String schemeFrom() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "155", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String str = null;
        // Errors reading the extra are swallowed and give null.
        try {
            if (getIntent() != null) {
                str = getIntent().getStringExtra("sl_from");
            }
        } catch (Throwable th) {
        }
        return str;
    }

    private boolean schemePreHandle() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "156", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            // Outer params and the NFC jump URL are reset for each scheme before the helper looks
            // at the intent.
            SchemeLaunchHelper.getInstance().resetOuterParams(false);
            NfcInnerJumpUtils.getInstance().setJumpUrl(null);
            if (SchemeLaunchHelper.getInstance().canHandle(getIntent())) {
                String scheme = SchemeLaunchHelper.getInstance().handle(FakeSchemeLauncherActivity.this, getIntent(), isColdStartUp());
                LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "schemePreHandle scheme:" + scheme);
                if (NFCOrderEventReporter.getInstance().shouldReport()) {
                    if (!TextUtils.isEmpty(scheme) && null != mNFCLoadingConfig && mNFCLoadingConfig.isNFCOrder()) {
                        NFCOrderEventReporter.getInstance().addLinkStartPoint(scheme, mNFCLoadingConfig.isCanDirectJump());
                    }
                }
                // The default NFC handle flag opens the app's launch activity and finishes; an
                // empty result only finishes. Both return false.
                if (TextUtils.equals(scheme, NFCUtils.FLAG_DEFAULT_NFC_HANDLE)) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    startActivity(launchIntent);
                    finish();
                    return false;
                } else if (TextUtils.isEmpty(scheme)) {
                    finish();
                    return false;
                } else {
                    // Otherwise the helper's scheme replaces the intent data, and later steps read
                    // it from there.
                    getIntent().setData(Uri.parse(scheme));
                    if (NfcCachePreMatchManger.getInstance().isPreMatchEnabled() && null != mNFCLoadingConfig
                            && mNFCLoadingConfig.isNFCOrder()) {
                        mNFCLoadingConfig.asyncPreMatchCacheScheme(scheme);//异步线程调用预匹配缓存
                    }
                    String nfcOrderLoginTimeCount = SimpleConfigGetter.INSTANCE.getConfig("scheme_login_timeout");
                    if (nfcOrderLoginTimeCount != null && nfcOrderLoginTimeCount.startsWith("yes")
                            && null != mNFCLoadingConfig && mNFCLoadingConfig.isNFCOrder()
                            && mNFCLoadingConfig.getTagId() != null
                            && mNFCLoadingConfig.getTagId().startsWith("nt")
                            && getIntent() != null && getIntent().getData() != null) {
                        // For NCard "nt" orders with the timeout config on, the clock time and the
                        // biz id are appended to the URI.
                        Uri newUri = getIntent().getData().buildUpon().
                                appendQueryParameter("__nfc_start_clock_time__", String.valueOf(SystemClock.elapsedRealtime())).
                                appendQueryParameter("NCardBizId", "nt").build();
                        getIntent().setData(newUri);
                    }
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
        }
        return true;
    }

    private void securityFix() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "157", void.class).isSupported) {
            Uri secureSchemeUri = SchemeLauncherMgr.buildSecurityScheme(mIntent.getData(), outBundleId);
            // A null result keeps the current data.
            if (secureSchemeUri != null) {
                mIntent.setData(secureSchemeUri);
            }
        }
    }

    final void sendGestureEvent(boolean isEntry, String nfcUrl, String tagId) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{isEntry, nfcUrl, tagId, boolean.class, String.class, String.class, void.class}, this, instantRunRedirect, "158").isSupported) {
            try {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sendNfcGestureEvent isEntry: " + isEntry);

                AntEvent.Builder event = new AntEvent.Builder();
                // Entry and result use different event ids; callers pass mLinkToken as tagId,
                // which is logged under the link token key.
                event.setEventID(isEntry ? "10101403" : "10101404");
                event.setBizType("schemelaunch");
                event.addExtParam("__nfc_link_url__", nfcUrl);
                event.addExtParam("__nfc_link_token__", tagId);
                event.addExtParam("__nfc_gesture_time__", String.valueOf(System.currentTimeMillis()));
                event.build().send();
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "sendNfcGestureEvent error:" + e.getMessage());
            }
        }
    }

    private void setContentViewForSplash() {
        String layoutName;
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "159", void.class).isSupported) {
            // use_new_welcome_layout set to "yes" picks the new layout; otherwise the manifest
            // meta-data agent.activity.layout is used, and if that is missing no content view is
            // set.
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
    }

    private void setTransparentStatusAndNavigation() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "161", void.class).isSupported) {
            int sdkInt = Build.VERSION.SDK_INT;
            Window window = getWindow();
            // The window draws behind both bars, which are made transparent; the layout flags let
            // content extend under them.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // On API 29 and later the navigation bar contrast scrim is turned off as well.
            if (sdkInt >= 29) { // 小于Android 10系统,仍然使用原有逻辑
                window.setNavigationBarContrastEnforced(false);
            }
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    private boolean shouldIntercept(Uri uri) {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(uri, this, instantRunRedirect, "162", Uri.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            String cofReenterConfig = SchemeUtil.getDefaultSpConfig(this, "COF_SCHEME_REENTER_INTERCEPT", "");
            //配置项为NO 则不拦截
            if ("NO".equals(cofReenterConfig)) {
                return false;
            }
            //从后台返回前台 不拦截
            if (SchemeLauncherWatcher.getInstance().getHasBackGround().get()) {
                return false;
            }
            //重复scheme
            if (uri != null && uri.equals(mUri) && lastSchemeTime > 0
                    && SystemClock.elapsedRealtime() - lastSchemeTime < 3000L) {
                return true;
            }
        } catch (Throwable exp) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "shouldIntercept error:", exp);
            return false;
        }
        return false;
    }

    final void showControlDialog(final Uri uri, final String scheme) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{uri, scheme, Uri.class, String.class, void.class}, this, instantRunRedirect, "163").isSupported) {
            final FakeSchemeLauncherActivity that = this;
            // A confirm continues with doSchemeInit(TIP); a cancel or dismiss finishes. uri must be
            // non-null because toString is called on it here.
            SchemeLauncher launcher = new SchemeLauncher(this, uri, uri.toString(), uri.toString(), new FakeSchemeLauncherActivity$5(this, uri));
            launcher.setOutBundleId(outBundleId);
            launcher.verifyByDialog(scheme);//弹框确认逻辑
        }
    }

    final void showSplash() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "164", void.class).isSupported) {
            // When the URI asks to skip the splash, nothing is shown.
            if (needSkipSplash()) {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "showSplash, skipSplash return ");
            } else {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "showSplash, mIsShowSplash is " + mIsShowSplash);
                if (!mIsShowSplash) {
                    mIsShowSplash = true;
                    // An existing splasher is reused; otherwise initSplash builds it and shows the
                    // splash layout.
                    if (mSplashClazz != null || mWelcomeSplasher != null) {
                        try {
                            final Method method = mSplashClazz.getMethod("showWelcome");
                            method.setAccessible(true);
                            method.invoke(mWelcomeSplasher);
                        } catch (Throwable e) {
                            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "showSplash error", e);
                        }
                    } else {
                        initSplash();
                    }
                }
            }
        }
    }

    private boolean speedModelColdStartup() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "165", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // With the new cold-startup check turned off, this activity's own check is used instead of
        // the logger's.
        if (disableNewColdStartup()) {
            return isColdStartUp();
        }
        return SchemeLauncherLogger.isColdStartup();
    }

    private void startSchemeTracker(Uri uri) {
        if (instantRunRedirect == null || !PatchProxy.proxy(uri, this, instantRunRedirect, "167", Uri.class, void.class).isSupported) {
            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                // The trace id is made from the URI and the current time; bizType defaults to this
                // class name, or the schemeSourceFrom extra when present.
                mTraceId = SchemeTrackerManager.getInstance().generateTraceId(uri.toString(), String.valueOf(System.currentTimeMillis()));
                SchemeTrackerStartParam trackerParam = new SchemeTrackerStartParam();
                trackerParam.url = uri.toString();
                trackerParam.traceId = mTraceId;
                trackerParam.bizType = "FakeSchemeLauncherActivity";
                String schemeSourceFrom = "";
                try {
                    schemeSourceFrom = mIntent.getStringExtra("schemeSourceFrom");
                    if (!TextUtils.isEmpty(schemeSourceFrom)) {
                        trackerParam.bizType = schemeSourceFrom;
                    }
                } catch (Throwable tr) {
                    LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "startSchemeTracker, err", tr);
                }
                trackerParam.nodeType = "entrance";
                trackerParam.appId = SchemeTrackerManager.getAppId(uri);
                trackerParam.isHotStart = isHotStart;
                SchemeTrackerManager.getInstance().startTracker(trackerParam);
            } else {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "uri is null");
            }
        }
    }

    private void triggerTinyAppPreload(final Uri companionUri) {
        if (instantRunRedirect == null || !PatchProxy.proxy(companionUri, this, instantRunRedirect, "168", Uri.class, void.class).isSupported) {
            LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "triggerTinyAppPreload:companionUri = [" + companionUri + "]");
            try {
                // A null URI throws here and is caught below, which leaves mPreloadUCStrategy at
                // "".
                String appId = companionUri.getQueryParameter("appId");
                if (!SchemeUtil.needPreloadInLite(this, appId)) {
                    LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "triggerTinyAppPreload do not needPreloadUc  " + appId);
                    return;
                }
                boolean isFastTinyApp = NebulaJumpUtils.isUriToFastNebulaTinyApp(companionUri);
                List<String> speedWhiteList = ExtSchemeJudge.mWhiteList;
                boolean inExtSchemeSpeedWhiteList = speedWhiteList != null && speedWhiteList.contains(appId);
                // Fast tiny apps, or apps on the speed whitelist, get a pre-run only during cold
                // start.
                if (isFastTinyApp || inExtSchemeSpeedWhiteList) {
                    if (BlackProductSafeGuardUtil.isColdStarting()) {
                        LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "triggerTinyAppPreload: trigger PreRunManager for " + appId);
                        SchemeLauncherMgr.execute(new FakeSchemeLauncherActivity$18(this, isFastTinyApp, appId), "fast_tinyapp_preload");
                    }
                }
                Runnable preloadUCRunnable = new FakeSchemeLauncherActivity$19(this, isFastTinyApp, inExtSchemeSpeedWhiteList);
                // For those apps the UC service is also told the jump came from outside, with the
                // URI.
                if (isFastTinyApp || inExtSchemeSpeedWhiteList) {
                    //预加载UC
                    UcService.sOriginJumpFromExternal = true;
                    UcService.sOriginJumpScheme = companionUri;
                }
                // Sync preload waits up to the configured time, async does not; both mark that
                // boot finish must be triggered.
                if (SchemeBootLinkManager.getInstance().isNeedSyncPreloadUc(companionUri)) {
                    LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "setup sync preload uc");
                    Captain.with(new Configuration.Builder("NEBULA")
                            .setEmergencyLevel(0)
                            .setPriority(1000)
                            .needSync(true)
                            .setOverTimeMillis(SchemeBootLinkManager.getInstance().getSyncPreloadUCTimeMills())
                            .build()).beginWith(preloadUCRunnable).enqueue();
                    Captain.needTriggerBootFinish(true);
                    mPreloadUCStrategy = "sync";
                } else if (SchemeBootLinkManager.getInstance().isNeedPreloadUc(companionUri)) {
                    LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "setup async preload uc");
                    Captain.with(new Configuration.Builder("NEBULA")
                            .setEmergencyLevel(0)
                            .setPriority(1000)
                            .build()).beginWith(preloadUCRunnable).enqueue();
                    Captain.needTriggerBootFinish(true);
                    mPreloadUCStrategy = "async";
                } else {
                    mPreloadUCStrategy = "no";
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
            }
        }
    }

    public void appendPrefetchParam(String seedId, String opearationType, String boothNo, String res, HashMap<String, String> prefetchRpcParams) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{seedId, opearationType, boothNo, res, prefetchRpcParams,
                String.class, String.class, String.class, String.class, HashMap.class, void.class}, this, changeQuickRedirect, "62").isSupported) {
            return;
        }
        // Nothing is recorded until onSchemeInit has created the buffer.
        if (mPrefetchRpcParams == null) {
            return;
        }
        // One record per call, ended with "|":
        // "seedId=prefetch_rpc,timeStamp=<now>,p1=Y,p2=success,p3=120" followed by ",key=value"
        // for each extra entry.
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
        mPrefetchRpcParams.append("|");
    }
    @Override
    public void attachBaseContext(Context newBase) {
        if (changeQuickRedirect != null && PatchProxy.proxy(newBase, this, changeQuickRedirect, "64", Context.class, void.class).isSupported) {
            return;
        }
        super.attachBaseContext(newBase);
        // The lite RPC may fire here, at attach, on the first NFC startup; tryNPayLiteRpc checks
        // that the configured trigger is "act_attach".
        if (NFCJudge.getInstance().isFirstNFCStartup()) {
            tryNPayLiteRpc("act_attach");
        }
        // Sampled before this activity's lifecycle changes the state, so it shows how the app was
        // before this launch.
        isInBackGround = FgBgMonitor.getInstance(newBase).isInBackground();
        stayBackTime = FgBgMonitor.getInstance(newBase).getStayInBgTime();
        StartupSafeguard sg = StartupSafeguard.getInstance();
        // Marks startup as pending and crashing until later steps update the safeguard.
        sg.setStartupPending(true);
        sg.setStartupCrash(true);
        sg.updateStartupParams("SchemeStart", null);
    }

    private void tryNPayLiteRpc(String triggerEvent) {
        if (changeQuickRedirect != null && PatchProxy.proxy(triggerEvent, this, changeQuickRedirect, "169", String.class, void.class).isSupported) {
            return;
        }
        try {
            // Runs only when RPC preload is on and triggerEvent equals the configured trigger,
            // "act_attach" by default; with "act_create" configured, only onCreateInner's call
            // gets through.
            if (!NFCJudge.getInstance().isPreloadRpc()) {
                return;
            }
            String triggerEventFromCfg = SimpleConfigGetter.INSTANCE.getConfig("NFC_PAY_lite_rpc_trigger_100766");
            LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "tryNPayLiteRpc, get cfg=" + triggerEventFromCfg);
            if (!TextUtils.equals(triggerEvent, TextUtils.isEmpty(triggerEventFromCfg) ? "act_attach" : triggerEventFromCfg)) {
                return;
            }
            // The confirm is sent through a static method found by reflection; any failure is
            // logged.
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
        // Records the launch source only if no source was recorded yet, so the first launch wins.
        if (StartupParam.getInstance().getLaunchSourceClass() == null
            && StartupParam.getInstance().getLaunchSourceUri() == null) {
            StartupParam.getInstance().setLaunchSourceClass(getClass().getName());
            if (getIntent() != null && getIntent().getData() != null) {
                StartupParam.getInstance().setLaunchSourceUri(getIntent().getData().toString());
            }
        }
        // Ends the trace section begun in onCreateInner.
        TraceUtil.endSection();
    }

    public void backToHome() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "65", void.class).isSupported) {
            return;
        }
        try {
            launchTabLauncher();
            // The flags are cleared before finishDelay, which would otherwise skip the finish
            // because needBackToHome is set.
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
        // The phantom manager may consume the touch; otherwise normal dispatch runs.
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
        // The verification runs on SchemeLauncherMgr's executor, so this returns before it
        // completes.
        SchemeLauncherMgr.execute(new FakeSchemeLauncherActivity$13(this, type, uri, callback, canBackForward, extInfo), "doCustomVerify");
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

        // Outer params describe the verify: no other page back, background launch, the intent
        // action (or "" with no intent) and the real source bundle.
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

        // The activity is registered now, or after framework init on the no-framework path.
        if (NFCJudge.getInstance().isNoFrameworkArouse() && !LauncherApplicationAgent.isInited()) {
            LauncherApplicationAgent.addWaitInitObserver(new ApplicationInitObserver("doCustomVerifyNew", FakeSchemeLauncherActivity.this));
        } else {
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().updateActivity(FakeSchemeLauncherActivity.this);
        }
        // The report flag is true only for the report type; from doSchemeDirect the type is always
        // the custom check, so it is false there.
        final OuterSchemeProcessInteractor outerDirectLaunchProcessor = new OuterSchemeProcessInteractor(outBundleId, uri, true, callback,
                new FakeSchemeLauncherActivity$14(this, type, uri, canBackForward), properties, "SCHEME_DIRECT_CUSTOM_REPORT".equals(type));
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
        super.finish();
        // The advice registered in realDoDirect is removed once the activity finishes.
        FrameworkPointCutManager.getInstance().unRegisterPointCutAdvice(this);
        overridePendingTransition(0,0);
        // Logs the call stack at warn level to show who finished the activity.
        Exception e = new Exception();
        LoggerFactory.getTraceLogger().warn("FakeSchemeLauncherActivity", "FakeSchemeLauncherActivity finish just print callstack ", e);
    }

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

            // Cold whenever the framework is not initialized.
            if (!LauncherApplicationAgent.isInited()) {
                return true;
            }
            // 存在Activity，不处理
            MicroApplicationContext microAppContext = AlipayApplication.getInstance().getMicroApplicationContext();
            Activity tp = microAppContext.getTopActivity().get();
            String topActivityClass = (tp == null) ? "" : tp.getClass().getName();
            // Warm when any activity is active and the top one is not one of the launcher or login
            // classes; errors fall through to cold.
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
        // Off the main thread the splash is shown through runOnUiThread.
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
        // The phantom manager is told after the platform has handled back.
        PhantomManager.getInstance().onBackPressed();
    }

    @Override
    public void onCallBefore(String methodSig, Object o, Object[] objects) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{methodSig, o, objects,
                String.class, Object.class, Object[].class, void.class}, this, changeQuickRedirect, "128").isSupported) {
            return;
        }
        // Only the doStartApp pointcut counts, and only when home must be shown on restart, in
        // which case the watcher is marked as starting an app.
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

        // Exceptions from the platform call are swallowed.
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
            // The decor view is created before the window flags are changed; any failure finishes
            // the activity.
            getWindow().getDecorView();
            if (!disableSetStatusBar()) {
                setTransparentStatusAndNavigation();
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", e);
            finish();
            return;
        }
        // Reset for a fresh create; onNewIntent sets fromNewIntent to true.
        fromNewIntent = false;
        gestureBlockFinish = false;

        // The fixed silence-login URI is reported and closed without further handling.
        if (fromTaobaoSilence()) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "from taobao silence finish.");
            reportTaobaoSilence();
            finish();
            return;
        }
        // A repeated NFC scheme is closed at once.
        if (NFCMultiBlocker.getInstance().isSameScheme(getIntent())) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "NFCMultiBlocker.onCreate multi call, skip");
            finish();
            return;
        }
        PhantomManager.getInstance().onActivityCreate(this);

        fixNFCDispatchError();
        // Must run before onCreateInner, which reads the NFC flags it sets.
        checkNFCLink();
        // A fresh create handles the scheme; a recreate restores the three saved values and goes
        // straight to the back-home logic without running the scheme again.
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
            // Menu panel errors count as no menu.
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
        // The splash is released before the platform destroy.
        closeWelcomeSplash();
        super.onDestroy();
        //只在需要loading 动画的情况下才需要销毁loading View
        if (mNFCLoadingConfig != null && mNFCLoadingImageView != null && mNeedLoadingAnim && mNFCLoadingConfig.needReleaseView()) {
            mNFCLoadingImageView.destroy(this);
        }
        // The phantom manager is told only when this activity is its current task.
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
                // The second argument of doStartApp is the app id, compared with the scheme's
                // appId; a match lets SchemeBootLinkManager deinit and sets the return to home on
                // restart.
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
        
        // A repeated NFC intent is ignored and the current scheme goes on.
        if (NFCMultiBlocker.getInstance().isSameScheme(intent)) {
        	LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "NFCMultiBlocker.onNewIntent multi call, skip");
        	return;
        }

        // setIntent comes before checkNFCLink and onSchemeInit, since both read getIntent.
        setIntent(intent);
        checkNFCLink();
        fromNewIntent = true;
        gestureBlockFinish = false;
        onSchemeInit();
    }

    @Override
    public void onPause() {
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(this, instantRunRedirect, "138", void.class).isSupported) {
                return;
            }
        }
        super.onPause();
        // Cleared on pause so the phantom start calls know the activity is not in front.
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
        // The phantom manager gets the permission result after the platform does.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
        // Each restart runs the back-home logic again.
        processBackToHomeLogic();
    }

    @Override
    public void onResume() {
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(this, instantRunRedirect, "141", void.class).isSupported) {
                return;
            }
        }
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
        // The phantom manager is told even when super.onResume failed.
        PhantomManager.getInstance().onActivityResume();

        mResumeFlag = true;


    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(outState, this, instantRunRedirect, "142", Bundle.class, void.class).isSupported) {
                return;
            }
        }
        // The three values saved here are the ones onCreate restores on a recreate; errors are
        // swallowed.
        super.onSaveInstanceState(outState);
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
        // Leaving the screen cancels both back-home flags.
        shouldBackHomeDefault = false;
        delayBackToHome = false;
        if (PhantomManager.getInstance().isCurrentTask(this)) {
            PhantomManager.getInstance().onActivityStop();
        }
        // The activity closes 300 ms after stopping unless a gesture check or back-to-home blocks
        // it.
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

        final long start = SystemClock.elapsedRealtime();
        try {
            // Without requestData the RPC is skipped, logged as N, and the original scheme is
            // jumped to.
            if (requestParamsConfig == null || requestParamsConfig.getJSONArray("requestData") == null) {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "params is null");

                LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-02", "prefetch_rpc", "N",
                        "params is null", String.valueOf(SystemClock.elapsedRealtime() - start), getExtParams());
                appendPrefetchParam("prefetch_rpc", "N", "params is null", String.valueOf(SystemClock.elapsedRealtime() - start), getExtParams());
                postSchemeJumpUrl();
                return;
            }
            // The lite RPC service is built on the given context, and its invoke context receives
            // the login params.
            final AuthService authService = (AuthService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
            final MpaasRpcServiceImpl literpcservice = new LiteMpaasRpcServiceImpl(context);
            final SimpleRpcService simpleRpcService = literpcservice.getRpcProxy(SimpleRpcService.class);
            final RpcInvokeContext rpcInvokeContext = literpcservice.getRpcInvokeContext(simpleRpcService);
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "prefetchLiteRpc, get cookie costTime is " + (SystemClock.elapsedRealtime() - start));

            long autoProcessTime = SystemClock.elapsedRealtime();
            if (authService != null) {
                // Login params are added only when the auth service exists; the time spent is
                // stored in mAutoLoginParamProcessTime.
                authService.addLoginParamToRpcExt("alipay.antmember.biz.rpc.invite.h5.confirmInvite", true, rpcInvokeContext);
            }

            mAutoLoginParamProcessTime = SystemClock.elapsedRealtime() - autoProcessTime;

            mIsUseCache = SchemeUtil.getDefaultSpConfig(context, "SCHEME_PREFETCH_AUTOLOGIN_USE_CACHE", false);

            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "prefetchLiteRpc, addLoginParamToRpcExt costTime " + (SystemClock.elapsedRealtime() - autoProcessTime));

            String result = "";
            try {
                // An RPC failure gives "", which is then replaced by the debug mock result when
                // one is configured.
                result = simpleRpcService.executeRPC("alipay.antmember.biz.rpc.invite.h5.confirmInvite", requestParamsConfig.getJSONArray("requestData").toJSONString(), null);
            } catch (Throwable e) {
                result = "";
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "simpleRpcService.executeRPC error");
            }
            if (TextUtils.isEmpty(result)) {
                result = mockSimpleRcpResult();
            }
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "prefetchLiteRpc, costTime is " + (SystemClock.elapsedRealtime() - start) + ", rpc result: " + result);
            if (!TextUtils.isEmpty(result)) {
                LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-02", "prefetch_rpc", "Y", "success", String.valueOf(SystemClock.elapsedRealtime() - start), getExtParams());
                appendPrefetchParam("prefetch_rpc", "Y", "success", String.valueOf(SystemClock.elapsedRealtime() - start), getExtParams());
                // Response headers go into the cache record; without an invoke context an empty
                // map is used.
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
        try {
            // Exceptions from the platform call are swallowed, so the portrait request in
            // onCreateInner cannot end startup.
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

        // The Activity.startActivity(Intent) overload calls this one, so each start from this
        // activity goes through these checks.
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
        // Returns null unless a patch takes over.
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
        // Returns null unless a patch takes over.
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


    /**
     * Registered through addWaitInitObserver when the activity must be known to the framework but
     * init has not finished; a weak reference lets a waiting observer not keep the activity alive.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
    public static class ApplicationInitObserver implements Observer {
        public static ChangeQuickRedirect instantRunRedirect;
        AtomicBoolean notified;
        String from;
        WeakReference<Activity> activityRefer;

        public ApplicationInitObserver(String from, Activity schemeLauncherActivity) {
            if (instantRunRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{from, schemeLauncherActivity});
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
            notified = new AtomicBoolean(false);
            this.from = from;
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
            // Anything other than a Boolean counts as destroyed and is ignored; notified makes the
            // update run only once.
            Boolean isDestroyed = (arg instanceof Boolean) ? (Boolean) arg : true;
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
