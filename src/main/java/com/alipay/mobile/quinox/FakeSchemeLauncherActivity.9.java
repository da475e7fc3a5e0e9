package com.alipay.mobile.quinox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import com.alipay.android.scheme.launch.SchemeLauncherLogger;
import com.alipay.android.scheme.launch.SchemeLauncherMgr;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.common.logging.util.NFCOrderEventReporter;
import com.alipay.mobile.commonbiz.api.nebula.NebulaJumpUtils;
import com.alipay.mobile.flowcustoms.launcher.SchemeLauncher;
import com.alipay.mobile.flowcustoms.startapp.BlackProductSafeGuardUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.bootLink.SchemeBootLinkManager;
import com.alipay.mobile.framework.captain.Captain;
import com.alipay.mobile.framework.captain.Configuration;
import com.alipay.mobile.framework.service.common.SchemeTrackerManager;
import com.alipay.mobile.framework.service.common.SchemeTrackerStartParam;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;
import com.alipay.mobile.framework.service.common.impl.helper.NFCUtils;
import com.alipay.mobile.framework.service.common.impl.helper.SchemeLaunchHelper;
import com.alipay.mobile.framework.service.common.impl.helper.nfc.NfcInnerJumpUtils;
import com.alipay.mobile.h5container.service.UcService;
import com.alipay.mobile.quinox.startup.StartupParam;
import com.alipay.mobile.quinox.utils.MetaDataUtil;
import com.alipay.mobile.scan.cache.NfcCachePreMatchManger;
import com.alipay.mobile.util.SchemeLauncherWatcher;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity extends Activity implements Advice {
    public static ChangeQuickRedirect instantRunRedirect;
    /**外部转发过来的bundleId*/
    String outBundleId;

    Intent mIntent;
    Uri mUri;
    /**
     * 预加载 UC 的策略。 no、sync、async
     */
    private String mPreloadUCStrategy = "";
    private Class<?> mSplashClazz;
    private Object mWelcomeSplasher;

    /** 标记已显示了splash界面*/
    private boolean mIsShowSplash = false;
    private boolean isHotStart;
    /**
     * A value of -1 means no scheme time has been recorded yet.
     */
    private long lastSchemeTime = -1;
    String mTraceId;

    NFCLoadingConfig mNFCLoadingConfig;

    private void reportSchemeLaunch() {
        // When a redirect is installed and reports the call as supported, the body below is
        // skipped; methods with a return value return the redirect's result instead. The other
        // methods follow the same pattern.
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "152", void.class).isSupported) {
            Uri uri = getIntent().getData();
            // A missing URI is reported as an empty url, not null.
            String url = uri == null ? "" : uri.toString();

            boolean canDoSchemeDirect = canDoSchemeDirect(uri);
            //优先以ExtSchemeJudge来判断
            boolean skipHome;
            // A direct scheme always skips home. Otherwise, a forced speed model skips home until
            // the tab launcher has launched, after which ExtSchemeJudge decides. Any other URI is
            // left to SchemeBootLinkManager.
            if (canDoSchemeDirect) {
                skipHome = true;
            } else {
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
            // "2" means app links and "4" means 3D touch. Any other value, including a missing
            // extra, is logged as a plain scheme launch.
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
            // Launch and error reports carry the same sl_tid, so both can be tied to one trace.
            bundle.putString("sl_tid", SchemeLauncherLogger.getTraceId());
            SchemeLauncherLogger.getInstance().reportSchemeLaunch(phaseParams, bundle);
        }
    }

    final void reportSchemeLaunchError(final SchemeLauncherLogger.ErrorCode errorCode) {
        // errorCode must be non-null, since its code and message are read here.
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
        if (instantRunRedirect == null || !PatchProxy.proxy(null, instantRunRedirect, "154", void.class).isSupported) {
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("10529");
            builder.setBizType("aliloginrt");
            builder.setLoggerLevel(2);
            builder.addExtParam("component", "FakeSchemeLauncherActivity");
            builder.build().send();
        }
    }

    /**
     * Returns null when there is no intent, no sl_from extra, or reading the extra throws.
     */
    private String schemeFrom() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "155", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String str = null;
        try {
            if (getIntent() != null) {
                str = getIntent().getStringExtra("sl_from");
            }
        } catch (Throwable th) {
        }
        return str;
    }

    /**
     * Returns false only after this activity has already been finished, either by relaunching the
     * app's main entry or because no scheme was resolved. It returns true when the helper cannot
     * handle the intent and also when an exception is caught, so callers keep going.
     */
    private boolean schemePreHandle() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "156", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            // Clears the outer parameters and the NFC jump URL left over from an earlier launch
            // before the new intent is judged.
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
                if (TextUtils.equals(scheme, NFCUtils.FLAG_DEFAULT_NFC_HANDLE)) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    startActivity(launchIntent);
                    finish();
                    return false;
                } else if (TextUtils.isEmpty(scheme)) {
                    finish();
                    return false;
                } else {
                    // Replaces the intent data with the resolved scheme so that every later step
                    // reads the resolved URI, not the incoming one.
                    getIntent().setData(Uri.parse(scheme));
                    if (NfcCachePreMatchManger.getInstance().isPreMatchEnabled() && null != mNFCLoadingConfig
                            && mNFCLoadingConfig.isNFCOrder()) {
                        mNFCLoadingConfig.asyncPreMatchCacheScheme(scheme);//异步线程调用预匹配缓存
                    }
                    String nfcOrderLoginTimeCount = SimpleConfigGetter.INSTANCE.getConfig("scheme_login_timeout");
                    // The start-clock and card markers are appended only when the config value
                    // starts with "yes", the order is an NFC order and the tag id starts with
                    // "nt". elapsedRealtime is counted from boot, so wall-clock changes do not
                    // affect it.
                    if (nfcOrderLoginTimeCount != null && nfcOrderLoginTimeCount.startsWith("yes")
                            && null != mNFCLoadingConfig && mNFCLoadingConfig.isNFCOrder()
                            && mNFCLoadingConfig.getTagId() != null
                            && mNFCLoadingConfig.getTagId().startsWith("nt")
                            && getIntent() != null && getIntent().getData() != null) {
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
            // The intent data is replaced only when a secure URI is built; otherwise the original
            // data stays. mIntent must already be set.
            Uri secureSchemeUri = SchemeLauncherMgr.buildSecurityScheme(mIntent.getData(), outBundleId);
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
                // One event id marks entry and the other marks exit. A failure to send is only
                // logged at debug level.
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
            // The stored config value "yes" selects the new layout. Otherwise the layout name
            // comes from manifest meta-data, and no content view is set when that name is empty.
            // StartupParam records which layout was chosen.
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
            // Status and navigation bar colors only take effect with this flag set and the
            // translucent flags cleared. The layout flags let content draw behind both bars.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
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
            // The checks run in a fixed order: the config switch first, then the return from
            // background, then the repeat test. Any throwable means the scheme is not intercepted.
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
            // Both continue and finish lead to cancelling the splash and launching, so either
            // dialog outcome moves the launch forward. uri must be non-null because toString is
            // called on it here.
            SchemeLauncher launcher = new SchemeLauncher(this, uri, uri.toString(), uri.toString(), new SchemeLauncherCallback() {
                /**
                 * 校验成功在此回调
                 */
                public void callBack(boolean isCallBack) {
                    onContinue();
                }

                public void onContinue() {
                    that.cancelSplashAndLaunchActivity();
                }

                public void onFinish() {
                    that.cancelSplashAndLaunchActivity();
                }
            });
            launcher.setOutBundleId(outBundleId);
            launcher.verifyByDialog(scheme);//弹框确认逻辑
        }
    }

    final void showSplash() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "164", void.class).isSupported) {
            if (needSkipSplash()) {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "showSplash, skipSplash return ");
            } else {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "showSplash, mIsShowSplash is " + mIsShowSplash);
                if (!mIsShowSplash) {
                    // The flag is set before the reflective call, so the splash is attempted at
                    // most once even if invoking showWelcome throws. Errors are logged, not
                    // rethrown.
                    mIsShowSplash = true;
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
        // When the new cold-startup detection is disabled, this falls back to the activity's own
        // isColdStartUp check.
        if (disableNewColdStartup()) {
            return isColdStartUp();
        }
        return SchemeLauncherLogger.isColdStartup();
    }

    private void startSchemeTracker(Uri uri) {
        if (instantRunRedirect == null || !PatchProxy.proxy(uri, this, instantRunRedirect, "167", Uri.class, void.class).isSupported) {
            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                // A fresh trace id is generated on every call from the URL and the current time. A
                // null or empty URI starts no tracker.
                mTraceId = SchemeTrackerManager.getInstance().generateTraceId(uri.toString(), String.valueOf(System.currentTimeMillis()));
                SchemeTrackerStartParam trackerParam = new SchemeTrackerStartParam();
                trackerParam.url = uri.toString();
                trackerParam.traceId = mTraceId;
                trackerParam.bizType = "FakeSchemeLauncherActivity";
                String schemeSourceFrom = "";
                try {
                    schemeSourceFrom = mIntent.getStringExtra("schemeSourceFrom");
                    if (!TextUtils.isEmpty(schemeSourceFrom)) {
                        // bizType keeps the class name unless a non-empty schemeSourceFrom extra
                        // overrides it. A failure while reading the extra keeps that default.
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
                // appId may be null when the query has no appId parameter. The preload gate below
                // receives that value as it is.
                String appId = companionUri.getQueryParameter("appId");
                if (!SchemeUtil.needPreloadInLite(this, appId)) {
                    LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "triggerTinyAppPreload do not needPreloadUc  " + appId);
                    return;
                }
                boolean isFastTinyApp = NebulaJumpUtils.isUriToFastNebulaTinyApp(companionUri);
                List<String> speedWhiteList = ExtSchemeJudge.mWhiteList;
                boolean inExtSchemeSpeedWhiteList = speedWhiteList != null && speedWhiteList.contains(appId);
                if (isFastTinyApp || inExtSchemeSpeedWhiteList) {
                    // The tiny-app pre-run is posted to a background executor and only while a
                    // cold start is in progress.
                    if (BlackProductSafeGuardUtil.isColdStarting()) {
                        LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "triggerTinyAppPreload: trigger PreRunManager for " + appId);
                        SchemeLauncherMgr.execute(new Runnable() {
                            @Override
                            public void run() {
                                PreRunManager.getInstance().triggerTinyAppPreload(isFastTinyApp, appId, outBundleId);
                            }
                        }, "fast_tinyapp_preload");
                    }
                }
                Runnable preloadUCRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (SchemeBootLinkManager.getInstance().isOpenConnectionInLite()) {
                            LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity",
                                "connect to nebula");
                            //通知nebula发起建联
                            LocalBroadcastManager.getInstance(
                                FakeSchemeLauncherActivity.this).sendBroadcast(
                                    new Intent(NebulaService.INTENT_ACTION_CONNECT_NEBULA));
                        } else {
                            Bundle preloadUCParam = new Bundle();
                            preloadUCParam.putString("startParam",
                                SchemeLauncherCommon.BOOT_PARAM_SCHEME_LAUNCHER);
                            // Delayed preloading applies only when the app is in the speed
                            // whitelist but is not a fast tiny app.
                            preloadUCParam.putBoolean("preloadUCDelayed", !isFastTinyApp && inExtSchemeSpeedWhiteList);
                            preloadUC(UCPreloadType.BOOT_TYPE, preloadUCParam);
                        }
                    }
                };
                if (isFastTinyApp || inExtSchemeSpeedWhiteList) {
                    //预加载UC
                    UcService.sOriginJumpFromExternal = true;
                    UcService.sOriginJumpScheme = companionUri;
                }
                // The sync check wins over the async one. The sync task waits at most the
                // manager's configured timeout. mPreloadUCStrategy records which path was taken,
                // and it keeps its previous value if an exception is thrown first.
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

}
