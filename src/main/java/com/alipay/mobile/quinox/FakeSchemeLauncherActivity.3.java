package com.alipay.mobile.quinox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import com.alipay.android.phone.fulllinktracker.api.FullLinkSdk;
import com.alipay.android.scheme.launch.SchemeLauncherMgr;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.common.logging.util.NFCJudge;
import com.alipay.mobile.common.logging.util.NFCOrderEventReporter;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;
import com.alipay.mobile.uep.event.UEPAppInEvent;
import com.alipay.mobile.uep.event.UEPPushEvent;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity extends Activity implements Advice {
    public static ChangeQuickRedirect instantRunRedirect;
    Intent mIntent;
    String mScheme;
    String mClusterId;
    String mFullLinkSessionId;
    NFCLoadingConfig mNFCLoadingConfig;
    String outBundleId;

    private boolean fromNewIntent = false;
    /**
     * Defaults to true, so the entry event reports "1" unless this is cleared first.
     */
    private boolean isInBackGround = true;
    /**
     * -1 means no background stay time has been recorded.
     */
    private long stayBackTime = -1;
    private boolean isNFCScheme = false;
    private boolean isAcceleratorLink = false;
    /**
     * Guards the one-time read of mEnableNFCLinkConfig.
     */
    private boolean mIsInitLinkConfig = false;
    private boolean isHotStart;
    private String mEnableNFCLinkConfig;
    

    /**
     * 对发起跳转的包进行记录
     */
    private void addExitBehavor(String url, String linkType) {
        // When instantRunRedirect is set and its proxy reports the call as supported, the whole
        // body is skipped. Every method here opens with this same check.
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{url, linkType, String.class, String.class, void.class}, this, instantRunRedirect, "53").isSupported) {
            return;
        }
        String bundleId = outBundleId;
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "addExitBehavor, url=" + url + ",bundleId=" + bundleId);
        // Null url and bundleId are logged as empty strings.
        if (url == null) {
            url = "";
        }
        if (bundleId == null) {
            bundleId = "";
        }
        // A null or unrecognised linkType falls through to the launcher phase.
        if ("ext_type_jump_url".equals(linkType)) {
            addStartLaunchActivityBehavor(url, bundleId, "ext_s_phase_s_jump_url");
        } else if ("ext_type_direct".equals(linkType)) {
            addStartLaunchActivityBehavor(url, bundleId, "ext_s_phase_s_direct");
        } else {
            addStartLaunchActivityBehavor(url, bundleId, "ext_s_phase_s_launcher");
        }
        // The full-link stub is always the launcher phase, whatever linkType is. It is logged
        // before the cluster is committed.
        FullLinkSdk.getCommonApi().logStub("ext_s_phase_s_launcher", mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
        FullLinkSdk.getCommonApi().commitClusterAndFullLink(mClusterId, "FullLinkAutoBizType_6246fe561f4852b76def1821f548ac98");
    }

    private void addFullLinkEntryBehavor(String clusterId, String url, String bundleId) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{clusterId, url, bundleId, String.class, String.class, String.class, void.class}, this, instantRunRedirect, "54").isSupported) {
            return;
        }
        // hotStart is logged as "T" or "F" under the same cluster id as the entry stub.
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
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("ext_s_dialog_show");
        behavor.addExtParam("url", url);
        behavor.addExtParam("bundleId", bundleId);
        try {
            // This catch also covers a null mIntent. The event is still sent, just without
            // sourceFrom.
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
        // The config is read at most once per instance, even if it comes back null.
        if (!mIsInitLinkConfig){
            mIsInitLinkConfig = true;
            mEnableNFCLinkConfig = SimpleConfigGetter.INSTANCE.getConfig("AP_ENABLE_NFC_LINK_EVENT");
        }
        // Only the exact value "false" disables link points. A null or any other value leaves them
        // on. An empty scheme has no token to report.
        if (TextUtils.equals(mEnableNFCLinkConfig, "false") || TextUtils.isEmpty(mScheme)){
            return;
        }
        if (mNFCLoadingConfig != null && mNFCLoadingConfig.isNFCOrder()) {
            LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "addNFCLinkPoint pointName=" + pointName);
            // The token parameter may be absent, so the reporter can receive null.
            NFCOrderEventReporter.getInstance().addLinkPoint(Uri.parse(mScheme).getQueryParameter("__nfc_link_token__"), pointName);

        }
    }

    private void addNewEntryBehavior(String url, String bundleId) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{url, bundleId, String.class, String.class, void.class}, this, instantRunRedirect, "57").isSupported) {
            return;
        }
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("10264");
        builder.setBizType("NewOutLaunch");
        builder.setLoggerLevel(2);
        builder.addExtParam("startUpUrl",url);
        builder.addExtParam("bundleId",bundleId);
        // "0" marks a real cold start and "1" anything else. This is the same encoding as in
        // addStartLaunchActivityBehavor.
        builder.addExtParam("realColdStartup", isColdStartUp() ? "0":"1");
        builder.addExtParam("isInBackGround",isInBackGround ? "1" : "0");
        // Sent as "-1" while stayBackTime has never been set.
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
        // A null intent is ignored. A failing putExtra is logged and never rethrown.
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
        boolean isPushCall = false;
        // A null uri emits no UEP events at all.
        if (uri != null) {
            // The two push checks sit in separate try blocks, so a failure in one does not skip
            // the other. If both match, two click events are emitted.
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
                // A push that arrives through the message list is recognised by intent extras
                // rather than by the "tagfrom" query parameter.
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

            // The app-in event is sent for every non-null uri. Its type is push if either check
            // above matched, and scheme otherwise.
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
        // A null uri throws here, and the error is only logged.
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

    private void asyncConvertEnd(Runnable runnable, String tag){
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{runnable, tag, Runnable.class, String.class, void.class}, this, instantRunRedirect, "63").isSupported) {
            return;
        }
        String targetThreadType = "";
        String defaultThreadType = "";
        try{
            String threadType = SimpleConfigGetter.INSTANCE.getConfig("using_high_thread_runnable");
            // With no config value, the runnable goes to the plain SchemeLauncherMgr path and no
            // thread type is parsed.
            if (TextUtils.isEmpty(threadType)){
                SchemeLauncherMgr.execute(runnable,tag);
                return;
            }
            if (threadType.contains("&")){
                // The expected form is "target&default". String.split drops trailing empty parts,
                // so "NORMAL&" yields one element and both types stay empty. "&NORMAL" yields two,
                // with an empty target.
                String[] threadTypeStrings = threadType.split("&");
                if (threadTypeStrings != null && threadTypeStrings.length == 2){
                    targetThreadType = threadTypeStrings[0];
                    defaultThreadType = threadTypeStrings[1];
                }else{
                    targetThreadType = "";
                    defaultThreadType = "";
                }
            }

            // The target type applies only once the launcher agent is initialised; before that
            // only the default type counts. For "URGENT_DISPLAY&SCHEME_URGENT", an initialised app
            // uses the URGENT_DISPLAY executor and an uninitialised one uses executeUrgent.
            if (LauncherApplicationAgent.isInited()){
                if (TextUtils.equals("SCHEME_URGENT",targetThreadType)){
                    SchemeLauncherMgr.executeUrgent(runnable,tag);
                }else{
                    TaskScheduleService executorService = (TaskScheduleService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
                    // The TaskScheduleService may be absent, so fall back instead of dereferencing
                    // null.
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
            // A supported proxy result replaces the decision entirely, so none of the login or NFC
            // checks below run.
            PatchProxyResult proxyResult = PatchProxy.proxy(uri, this, instantRunRedirect, "66", Uri.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Every direct path requires a logged-in user. The stored login state defaults to "false"
        // when missing.
        if (SchemeUtil.getLoginState(getApplicationContext(), "secuitySharedDataStore", "currentUserLoginState", "false")) {
            // Checks run in order, and the first match wins: optimised NFC pay, then accelerator
            // link, then NFC order, then speed-mode cold start. A URL on the direct blacklist is
            // rejected even if it also matches the direct list.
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

}
