package com.alipay.mobile.quinox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.alipay.android.scheme.launch.SchemeLauncherMgr;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.v2.utils.AUV2StatusBarUtil;
import com.alipay.mobile.appback.impl.AppBackManager;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.common.logging.util.NFCJudge;
import com.alipay.mobile.common.logging.util.NFCOrderEventReporter;
import com.alipay.mobile.common.logging.util.SchemeAccelerator;
import com.alipay.mobile.common.share.widget.NFCLoadingView;
import com.alipay.mobile.common.share.widget.NFCLoadingViewHolder;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.DialogHelper;
import com.alipay.mobile.framework.bootLink.SchemeBootLinkManager;
import com.alipay.mobile.framework.service.common.TimeService;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;
import com.alipay.mobile.framework.service.common.impl.helper.SchemeLaunchHelper;
import com.alipay.mobile.nfc.NFCViewCleaner;
import com.alipay.mobile.nfc.scheme.preload.TplPreloadManager;
import com.alipay.mobile.quinox.application.LauncherApplicationWrapper;
import com.alipay.mobile.quinox.startup.StartupParam;
import com.alipay.mobile.util.SchemeLauncherWatcher;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity extends Activity implements Advice{
    
    public static ChangeQuickRedirect instantRunRedirect;

    private int mIsAllowScheme = 0;

    Intent mIntent;

    // nfc
    private boolean isNFCScheme = false;

    // accelerator
    private boolean isAcceleratorLink = false;

    String mLinkToken = null;

    private boolean mIsExecuteSchemeOptimizationLink;
    
    private boolean mColdStartupFlag = false;
    private boolean mUsingWhiteList = false;

    private boolean mUsingSingleActivity = false;
    private boolean mUsingPreloadPay = false;

    private Object mWelcomeSplasher;

    String mScheme;

    Uri mUri;

    NFCLoadingConfig mNFCLoadingConfig;
    private NFCLoadingView mNFCLoadingImageView;
    private boolean mNeedLoadingAnim;
    
    String outBundleId;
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
        Intent intent = getIntent();

        SchemeGestureManager.getInstance().onNewSchemeStart();
        PhantomManager.getInstance().onNewSchemeStart();

        // These flags are reset on every call so a reused activity does not keep values from the
        // previous scheme. isNFCScheme and isAcceleratorLink are not reset here.
        mUsingSingleActivity = false;
        mUsingPreloadPay = false;
        mUsingWhiteList = false;
        mColdStartupFlag = false;


        // A non-NFC intent gets only accelerator and loading-view setup and returns early. The
        // token and single-activity handling below run only for NFC links.
        if(!NFCJudge.getInstance().isNFCLink(intent)){
            if(intent != null){
                long processStart = StartupParam.getInstance().getApplicationAttachTime();
                isAcceleratorLink = SchemeAccelerator.getInstance().onSchemeStart(intent.getData(), processStart);
                if(mNFCLoadingConfig == null){
                    mNFCLoadingConfig = new NFCLoadingConfig();
                }
                if(mNFCLoadingConfig.needProcessIntent()){
                    mNFCLoadingConfig.judgeIntent(intent);
                }

                if(mNFCLoadingConfig.isNFCOrder() && mNFCLoadingConfig.isConfigMappingAnim() && mNFCLoadingConfig.useNewLoading()){
                    mNFCLoadingConfig.updateAnimRes();
                }

                if("yes".equals(SimpleConfigGetter.INSTANCE.getConfig("pre_render_tpl"))
                        && mNFCLoadingConfig.isNFCOrder()
                        && mNFCLoadingConfig.getTagId() != null && mNFCLoadingConfig.getTagId().startsWith("nt")){
                    TplPreloadManager.getInstance().tryPreRendTpl();
                }

                if(mNFCLoadingConfig.useNewLoading()){
                    long startAnimTimestamp = SystemClock.elapsedRealtime();
                    ImageView animView = NFCLoadingViewHolder.getInstance().getLoadingView(this, mNFCLoadingConfig.isShareAnim(), null);
                    animView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    // mNeedLoadingAnim is assigned only when this switch is not "yes". Otherwise
                    // it keeps its earlier value, which is false on a fresh instance.
                    boolean directJumpNoAnim = "yes".equals(SimpleConfigGetter.INSTANCE.getConfig("nfc_direct_jump_no_anim"));
                    if(!directJumpNoAnim){
                        mNeedLoadingAnim = mNFCLoadingConfig.isCanDirectJump();
                    }
                    
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "NFCLoadingConfig directJumpNoAnim=" + directJumpNoAnim
                            + ", mNeedLoadingAnim=" + mNeedLoadingAnim);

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

                    // Only an NFCLoadingView is registered with the config and animated. Any other
                    // view type is only logged, and the config gets no view reference.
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

                    if("yes".equals(SimpleConfigGetter.INSTANCE.getConfig("nfc_add_performance_info"))){
                        mNFCLoadingConfig.setAnimPrepareCost(startAnimCost);
                    }
                }
            }

            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "checkNFCLink, nfc=" + isNFCScheme
                    + ", accelerator=" + isAcceleratorLink + ", singleActivity=" + mUsingSingleActivity);

            return;
        }
        
        Uri uri = intent.getData();
        boolean nfcFirstStart = NFCJudge.getInstance().isFirstNFCStartup();
        mLinkToken = NFCJudge.getInstance().getTokenByUri(uri);
        mColdStartupFlag = nfcFirstStart;
        if(nfcFirstStart){
            PhantomManager.getInstance().startLogControl();
        }

        if(mLinkToken != null){
            isNFCScheme = true;
            mUsingSingleActivity = NFCJudge.getInstance().isSingleActivity();
            mUsingPreloadPay = NFCJudge.getInstance().isPreloadPay();

            // Appends the link token and a cold-start flag of "T" or "F" as query parameters, e.g.
            // "...?a=1" becomes "...?a=1&__nfc_link_token__=<token>&__nfc_cold_start__=T". The
            // rewritten URI is set back on the intent so later reads of getIntent().getData() see
            // both parameters.
            Uri newUri = uri.buildUpon().appendQueryParameter("__nfc_link_token__", mLinkToken).appendQueryParameter("__nfc_cold_start__"
                    , nfcFirstStart ? "T" : "F").build();
            intent.setData(newUri);
            
            HashMap<String, String> nfcExtInfo = new HashMap<String, String>();
            nfcExtInfo.put("nfc_cold_start", nfcFirstStart ? "T" : "F");
            nfcExtInfo.put("skipFramework", NFCJudge.getInstance().isNoFrameworkArouse() ? "T" : "F");
            nfcExtInfo.put("frameworkInit", LauncherApplicationAgent.isInited() == true ? "T" : "F");
            if(nfcFirstStart){
                long processDuration = System.currentTimeMillis() - LoggerFactory.getProcessInfo().getProcessStartTime();
                // Only a positive duration is recorded. A wall clock set behind the process start
                // time would give zero or a negative value.
                if(processDuration > 0){
                    nfcExtInfo.put("processTime", Long.toString(processDuration));
                }
            }
            // The server time is read only after boot has finished, because the TimeService lookup
            // goes through the micro application context.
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

        // Returns false when there is no intent or no data. It returns true only for an opaque URI
        // such as "mailto:x" while the callback switch is not exactly "Y". Opaque URIs do not
        // support query-parameter lookups.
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

        addExitBehavor(mScheme, finishStartActionActivity);
        // The switch counts as open unless its value is exactly "0", which includes a missing
        // value.
        if(!"0".equals(getOutofControlSwitchFromSp()) && !TextUtils.isEmpty(mScheme) && ExtSchemeJudge.isNativeLandingPage(mScheme)){
            mIsAllowScheme = 1;
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "outOfControlSwitch in");
        }
        boolean outOfControlSwitchOpen = !"0".equals(getOutofControlSwitchFromSp());
        boolean isNativeLanding = !TextUtils.isEmpty(mScheme) && ExtSchemeJudge.isNativeLandingPage(mScheme);
        boolean isInBirdNest = ExtSchemeJudge.getInstance().getLinkType() == 3;
        boolean minusSwitchOPen = isHuaweiMinusSchemeSwitchOPen();
        // mIntent must be set before this method runs, since its data is read without a null
        // check.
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

        birdNestFlag = outOfControlSwitchOpen && isInBirdNest;
        nativeLandingFlag = outOfControlSwitchOpen && isNativeLanding;
        originHuaweiFlag = minusSwitchOPen && isSchemeInHuaweiReg;
        
        String defaultSkipOutValue = SchemeUtil.getDefaultSpConfig(this, "CONFIG_KEY_SKIP_HOME_HOT", "");
        // With "ALL", skip-home from ExtSchemeJudge applies to any source. With "OUT", it applies
        // only to outside launches. The SchemeLauncherMgr check runs in both modes. Any other
        // value leaves isSkipHome false.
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
        // Activities are cleared only when at least one flag is set, the framework is initialised,
        // and the user is logged in or the splash is skipped.
        if (!nativeLandingFlag && !birdNestFlag && !originHuaweiFlag && !isSkipHome) {
            return;
        }

        boolean isFrameworkInited = LauncherApplicationAgent.isInited();
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isFrameworkInited=" + isFrameworkInited);
        if(!isFrameworkInited){
            return;
        }

        final boolean login = isLogin();
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "login=" + login);
        if (!login && !needSkipSplash()) {
            return;
        }

        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch**** <<<<finishAllActivities>>>>");
        MicroApplicationContext microApp = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        microApp.finishAllActivities(this);
        if (isOptimizationEnable("exitAppsEnable") || SchemeLauncherMgr.supportClearApps(mUri)) {
            microApp.clearTopApps();
        }
        // Records that the tab launcher has been torn down by this clearing.
        SchemeBootLinkManager.getTabLauncherDestroyed().set(true);
    }


    private void closeWelcomeSplash() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult =  PatchProxy.proxy(this, instantRunRedirect, "71", void.class);
            if(proxyResult.isSupported){
                return;
            }
        }

        if (mWelcomeSplasher != null) {
            try {
                // destroy is looked up as a public no-arg method by reflection. Any failure is
                // logged and swallowed, so launching continues.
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
        String tempUri = uri.toString();
        try {
            // uri decode N times
            for (int i = 0; i < 5; i++) {
                tempUri = URLDecoder.decode(tempUri, "UTF-8");
            }
        } catch (Throwable throwable) {
            // A malformed escape makes URLDecoder throw. In that case the raw string is used
            // undecoded, but it is still lowercased.
            tempUri = uri.toString().toLowerCase();
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity","decode Error");
        }

        // Both paths return lowercase, so callers can match without regard to case.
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
            // If encoding fails, the scheme is appended unencoded.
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
        // The watcher is initialised before either branch, so both paths report against the same
        // URI.
        SchemeLauncherWatcher.getInstance().init(this, mUri);

        if (mIsExecuteSchemeOptimizationLink) {
            executePrefetchLiteRpc(getApplicationContext(), mUri, finishStartActionActivity);
        }else {
            //add for appback
            if(SchemeLauncherMgr.matchAppBackRpcPlan(mUri)){
                AppBackManager.getInstance().handleRpcPlan(mUri,outBundleId);
            }
            SchemeLaunchHelper.getInstance().putOuterString("sl_scheme_raw", mScheme);
            if(SchemeLauncherMgr.isExecuteIncreaseTask(mUri)){
                // With an increase task, the jump happens only in onFinish, after the progress
                // dialog is dismissed. Until the callback runs, the dialog stays up and no jump
                // occurs.
                DialogHelper dialogHelper = new DialogHelper(this);
                dialogHelper.showProgressDialog("");
                SchemeLauncherMgr.executeIncreaseTask(mUri, new INCCallback() {
                    @Override
                    public void onFinish() {
                        dialogHelper.dismissProgressDialog();
                        SchemeLauncherWatcher.getInstance().flagLead(mUri);
                        SchemeLauncherWatcher.getInstance().flagEnd(FakeSchemeLauncherActivity.this, mUri,
                                SchemeLauncherWatcher.FLAG_ACTIVITY_LAUNCH, "增长任务回调结束");
                        doSchemeJumpUrl(finishStartActionActivity);
                    }
                });
            } else {
                // Without an increase task, the task metric is recorded with "0" and the jump
                // happens immediately.
                SchemeLauncherMgr.increaseTaskSpm(mUri, null, "0");
                doSchemeJumpUrl(finishStartActionActivity);
            }
        }
    }
}
