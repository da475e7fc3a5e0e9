package com.alipay.mobile.quinox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.scheme.launch.SchemeLauncherLogger;
import com.alipay.android.scheme.launch.SchemeLauncherMgr;
import com.alipay.android.scheme.launch.model.SchemeBizLogParam;
import com.alipay.mobile.LogAgent;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.aspect.FrameworkPointCutManager;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.NFCJudge;
import com.alipay.mobile.common.logging.util.NFCOrderEventReporter;
import com.alipay.mobile.convert.AppConvertorManager;
import com.alipay.mobile.convert.IAppConvertor;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.bootLink.SchemeBootLinkManager;
import com.alipay.mobile.framework.captain.Captain;
import com.alipay.mobile.framework.service.common.ExtSchemePhaseProcess;
import com.alipay.mobile.framework.service.common.impl.LoggerUtils;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;
import com.alipay.mobile.framework.service.common.impl.SpmTools;
import com.alipay.mobile.quinox.utils.UEWrapper;
import com.alipay.mobile.util.PrefetchRpcUtil;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scheme启动器入口
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Product = "schemelauncherbiz", Level = "product")
public class FakeSchemeLauncherActivity extends Activity implements Advice {

    //外部传入的完整SchemeUri对象
    Uri mUri;
    String mScheme;

    /**
     * 跳过时是否需要返回首页
     */
    boolean needBackToHome = false;

    /**
     * 重新启动时是否需要展示首页
     */
    boolean needShowHomeOnRestart = false;

    /**
     * Passed to the phantom starts as the current resume state.
     */
    private boolean mResumeFlag = false;

    /* 外部传入的fromPackageName */
    String outBundleId;

    /* nfc相关的schem跳转特殊处理 */
    private boolean isNFCScheme = false;

    /* NFC加载配置 */
    NFCLoadingConfig mNFCLoadingConfig;

    /**
     * These flags are written into the start params as "T"/"F" config values.
     */
    private boolean mUsingSingleActivity = false;
    private boolean mUsingPreloadPay = false;
    private boolean mUsingWhiteList = false;
    private boolean mColdStartupFlag = false;

    /**
     * Combined with useNewLoading() to set "IsAcceleratorLink" for NFC orders.
     */
    private boolean isAcceleratorLink = false;

