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

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz", BundleName = "android-phone-wallet-mpaas_schemelauncherbiz")
public class FakeSchemeLauncherActivity extends Activity implements Advice{
	
    /**
     * Equals ALIAS_LAUNCH_ACTIVITY_ORI with ".alias" appended; the two names must be changed
     * together.
     */
    private static final String ALIAS_LAUNCH_ACTIVITY = "com.alipay.mobile.quinox.LauncherActivity.alias";

    private static final String FORCE_ADD_LOGIN_PARAMS = "isForceAddLoginParamToRpcExt";
    private static final String FORCE_ADD_LOGIN_PARAMS_FLAT = "true";
    /**
     * Public so other classes can use the same RPC name and config keys instead of their own
     * copies.
     */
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

    String mFullLinkSessionId;
    String mTraceId;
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

    /**
     * The three prefetch ids share one prefix and differ only in their last two digits, one id per
     * stage: preprocess, RPC and jump URL.
     */
    private static final String PREFETCH_PREPROCESS_UCID = "ext_scheme_prefetch_20211124-01";
    private static final String PREFETCH_RPC_UCID = "ext_scheme_prefetch_20211124-02";
    private static final String PREFETCH_JUMP_URL_UCID = "ext_scheme_prefetch_20211124-03";

    private boolean isHotStart;

    Intent mIntent;
    Uri mUri;

    String mScheme;

    String outBundleId;
    private boolean fromNewIntent = false;
    Looper mainLooper = Looper.getMainLooper();
    /**
     * Built on the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    Handler mainHandler = new Handler(mainLooper);

    private Object mWelcomeSplasher;
    private int mIsAllowScheme = 0;
    private StringBuilder mPrefetchRpcParams;
    /**
     * Only mPreloadUCStrategy gets the empty-string default; mSchemePref starts null, so code
     * reading it must allow for null.
     */
    private String mSchemePref, mPreloadUCStrategy = "";
    /**
     * Atomic so the prefetch-finished flag can be set and read from different threads without a
     * lock, with changes visible across them.
     */
    AtomicBoolean mHasPrefetchFinished = new AtomicBoolean(false);
    boolean needBackToHome = false;
    boolean needShowHomeOnRestart = false;
    private boolean mIsShowSplash = false;
    private Class<?> mSplashClazz;
    /**
     * Starts at -1, which no clock reading takes, so an unset begin time can be told apart from a
     * recorded one.
     */
    private long schemeBeginTime = -1;
    private boolean mIsUseCache = false;
    private long mAutoLoginParamProcessTime = 0;

    /**
     * Starts true, so the activity counts as backgrounded until something marks it otherwise.
     */
    private boolean isInBackGround = true;
    /**
     * Uses the same -1 convention for "not yet recorded" as schemeBeginTime.
     */
    private long stayBackTime = -1;
    boolean delayBackToHome = false;
    boolean shouldBackHomeDefault = false;
    /**
     * Also -1 until a scheme time is recorded.
     */
    private long lastSchemeTime = -1;

    private NFCLoadingView mNFCLoadingImageView;
    private boolean isNFCScheme = false;
    private boolean isAcceleratorLink = false;
    String mLinkToken = null;

    private String mEnableNFCLinkConfig;
    private boolean mIsExecuteSchemeOptimizationLink;
    boolean gestureBlockFinish = false;
    NFCLoadingConfig mNFCLoadingConfig;

    private boolean mResumeFlag = false;

    private boolean mUsingSingleActivity = false;
    private boolean mUsingPreloadPay = false;
    private boolean mUsingWhiteList = false;
    private boolean mColdStartupFlag = false;
    private boolean mIsInitLinkConfig = false;
    private boolean mNeedLoadingAnim = false;
    
    
}
