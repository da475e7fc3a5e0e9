package com.alipay.mobile.quinox;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import com.alipay.android.phone.fulllinktracker.api.FullLinkSdk;
import com.alipay.android.phone.fulllinktracker.api.util.FLUtil;
import com.alipay.android.phone.nfc.core.DispatchGuard;
import com.alipay.android.phone.xriver.bundlex.B2HInit;
import com.alipay.android.scheme.launch.SchemeLauncherLogger;
import com.alipay.android.scheme.launch.SchemeLauncherMgr;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.common.logging.util.NFCJudge;
import com.alipay.mobile.commonbiz.listener.growth.GrowthFgBgListenerManaer;
import com.alipay.mobile.commonbiz.scheme.ExtJumpSchemeInterceptors;
import com.alipay.mobile.flowcustoms.launcher.SchemeLauncher;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.bootLink.SchemeBootLinkManager;
import com.alipay.mobile.framework.service.common.ExtSchemePhaseProcess;
import com.alipay.mobile.framework.service.common.SchemeTrackerManager;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;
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

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity extends Activity implements Advice {

    public static ChangeQuickRedirect instantRunRedirect;
    Looper mainLooper = Looper.getMainLooper();
    Intent mIntent;
    Uri mUri;
    boolean needBackToHome = false;
    NFCLoadingConfig mNFCLoadingConfig;
    private boolean isNFCScheme = false;
    private boolean isHotStart;
    /**
     * 外部传入的outBundleId
     */
    String outBundleId;
    String mScheme;
    private String mSchemePref;

    String mLinkToken = null;
    String mTraceId;
    String mFullLinkSessionId;
    String mClusterId;

    boolean gestureBlockFinish = false;
    private boolean mUsingWhiteList = false;

    final void doSchemeDirect(Uri uri, boolean isFromExtSchemeInner) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{uri, isFromExtSchemeInner, Uri.class, Boolean.TYPE, Void.TYPE}, this, instantRunRedirect, "80").isSupported) {
            return;
        }

        long start = System.currentTimeMillis();
        showSplash();
        // The bundle is built before the type is known, because both the check and the launch use
        // it.
        Bundle bundleForVerify = getCustomVerifyBundle(uri);
        String type = SchemeUtil.getCustomCheckType(FakeSchemeLauncherActivity.this, this.outBundleId, uri.toString());
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch*****FakeSchemeLauncherActivity doSchemeDirect type" + type);
        // For a custom check, the new flow runs only for an NFC or sync-verify link while custom
        // flows are open. All other cases use doCustomVerify.
        if ("SCHEME_DIRECT_CUSTOM_CHECK".equals(type)) {
            if (isNFCScheme || isUsingSyncVerify(uri)) {
                if (isCustomFlowsOpen()) {
                    mUsingWhiteList = true;
                    doCustomVerifyNew(uri, isFromExtSchemeInner, bundleForVerify, type, new SchemeProcessCallback() {
                        @Override
                        public void onTaskDone(boolean isContinue) {
                            if (isContinue) {

                                // On continue, mUri is launched with an empty bundle and false,
                                // not the uri, bundle and flag passed to this method.
                                realDoDirect(mUri, false, new Bundle());
                                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch*****FakeSchemeLauncherActivity doCustomVerifyNew realDoDirect ok");

                            } else {
                                //用户点了取消,我们认为用户意愿,不再打开跳转页面,关闭目前的activity
                                doFinish();
                            }

                            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch*****FakeSchemeLauncherActivity doCustomVerifyNew onFlowDone: " + isContinue);
                        }

                        @Override
                        public void onTaskFail(Bundle data) {
                            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch*****FakeSchemeLauncherActivity doCustomVerifyNew FlowFail: ");
                        }
                    });

                    return;
                }
            }
            doCustomVerify(uri, isFromExtSchemeInner, bundleForVerify, type, new SchemeProcessCallback() {
                @Override
                public void onTaskDone(boolean isContinue) {
                    if (isContinue) {

                        realDoDirect(mUri, false, new Bundle());
                        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch*****FakeSchemeLauncherActivity doCustomVerify realDoDirect ok");
                    }
                }

                @Override
                public void onTaskFail(Bundle data) {
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch*****FakeSchemeLauncherActivity doCustomVerify FlowFail: " + data);
                }

            });
        } else if ("SCHEME_DIRECT_CUSTOM_REPORT".equals(type)) {
            // A report-only check is given no callback, and the launch goes ahead right away
            // whatever it finds.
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
        Uri data = mIntent.getData();
        mUri = data;

        //预加载离线包
        ExtJumpPreloader.preloadOfflineH5pkg(this, data);
        ExtJumpPreloader.preloadOnlineRes(mIntent, data);
        //预加载外部协议流程
        preloadExtJump(data);

        ExtJumpSchemeInterceptors.register();
        //判断是否是热start
        isHotStart = SchemeUtil.isClientHotStartup();
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isHotstart=" + isHotStart);
        if (isHotStart) {
            ExtJumpPreloader.preloadUc4Step(data);
        }
        startSchemeTracker(data);

        String oriSchemeStr = null;
        if (data != null) {
            oriSchemeStr = data.toString();
            if (isHotStart) {
                SchemeBootLinkManager.getInstance().isNativeLandingPage(oriSchemeStr);
            }
            mSchemePref = data.getScheme();
        }

        mScheme = oriSchemeStr;
        triggerTinyAppPreload(data);
        if (SchemeLauncherMgr.matchPreB2H(data)) {
            String srcAppid = SchemeUtil.getSourceAppId(data);
            if (TextUtils.isEmpty(srcAppid)) {
                srcAppid = data.getQueryParameter("appId");
            }
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "preInit B2H sourceAppid = " + srcAppid + "--uri = " + data);
            if(!TextUtils.isEmpty(srcAppid)){
                B2HInit.INSTANCE.initAsync(getApplicationContext(), srcAppid);
            }
        }

        // A null link still gets a session id, generated from the fixed text "defaultUri".
        mFullLinkSessionId = FLUtil.generateFltId(data == null ? "defaultUri" : data.toString());
        // mClusterId must be set before logSessionId, which receives it.
        initClusterId();
        FullLinkSdk.getCommonApi().logSessionId(mFullLinkSessionId,mClusterId,true);

        // The enter behavior is not recorded when schemeUrl equals the tip-level control value.
        boolean dialogShow = SchemeSecurityControlUtils.CONTROL_LEVEL_TIP.equals(schemeUrl);
        if (!dialogShow) {
            addEnterBehavior(data, false, schemeUrl);
        }
        GrowthFgBgListenerManaer.getInstance().registGrowthFgBgListener(this, data);

        // Without agreement, verification waits for acceptUserAgreement, which re-reads mUri. If
        // the user exits instead, the activity finishes.
        boolean isUserAgreed = !CommonbizPrivacyUtil.shouldShowTermsOfServiceDialog(this);
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isUserAgreed=" + isUserAgreed);
        if (isUserAgreed) {
            doVerifyEvent(data);
        } else {
            PermissionGate.getInstance().registerEventCallback(new PermissionGate.PermissionEventCallback() {
                @Override
                public void acceptUserAgreement() {
                    doVerifyEvent(mUri);
                }

                @Override
                public void onExit() {
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "user disagree permission ,finish");
                    doFinish();
                }
            });
        }
    }

    final void doSchemeJumpUrl(boolean showDialog) {
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(showDialog), this, instantRunRedirect, "82", Boolean.TYPE, Void.TYPE).isSupported) {
            return;
        }
        SchemeLauncherTaskUtil.cleanMainTask(getApplicationContext());
        Uri mUri = mIntent.getData();

        // Both the direct and the force-speed branches pass showDialog as isFromExtSchemeInner.
        if (canDoSchemeDirect(mUri)) {
            doSchemeDirect(mUri, showDialog);
        } else if (matchForceSpeedModel(mUri)) {
            doSchemeDirect(mUri, showDialog);
        } else {
            Intent newIntent = new Intent();
            newIntent.putExtra("sl_tid", SchemeLauncherLogger.getTraceId());
            newIntent.setClassName(this, "com.alipay.mobile.quinox.LauncherActivity.alias");
            // Extras from the incoming intent are copied after sl_tid, so an incoming sl_tid
            // replaces it. Keys put later in this method replace incoming values.
            newIntent.putExtras(mIntent);
            newIntent.putExtra("launcherSchemeUri", mIntent.getData());
            newIntent.putExtra("isFromSchemeRouter", true);
            String bizCode = isNFCScheme ? "NFCPAY" : "";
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
                // The stored source id is cleared first and set again only for a non-empty package
                // other than this app's own. This keeps a previous launch's value from carrying
                // over.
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


            Set<String> categorySet = mIntent.getCategories();

            // getCategories returns null when the intent has no categories.
            if(categorySet != null) {
                Iterator iter = categorySet.iterator();
                while (iter.hasNext()) {
                    newIntent.addCategory((String) iter.next());
                }
            }

            // setFlags replaces all flags, so NEW_TASK is the only flag on the new intent.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.putExtra("scheme_trace_id", mTraceId);
            newIntent.putExtra("fullinkSessionId", mFullLinkSessionId);
            newIntent.putExtra("fullinkClusterId", mClusterId);
            clearActivityIfNeed("ext_type_normal");
            SchemeTrackerManager.getInstance().addTrackerNode(mTraceId, "FakeSchemeLauncherActivity", "startLauncher");
            SchemeBootLinkManager.getInstance().setStartLauncherActivityTime(SystemClock.elapsedRealtime());
            startActivity(newIntent);
            if (isOverridePendingTransitionClose()) {
                overridePendingTransition(0, 0);
            }
            checkNFCEndLink();
            // The 2000 ms delay lets the launcher start before this activity goes away. The finish
            // is still skipped during a gesture check or when needBackToHome is set.
            finishDelay(2000);
            UEWrapper.onSchemeDone("schemeLaunch");
        }
    }

    final void doStartApp(final String appId, final String bundleName, Bundle bundleParam, Bundle startAppOptions) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{appId, bundleName, bundleParam, startAppOptions, String.class, String.class, Bundle.class, Bundle.class, Void.TYPE}, this, instantRunRedirect, "83").isSupported) {
            return;
        }
        // The old path is taken only when the gesture check is off for mScheme and the NFC-order
        // rule does not apply (rule disabled, no NFC config, or not an NFC order).
        if (!isEnableGestureCheck(mScheme) && (!SchemeGestureManager.getInstance().isEnableInNOrder() || mNFCLoadingConfig == null || !mNFCLoadingConfig.isNFCOrder())) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch**** old doStartApp");
            realDoStartApp(appId, bundleName, bundleParam, startAppOptions);
            return;
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch**** gesture check doStartApp");
        boolean checkResult = true;
        // checkResult changes only on a no-framework wake before the framework is inited, where it
        // becomes !disable. In every other case it stays true.
        if (NFCJudge.getInstance().isNoFrameworkArouse() && !LauncherApplicationAgent.isInited()) {
            boolean disable = AuthUtil.isGestureDisableInStartup();
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "checkGestureInfo, disable=" + disable);
            if (disable) {
                checkResult = false;
            } else {
                checkResult = true;
            }
        }

        if (checkResult && (GestureDataCenter.getInstance().isNeedAuthGesture() || GestureDataCenter.getInstance().isOverrangingLeavehintTime())) {

            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch****doStartApp: need to gesture");
            //need auth
            GestureService gestureService = (GestureService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(GestureService.class.getName());
            // With no gesture service the app is launched without any gesture check.
            if (gestureService == null) {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch****doStartApp: gestureService is null, ignore gesture");
                realDoStartApp(appId, bundleName, bundleParam, startAppOptions);
            } else {
                String bizCode = isNFCScheme ? "NFCPAY" : "";
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch****doStartApp: isNFCScheme:" + isNFCScheme);
                Bundle bundle = new Bundle();
                bundle.putString("skipBrasaNixCode", bizCode);
                if (GestureDataCenter.getInstance().isSkipGestureEnabled(bizCode)) {
                    // Here the skip code goes on this activity's own intent, unlike
                    // doSchemeJumpUrl, which puts it on the new launcher intent.
                    addSkipBrasaNixCodeToActivity(getIntent(), bizCode);
                }
                boolean result = GestureDataCenter.getInstance().gestureStrategyLaunch(gestureService.isCanPassGesture(), Uri.parse(mScheme), bundle);
                // If the strategy declines to show the gesture, that app is closed, the pass flag
                // is set, and the launch goes ahead without a gesture.
                if (!result) {
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch****doStartApp: gestureStrategyLaunch false");
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().finishApp("", "20000006", null);
                    gestureService.setGesturePassFlag();
                    realDoStartApp(appId, bundleName, bundleParam, startAppOptions);
                } else {
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch****doStartApp: gestureStrategyLaunch true");
                    addNFCLinkPoint("launcherStartGesture");
                    // This must be set before the gesture validation starts, so that a finishDelay
                    // issued while the gesture screen is up does not finish this activity
                    // underneath it.
                    gestureBlockFinish = true;// 手势校验期间不需要finish
                    // These refer to the same Bundle objects, so the showGesture flag added below
                    // is still seen when doSuccess launches the app.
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
                            // Only the third and later failures close that app. Earlier failures
                            // only send the failure event, and a failure never calls
                            // realDoStartApp.
                            if (exceedTime >= 3) {
                                LauncherApplicationAgent.getInstance().getMicroApplicationContext().finishApp("", "20000006", null);
                            }
                        }
                    };
                    SchemeGestureManager.getInstance().sendGestureRPC(mScheme, bizCode);
                    sendGestureEvent(true, mScheme, mLinkToken);
                    String showGestureConfig = SimpleConfigGetter.INSTANCE.getConfig("scheme_login_timeout");
                    // showGesture is added only when the config starts with "yes", bundleParam is
                    // non-null, the link is an NFC order, and its tag id starts with "nt". Any
                    // missing piece leaves the bundle unchanged.
                    if (showGestureConfig != null && showGestureConfig.startsWith("yes") && bundleParam != null) {
                        if (mNFCLoadingConfig != null && mNFCLoadingConfig.isNFCOrder() && mNFCLoadingConfig.getTagId() != null && mNFCLoadingConfig.getTagId().startsWith("nt")) {
                            bundleParam.putBoolean("showGesture", true);
                        }
                    }
                    // Gesture validation is started directly only when the manager does not take
                    // the callback, so only one path drives the callback.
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
        final long startVerifyTimeStamp = SystemClock.elapsedRealtime();
        boolean isIntercept = SchemeUtil.shouldInterceptByDialog(FakeSchemeLauncherActivity.this, uri);
        SchemeLauncher launcher = new SchemeLauncher(FakeSchemeLauncherActivity.this, uri, mScheme, mSchemePref, new SchemeLauncher.VerifyResultListener() {
            @Override
            public void onVerifyResult(int code, String outBundleId, Uri realUri) {
                long endVerifyTimeStamp = SystemClock.elapsedRealtime();
                long verifyUsedTime = endVerifyTimeStamp - startVerifyTimeStamp;
                LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "sl_launch*****doVerifyEvent onVerifyResult code= " + code + " verifyUsedTime = " + verifyUsedTime);

                // If verification returns no rewritten uri, the incoming one is kept, so mUri
                // stays whatever the caller passed.
                if(realUri == null){
                    realUri = uri;
                }
                mUri = realUri;
                // This must be stored before doSchemeJumpUrl runs, because that method reads the
                // field as the source package.
                FakeSchemeLauncherActivity.this.outBundleId = outBundleId;
                // Codes below UMF_LAUNCH_RESPONSE_CODE_JUMP_LOGIN_OK count as a pass. Any code at
                // or above it is a failure, and it finishes the activity unless launchFailPoint
                // reports it handled.
                if (code < UmfReportCode.UMF_LAUNCH_RESPONSE_CODE_JUMP_LOGIN_OK) {
                    if (code == UmfReportCode.UMF_SCHEME_LAUNCH_SHOW_NFC_LOADING) {
                        mNFCLoadingConfig = new NFCLoadingConfig();
                        mNFCLoadingConfig.parse(mUri != null ? mUri.toString() : "");
                        LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "sl_launch*****doVerifyEvent " + mNFCLoadingConfig.getTagId() + " " + mNFCLoadingConfig.isSilent());
                        // Only a silent NFC order with a tag id shows the NFC view and stops here.
                        // Every other case takes the normal jump.
                        if (mNFCLoadingConfig.isNFCOrder() && !TextUtils.isEmpty(mNFCLoadingConfig.getTagId()) && mNFCLoadingConfig.isSilent()) {
                            LoggerFactory.getTraceLogger().debug("FakeSchemeLauncherActivity", "sl_launch*****doVerifyEvent showNFC");
                            showNFC();
                            addNFCLinkPoint("startActivity");
                        } else {
                            doSchemeJumpUrl(false);
                        }
                    } else if (code == LaunchResponseCode.DECISION_RESULT_SCHEME_DO_NORMAL_ACTION) {
                        doSchemeJumpUrl(false);
                    } else {
                        doSchemeJumpUrl(false);
                    }

                } else {
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "sl_launch*****FakeSchemeLauncherActivity doSchemeInit verify失败 code" + code);
                    if (launchFailPoint(mUri, code, verifyUsedTime)) {
                        return;
                    }
                    doFinish();
                }

            }
        });
        // This passes the field's value at the moment verification starts, before the listener
        // overwrites it.
        launcher.setOutBundleId(outBundleId);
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
        H5PrefetchUtils.getConfigByUri(uri, new RpcExecutor() {
            @Override
            public void onCallback(RpcExecuteResult rpcExecuteResult) {

                // Only a successful result is used. mUri is read when the callback runs, not when
                // the call was made.
                if (rpcExecuteResult != null && rpcExecuteResult.isSuccess()) {
                    BaseRpcCallBack.extractOutParams(rpcExecuteResult.getResponse());
                    if (ExtJumpPreloader.realDoPrefectAfterRPCSuccess(mUri, rpcExecuteResult.getResponse())) {
                        doPrefetchVerify(context, mUri, rpcExecuteResult.getResponse(), isContinue);
                        //预取先就绪
                        isCurrentTaskFinished.set(true);
                    }
                }
            }
        }, "scheme_invoke");
    }

    final void finishDelay(int time) {
        if (instantRunRedirect != null && PatchProxy.proxy(Integer.valueOf(time), this, instantRunRedirect, "87", Integer.TYPE, Void.TYPE).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", " finishDelay, gestureBlockFinish=" + gestureBlockFinish + " needBackToHome:" + needBackToHome);
        // Once gestureBlockFinish is set in doStartApp, nothing shown clears it, so no later
        // finishDelay call on this instance will close the activity.
        if (gestureBlockFinish || needBackToHome) {
            return; //手势校验未返回前，不能finish调自己
        }

        // The main looper is used so that doFinish and markEnter run on the UI thread.
        new Handler(mainLooper).postDelayed(new Runnable() {
            @Override
            public void run() {
                doFinish();
                markEnter(mUri);
            }
        }, time);
    }

    private void fixNFCDispatchError() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "88", Void.TYPE).isSupported) {
            String value = PreferenceManager.getDefaultSharedPreferences(LoggerFactory.getLogContext().getApplicationContext()).getString("nfc_fix_dispatch_error_new", "");
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "fixNFCDispatchError config=" + value);
            // The feature is on only when the stored value contains "#yes#". The empty default
            // leaves it off.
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
                // This is an exact whole-string match, so extra or reordered parameters give
                // false. A null intent or null data also gives false.
                return TextUtils.equals("alipays://platformapi/startapp?appId=taobao&type=login", uri.toString());
            }
        }
        return false;
    }

    /**
     * uri must be non-null. The id fields are copied as they are at call time and may still be
     * null.
     */
    private Bundle getCustomVerifyBundle(Uri uri) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(uri, this, instantRunRedirect, "90", Uri.class, Bundle.class);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("scheme_trace_id", mTraceId);
        bundle.putString("fullinkSessionId", mFullLinkSessionId);
        bundle.putString("fullinkClusterId", mClusterId);
        bundle.putString("__raw_uri", uri.toString());
        bundle.putString("sourcePackageName", outBundleId);
        // Here this is always true, while the launcher intent takes it from ExtSchemeJudge.
        bundle.putBoolean("extSchemeAPInstantStartApp", true);
        bundle.putBoolean("schemeFromOutSide", true);
        bundle.putBoolean("isOriginStartFromExternal", true);
        bundle.putString("sl_tid", SchemeLauncherLogger.getTraceId());
        return bundle;
    }


}