    @SuppressLint("NewApi")
    private void processPrefetchRpc(Context context, com.alibaba.fastjson.JSONObject reqList, com.alibaba.fastjson.JSONObject localList, com.alibaba.fastjson.JSONObject stringIndex, String resultJson, Map<String, String> idPageMap, boolean isFromFirstBundle) {

        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "processPrefetchRpc->processResult");
        try {
            JSONObject resultJsonObject = new JSONObject(resultJson);
            String benefitToAlipayUrl = "";
            JSONObject benefitPageJson = resultJsonObject.optJSONObject("benefitPageJson");
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "processPrefetchRpc, benefitPageJson is " + benefitPageJson);
            if (benefitPageJson != null) {
                // 获取所有组件
                JSONArray components = benefitPageJson.optJSONArray("components");
                if (components != null && components.length() > 0) {
                    JSONObject component;
                    for (int i = 0; i < components.length(); i++) {
                        // 选择第一个类型是button的组件
                        component = components.optJSONObject(i);
                        // Only the first "button" component is used. If it has no "react" object,
                        // the url stays empty and later buttons are not examined.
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

            // Jump targets are tried in a fixed order: the button's linkInAlipay (code 1), the
            // result's actionUrl (2), the configured "link" (3), and finally the original scheme
            // (4). Parse failures log code 5.
            if (!TextUtils.isEmpty(benefitToAlipayUrl)) {
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "processPrefetchRpc, linkInAlipayUrl is " + benefitToAlipayUrl);
                LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-03", "prefetch_jump_url", "1", "linkInAlipayUrl", benefitToAlipayUrl, getExtParams());
                appendPrefetchParam("prefetch_jump_url", "1", "linkInAlipayUrl", benefitToAlipayUrl, getExtParams());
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
                    postSchemeJumpUrl();
                }
            }

            // The cache is written only after a jump target has been handled. A JSONException
            // skips the cache, and the original scheme is posted instead.
            PrefetchRpcUtil.savePrefetchRpc2Cache(reqList, localList, stringIndex, resultJson, idPageMap);
        } catch (JSONException e) {
            LoggerFactory.getTraceLogger().error("FakeSchemeLauncherActivity", "processPrefetchRpc exception, all link is null", e);
            LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-03", "prefetch_jump_url", "5", "exception", mScheme + "," + e.getMessage(), getExtParams());
            appendPrefetchParam("prefetch_jump_url", "5", "exception", mScheme + "," + e.getMessage(), getExtParams());
            postSchemeJumpUrl();
        }
    }

    /**
     * 直接跳转过来的scheme处理
     */
    final void realDoDirect(Uri uri, boolean isFromFirstBundle, Bundle startParams) {
        if (SchemeBootLinkManager.getInstance().supportBackToHomeWhenSkip(uri.toString())) {
            needBackToHome = true;
            // The new strategy only flags a home restart. Otherwise this activity registers itself
            // as advice on the framework's doStartApp.
            if (SchemeLauncherMgr.newBackHomeStrategy()) {
                needShowHomeOnRestart = true;
            } else {
                FrameworkPointCutManager.getInstance().registerPointCutAdvice("void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)", this);
            }
        }

        // mUri and mScheme keep the raw, undecoded uri. The query values below are read from the
        // decoded copy, but the scene and scheme params are read from mUri.
        mUri = uri;
        mScheme = uri.toString();
        uri = SchemeUtil.decodeUri(uri);

        final String launchAppId = uri.getQueryParameter("sourceId");
        String sourceAppId = SchemeUtil.getSourceAppId(uri);
        final String originAppId = TextUtils.isEmpty(sourceAppId) ? uri.getQueryParameter("appId") : sourceAppId;

        String sceneId = SchemeUtil.getScene(mUri);
        Bundle params = SchemeUtil.getSchemeParams(mUri, null);

        //App启动非法来源判断
        String originPkgName = null;
        boolean fromExternal = false;
        originPkgName = outBundleId;
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "fromPackageName=" + originPkgName);
        // Cleared on every direct launch and set again only for an external caller, so a package
        // name from an earlier launch never carries over.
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
        // A separate bundle is built, so the framework keys added below do not go into params.
        final Bundle finalParams = new Bundle(params);

        finalParams.putString("ap_framework_sceneId", sceneId);
        finalParams.putString("ap_framework_scheme", uri.toString());
        // INSTANT_STARTAPP and recordGestureTime are always set for direct scheme starts.
        finalParams.putBoolean("INSTANT_STARTAPP", true);
        // track startApp
        finalParams.putBoolean("recordGestureTime", true);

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

        // Activity update is on unless the config is exactly "YES". Before framework init in the
        // no-framework case, the update waits for init through an observer.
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
            // A serialisation failure is only logged, and the app still starts without
            // "bizLogParam".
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
                // On this path the bundle is created when absent, so the puts below always have a
                // target.
                if (finalParams == null) {
                    finalParams = new Bundle();
                }
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "doStartApp, OptNFCLoading isAcceleratorLink=" + isAcceleratorLink + ", useNewLoading=" + mNFCLoadingConfig.useNewLoading());
                finalParams.putString("OptNFCLoading", mNFCLoadingConfig.useNewLoading() ? "yes" : "no");
                // `|` binds tighter than `?:`, so this is "yes" when either isAcceleratorLink or
                // useNewLoading() is true.
                finalParams.putString("IsAcceleratorLink", isAcceleratorLink | mNFCLoadingConfig.useNewLoading() ? "yes" : "no");
                //加入nfc扫码启动时间
                String startTimeStr = finalParams.getString("__nfc_start_time__", "");
                mNFCLoadingConfig.alterParams(finalParams, startTimeStr, isColdStatup);

                finalParams.putString("nfc_anim_key", mNFCLoadingConfig.getKey());
                finalParams.putBoolean("nfc_release_view", mNFCLoadingConfig.needReleaseView());

                //for nCard
                String tagId = mNFCLoadingConfig.getTagId();
                boolean isSkipCodePage = false;
                // The NCard tag and biz id are added only when a tag id exists, and isSkipCodePage
                // stays false without one.
                if (!TextUtils.isEmpty(tagId)) {
                    String bizScene = mNFCLoadingConfig.getBizId(tagId);
                    isSkipCodePage = mNFCLoadingConfig.isSkipCode(bizScene);
                    finalParams.putString("NCardTagId", tagId);
                    finalParams.putString("NCardBizId", bizScene);
                }

                // Link points around startApp are recorded only when the reporter asks for
                // reporting.
                if (NFCOrderEventReporter.getInstance().shouldReport()) {
                    String token = finalParams.getString("__nfc_link_token__", "");
                    NFCOrderEventReporter.getInstance().addLinkPoint(token, "jump_normal");
                }

                boolean running = false;
                // The no-pay phantom is tried only for appId 10000007 when the tag's biz scene
                // skips the code page. Any other case goes straight to startApp.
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
            IAppConvertor convertor = null;
            boolean usingConvertor = false;
            try {
                boolean isNfcOrder = null != mNFCLoadingConfig && mNFCLoadingConfig.isNFCOrder();
                // A convertor is looked up only for non-NFC launches. Any Throwable from
                // conversion is logged, and the launch continues with the values reached so far.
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
            // The else branch runs only when finalParams is non-null, because a null bundle always
            // takes this first branch. The else branch covers an NFC scheme, or a start converted
            // to appId 20002123.
            if ((!isNFCScheme && (!usingConvertor || !"20002123".equals(originAppId))) || finalParams == null) {
                // The no-pay phantom path applies only to a converted start of appId 20002149 on
                // the main thread. Its result is also recorded in the params as "T"/"F".
                if ("20002149".equals(originAppId) && usingConvertor && finalParams != null && Looper.getMainLooper() == Looper.myLooper()) {
                    finalParams.putString("phantom_cold", mColdStartupFlag ? "T" : "F");
                    running = PhantomManager.getInstance().startPhantomActivityNoPay(finalParams, mResumeFlag, originAppId);
                    finalParams.putString("phantom_result", running ? "T" : "F");
                    LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isPhantomRunning for others result=" + running + ", appId=" + originAppId + ", mResumeFlag=" + mResumeFlag);
                }
            } else {
                finalParams.putString("config_single_activity", mUsingSingleActivity ? "T" : "F");
                finalParams.putString("config_preload_pay", mUsingPreloadPay ? "T" : "F");
                finalParams.putString("config_flow_custom", mUsingWhiteList ? "T" : "F");
                finalParams.putString("config_cold_status", mColdStartupFlag ? "T" : "F");
                // The phantom activity is started only on the main thread. Off the main thread,
                // running stays false and the regular startApp below is used.
                if ((usingConvertor || mUsingSingleActivity) && Looper.getMainLooper() == Looper.myLooper()) {
                    finalParams.putString("config_try_running", "T");
                    running = PhantomManager.getInstance().startPhantomActivity(finalParams, mResumeFlag, originAppId);
                    if (usingConvertor) {
                        final IAppConvertor fconverter = convertor;
                        final boolean fphanRunning = running;
                        // convertEnd receives the phantom result off the current call path, so the
                        // convertor's cleanup does not delay this launch.
                        asyncConvertEnd(new Runnable() {
                            @Override
                            public void run() {
                                fconverter.convertEnd(fphanRunning);
                            }
                        }, "AppConvertFactory");
                    }
                }
                finalParams.putString("config_running", running ? "T" : "F");
                LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "isPhantomRunning running=" + running + ", appId=" + originAppId + ", mResumeFlag=" + mResumeFlag + ", single=" + mUsingSingleActivity + ", preload=" + mUsingPreloadPay + ", flow=" + mUsingWhiteList);
            }

            // If the phantom activity did not run, the convertor's original appId and params are
            // restored, so the normal start goes to the unconverted target.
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
            // Passing 0 for both animations turns off the transition of this launch.
            this.overridePendingTransition(0, 0);
        }

        checkNFCEndLink();

        // Finishing happens after startApp has been requested, and it is delayed rather than
        // immediate.
        finishDelay(2000);

        UEWrapper.onSchemeDone("schemeDirect");
    }
}
