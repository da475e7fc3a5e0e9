/*
 * Launches the target app for each top grid entry (card, travel, scan and pay code), and most of
 * them follow one pattern. Each starts performance and tracing records, builds a base Bundle from
 * HomeTopFourManager, adds badge extras with fillBadgeExtras, then adds extra parameters with
 * fillExtParams, which may append to the bundle's query through appendQuery, and finally starts
 * the app by schema and app id. The scan path also throttles repeated clicks through a
 * lock-guarded static timestamp, may pre-open the camera, and defers part of its reporting to
 * ScanClickRunnable. Badge extras go in first because fillExtParams only adds tracking keys the
 * bundle does not already hold.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.ItemAnimationUtil;
import com.alipay.android.phone.home.manager.LauncherAppUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogAgentUtil;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SaomafuJumpUtil;
import com.alipay.mobile.antui.screenadpt.AUDevicesUtils;
import com.alipay.mobile.aspect.FrameworkPointcutExecution;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.performance.SensitiveSceneManager;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.monitor.spider.api.Spider;
import com.alipay.mobile.monitor.spider.apm.SpiderFullLinkBridge;
import com.alipay.mobile.monitor.track.spm.SpmTrackIntegrator;
import com.alipay.mobile.monitor.util.TraceUtil;
import com.alipay.mobile.performance.PerformanceSceneHelper;
import com.alipay.mobile.performance.mainlink.LinkRecord;
import com.alipay.mobile.performance.mainlink.MainLinkRecorder;
import com.alipay.mobile.performance.sensitive.SceneType;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongJumpUtil {

    /**
     * Guards lastScanClickTime so that two near-simultaneous scan clicks cannot both pass the
     * interval check.
     */
    public static final Object lock = new Object();
    /**
     * Elapsed-realtime millis of the last scan click that was let through. Rejected clicks leave
     * it unchanged, so the window is always measured from the last accepted click.
     */
    public static long lastScanClickTime = 0;

    public static void jumpToCard(KingKongModel kingKongModel) {

        // Entering the sensitive scene is gated by this switch here, while the scan and pay code
        // paths enter theirs without a switch.
        if (HomeConfig.alppassTaskControlEnable()) {
            PerformanceSceneHelper.enterSensitiveScene(SceneType.ALPPASS,true);
        }
        SpiderFullLinkBridge.start("ALPPASS_SPIDER_HOME_DISPATCH");
        SpiderFullLinkBridge.startSection("ALPPASS_SPIDER_HOME_DISPATCH", "ALPPASS_SPIDER_APP_START");
        //start app;
        final Bundle bundle = HomeTopFourManager.buildHomeBundle();

        // Set after the base bundle is built, so it replaces any source key that bundle already
        // carries.
        bundle.putString("source", "AlipayHome");

        //add cdpBizExtInfo
        fillBadgeExtras(kingKongModel,bundle);

        //add ext params
        fillExtParams(kingKongModel, bundle);

        //start app
        LauncherAppUtils.startApp(kingKongModel.getSchema(), null, kingKongModel.getAppId(), bundle);

        //打点
        HomeLogAgentUtil.HOME_TO_COUPON("20000021");
        HomeLoggerUtils.debug("KingKongJumpUtilTAG", "jumpToCard");
    }

    /**
     * Same build, fill and start sequence as jumpToCard, but with a travel bundle and a trip
     * spider section, and without a sensitive scene or click logging.
     */
    public static void jumpToTravel(KingKongModel kingKongModel) {
        SpiderFullLinkBridge.start("BIZ_TRIP");
        SpiderFullLinkBridge.startSection("BIZ_TRIP", "SECTION_TRIP_CLICK");
        final Bundle bundle = HomeTopFourManager.buildTravelBundle();

        //add cdpBizExtInfo
        fillBadgeExtras(kingKongModel,bundle);

        //add ext params
        fillExtParams(kingKongModel,bundle);

        LauncherAppUtils.startApp(kingKongModel.getSchema(), null, kingKongModel.getAppId(), bundle);
        HomeLoggerUtils.debug("KingKongJumpUtilTAG", "jumpToTravel");
    }

    /**
     * Handles a scan entry click. kingKongView is used for reports only when it is a KingKongView.
     * bizStartLiteSync chooses between opening a trace section and tagging the link record as
     * asynchronous, and hadClickView is passed into the scan bundle. A null model returns before
     * anything is recorded.
     */
    public static void jumpToScanCode(final KingKongModel kingKongModel, View kingKongView, boolean bizStartLiteSync, final boolean hadClickView) {

        if (kingKongModel == null) {
            return;
        }

        // Rejects clicks that come closer than the limit to the last accepted one. For example,
        // with a 1000 ms limit, a last click at 5000 and a new one at 5600 give a duration of 600,
        // so the click is dropped and "remain 400ms" is logged. The rollback switch raises the
        // limit to 2000 ms.
        synchronized (lock) {
            long curTime = SystemClock.elapsedRealtime();
            long duration = curTime - lastScanClickTime;
            long limitTime = HomeConfig.isHomeScanClickIntervalRollback() ? 2000 : 1000;
            if (duration < limitTime) {
                LoggerFactory.getTraceLogger().info("KingKongJumpUtilTAG", "scan multiple click，remain " + (limitTime - duration) + "ms");
                return;
            } else {
                lastScanClickTime = curTime;
                LoggerFactory.getTraceLogger().info("KingKongJumpUtilTAG", "scan click from home icon");
            }
        }

        // Records this entry's fixed spm as the last clicked view before the app starts.
        SpmTrackIntegrator.getInstance().setLastClickViewSpm("a14.b62.c1226.d1937", null);
        //scan click report
        KingKongView kingKongViewTmp = null;
        if(kingKongView instanceof KingKongView){
            kingKongViewTmp = (KingKongView) kingKongView;
        }
        final KingKongView finalKingKongView = kingKongViewTmp;

        // Read once and used twice. When off, ClickReportRunnable reports the click right away.
        // When on, the flag travels to ScanClickRunnable as reportEnabled and the report happens
        // there after launch, so at most one of the two paths reports.
        boolean scanReportSpmOptimizeRollback = HomeConfig.scanReportSpmOptimizeRollback();
        //scan click report
        if (!scanReportSpmOptimizeRollback) {
            HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL,new ClickReportRunnable(finalKingKongView));
        }

        PerformanceSceneHelper.enterSensitiveScene(SceneType.SCAN_APP,true);

        // The same array goes to the before and after pointcuts, so both see identical arguments.
        Object[] paramList = {"20000001", "10000007", null};
        FrameworkPointcutExecution.onExecutionBefore("CLICK_BEFORE_STARTAPP", kingKongView, paramList);

        //start app;
        final Bundle bundle;
        long timeStart = System.currentTimeMillis() ;
        long scanDelayTime = System.currentTimeMillis() - timeStart;
        // This click time is carried in the scan bundle and is later sent as the timestamp by
        // ScanReportRunnable.
        long scanTimeStamp = System.currentTimeMillis();
        Spider.getInstance().start("BIZ_SCAN_CODE_IND_MAIN");
        Spider.getInstance().startSection("BIZ_SCAN_CODE_IND_MAIN", "PHASE_BIZ_MAIN_CLICK",SystemClock.elapsedRealtime());
        MainLinkRecorder.getInstance().startLinkRecordPhase("LINK_SCAN_CODE_IND", "PHASE_SCAN_CODE_IND_CLICK", new long[]{0L});
        // In the synchronous case a trace section is opened. Otherwise the link record, if one
        // exists, is tagged asyncClick instead.
        if (bizStartLiteSync) {
            TraceUtil.beginSection("PHASE_SCAN_CODE_IND_CLICK");
        }
        LinkRecord linkRecord = MainLinkRecorder.getInstance().getLinkRecord("LINK_SCAN_CODE_IND");
        if (linkRecord != null && !bizStartLiteSync) {
            linkRecord.addParam("asyncClick", "true");
        }

        //预开相机
        boolean preOpen = false;
        // The camera is pre-opened only when the scan service exists and the remote config string
        // is exactly true. The result must be known before the bundle is built, because preOpen is
        // one of its inputs.
        BQCScanService bqcScan = (BQCScanService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(BQCScanService.class.getName());
        if (bqcScan != null) {
            ConfigService configService = (ConfigService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if (null != configService && "true".equals(configService.getConfig("saoyisao_async_pre_open_camera_new"))) {
                bqcScan.preOpenCamera();
                preOpen = true;
            }
        }
        bundle = HomeTopFourManager.buildSaoyisaoBundle(preOpen, scanTimeStamp, scanDelayTime, hadClickView);

        //add cdpBizExtInfo
        fillBadgeExtras(kingKongModel,bundle);

        //add ext params
        fillExtParams(kingKongModel,bundle);

        LauncherAppUtils.startApp(kingKongModel.getSchema(), null, kingKongModel.getAppId(), bundle);

        // Runs the deferred report and the home-to-scan logging through the sensitive scene
        // manager with 5 seconds converted to 5000 ms. This is queued only after startApp has been
        // called.
        SensitiveSceneManager.getInstance().sensitiveRun(new ScanClickRunnable(finalKingKongView, kingKongModel, scanReportSpmOptimizeRollback, scanTimeStamp), TimeUnit.SECONDS.toMillis(5L));

        // Closes the pointcut opened before launch, using the same view and parameter array.
        FrameworkPointcutExecution.onExecutionAfter("CLICK_BEFORE_STARTAPP", kingKongView, paramList);

    }

    /**
     * Starts the pay code entry. context is cast to Activity and, on one path, to
     * FragmentActivity, so it must be such an activity. All six pay code link phases start before
     * the bundle is built.
     */
    public static void jumpToPayCode(KingKongModel kingKongModel,Context context){
        PerformanceSceneHelper.enterSensitiveScene(SceneType.PAY_CODE_APP);
        TraceUtil.beginSection("PHASE_PAY_CODE_FRAGMENT_LAUNCH");
        MainLinkRecorder.getInstance().startLinkRecordPhase("LINK_PAY_CODE", "PHASE_PAY_CODE_IND_CLICK_ACTIVITY");
        MainLinkRecorder.getInstance().startLinkRecordPhase("LINK_PAY_CODE", "PHASE_PAY_CODE_IND_CLICK_LITE");
        MainLinkRecorder.getInstance().startLinkRecordPhase("LINK_PAY_CODE", "PHASE_PAY_CODE_CLICK_TO_DRAWN_OFFLINE");
        MainLinkRecorder.getInstance().startLinkRecordPhase("LINK_PAY_CODE", "PHASE_PAY_CODE_CLICK_TO_DRAWN_LITE_OFFLINE");
        MainLinkRecorder.getInstance().startLinkRecordPhase("LINK_PAY_CODE", "PHASE_PAY_CODE_CLICK_TO_DRAWN_ONLINE");
        MainLinkRecorder.getInstance().startLinkRecordPhase("LINK_PAY_CODE", "PHASE_PAY_CODE_CLICK_TO_DRAWN_LITE_ONLINE");
        SpiderFullLinkBridge.start("BIZ_OSP_IND_MAIN");
        SpiderFullLinkBridge.startSection("BIZ_OSP_IND_MAIN", "PHASE_BIZ_MAIN_LAUNCH_LITE");
        final Bundle bundle = HomeTopFourManager.createPayCodeBundle();

        //add cdpBizExtInfo
        fillBadgeExtras(kingKongModel,bundle);

        //add ext params
        fillExtParams(kingKongModel,bundle);

        // In magic window mode the config switch is skipped and the fixed target ids are used.
        if (AUDevicesUtils.isInMagicWindow((Activity) context)) {    //如果当前处于小窗模式
            LauncherAppUtils.startApp(kingKongModel.getSchema(), "20000001", "20000056", bundle);
            HomeLogAgentUtil.HOME_TO_PAY("20000056", true);
        } else {
            // The config service is looked up lazily and cached in a static field shared with
            // SaomafuJumpUtil.
            if (SaomafuJumpUtil.configService == null) {
                SaomafuJumpUtil.configService = (ConfigService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            }
            // switch closed -> old jump
            boolean isRollBack;
            // Any failure while reading the switch, including a null config service, falls back to
            // the new jump. Only the exact string true selects the old jump.
            try {
                String switchString = SaomafuJumpUtil.configService.getConfig("SAOMAFU_JUMP_CLOSE_CONFIG");
                LoggerFactory.getTraceLogger().info("SaomafuJumpUtil", "switchString:" + switchString);
                isRollBack = TextUtils.equals(switchString, "true");
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("SaomafuJumpUtil", e.toString());
                isRollBack = false;
            }
            if (isRollBack) {
                HomeLoggerUtils.debug("KingKongJumpUtilTAG", "jumpToSaomafu: old jump");
                LauncherAppUtils.startApp(kingKongModel.getSchema(), "20000001", "20000056", bundle);
                HomeLogAgentUtil.HOME_TO_PAY("20000056", true);
            } else {
                HomeLoggerUtils.debug("KingKongJumpUtilTAG", "jumpToSaomafu: new jump");
                // If the schema does not start with alipays:, the app is started directly through
                // the micro application context with the activity. Otherwise the schema is used
                // with the same target ids.
                if (TextUtils.isEmpty(kingKongModel.getSchema()) || !kingKongModel.getSchema().startsWith("alipays:")) {
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp("20000001", "20000992", bundle, (FragmentActivity) context);
                    HomeLogAgentUtil.HOME_TO_PAY("20000056", true);
                } else {
                    LauncherAppUtils.startApp(kingKongModel.getSchema(), "20000001", "20000992", bundle);
                    HomeLogAgentUtil.HOME_TO_PAY("20000056", true);
                }
            }
        }

    }

    /**
     * Adds the badge extInfo, serialized as JSON, under _cdpBizExtInfo. With the upgrade switch
     * on, the badge comes from the revisit tool item and cdpHideType is set with it. Otherwise,
     * unless rolled back, the badge is looked up by app id in the original space badge map, only
     * for models without widget info, and cdpHideType then depends on another switch. A null model
     * or missing or empty badge data leaves the bundle unchanged.
     */
    public static void fillBadgeExtras(KingKongModel kingKongModel, Bundle bundle){
        //add cdpBizExtInfo
        if(HomeConfig.hrtUpgradeEnable()){
            if (kingKongModel != null && kingKongModel.getRevisitToolItemInfo() != null && kingKongModel.getRevisitToolItemInfo().getBadgeInfo() != null) {
                BadgeInfo badgeInfo = kingKongModel.getRevisitToolItemInfo().getBadgeInfo();
                if (badgeInfo != null && badgeInfo.extInfo != null && !badgeInfo.extInfo.isEmpty()) {
                    bundle.putString("_cdpBizExtInfo",JSON.toJSONString(badgeInfo.extInfo));
                    bundle.putString("cdpHideType", "dialog");
                }
            }
        }else if(!HomeConfig.startappTransmitCdpExtRollback()){
            if (kingKongModel != null && kingKongModel.getWidgetInfo() == null && kingKongModel.getOriginalSpaceInfo() != null && kingKongModel.getOriginalSpaceInfo().badgeInfos != null && !kingKongModel.getOriginalSpaceInfo().badgeInfos.isEmpty()) {
                BadgeInfo badgeInfo = kingKongModel.getOriginalSpaceInfo().badgeInfos.get(kingKongModel.getAppId());
                if (badgeInfo != null && badgeInfo.extInfo != null && !badgeInfo.extInfo.isEmpty()) {
                    bundle.putString("_cdpBizExtInfo",JSON.toJSONString(badgeInfo.extInfo));
                    if(!HomeConfig.homeGridAppToolsSchemeParamRb()){
                        bundle.putString("cdpHideType", "dialog");
                    }
                }
            }
        }
    }

    /**
     * Copies the new user tip tracking params, then the query and special keys from one of two
     * sources. The revisit tool item is used when the upgrade switch is on, and the dynamic info
     * ext info when it is off. Copied keys never overwrite keys already in the bundle, but the
     * param map is appended to query.
     */
    public static void fillExtParams(KingKongModel kingKongModel, Bundle bundle){
        //透传埋点key
        if (!HomeConfig.kingKongNewUserTipRB() && kingKongModel != null) {
            JSONObject newUserVersionTipsTrackingParams = kingKongModel.getNewUserVersionTipsTrackingParams();
            if (newUserVersionTipsTrackingParams != null) {
                for (String key : newUserVersionTipsTrackingParams.keySet()) {
                    if (!bundle.containsKey(key))
                        bundle.putString(key, newUserVersionTipsTrackingParams.getString(key));
                }
            }
        }
        if(HomeConfig.hrtUpgradeEnable()) {
            // This return, and both returns in the else branch, also skip the cdpHideType step at
            // the end.
            if (kingKongModel == null || kingKongModel.getRevisitToolItemInfo() == null || TextUtils.isEmpty(kingKongModel.getRevisitToolItemInfo().getUnderTakePram())) {
                return;
            }
            //增加extInfo参数
            Map<String, String> paramQuery = ItemAnimationUtil.getExtInfoByKey(kingKongModel.getRevisitToolItemInfo().getUnderTakePram(), "param");
            if (paramQuery != null && !paramQuery.isEmpty()) {
                appendQuery(bundle, paramQuery);
            }
            // Keys from the underTakeSpacialKey entry become separate bundle keys rather than
            // query parts, and are added only where the bundle lacks them.
            Map<String, String> underTakeSpacialKey = ItemAnimationUtil.getExtInfoByKey(kingKongModel.getRevisitToolItemInfo().getUnderTakePram(), "underTakeSpacialKey");
            if (underTakeSpacialKey != null && !underTakeSpacialKey.isEmpty()) {
                for (String key : underTakeSpacialKey.keySet()) {
                    if (!bundle.containsKey(key))
                        bundle.putString(key, underTakeSpacialKey.get(key));
                }
            }
        }else {
            if (HomeConfig.startappDynamicExtRollback() || kingKongModel == null || kingKongModel.getDynamicInfoWrapper() == null) {
                return;
            }
            Map<String, String> paramQuery = ItemAnimationUtil.getExtInfoByKey(kingKongModel.getDynamicInfoWrapper().getExtInfo(), "param");
            if (paramQuery == null || paramQuery.isEmpty()) {
                return;
            }
            appendQuery(bundle, paramQuery);
        }

        // Reached only when no early return was taken. It sets cdpHideType even if fillBadgeExtras
        // did not.
        if(!HomeConfig.homeGridAppToolsSchemeParamRb()){
            bundle.putString("cdpHideType", "dialog");
        }
    }

    /**
     * 向bundle的query原本query追加
     */
    public static void appendQuery(Bundle bundle, Map<String, String> query) {
        // Joins the map into key=value pairs separated by &, then appends them to any existing
        // query. For example, an existing x=9 with {a=1} gives x=9&a=1. Pair order follows the
        // map's iteration order, and keys and values go in as given, with no escaping. The callers
        // here only pass non-empty maps.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry entry:query.entrySet()
        ) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(String.format("%s=%s", entry.getKey(), entry.getValue()));
        }
        if (bundle.containsKey("query")) {
            bundle.putString("query", bundle.getString("query") + "&" + builder.toString());
        } else {
            bundle.putString("query", builder.toString());
        }
    }

}
