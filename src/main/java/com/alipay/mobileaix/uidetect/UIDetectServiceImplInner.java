/*
 * Runs UI screenshot detection: it gets or receives a screenshot, gates it through a cached or
 * fetched traffic-control response and a scene check, and hands it to UIDetectionManager.
 * Afterwards it can blur and upload the images, then reports the outcome by RPC or through a
 * decision-link native action. The entry points (the detect overloads, mai_detect, detectPage)
 * differ in how they obtain the config and the image and on which thread they do it, but every
 * path ends in detectSync on a worker thread. State is shared through static fields (page hit
 * records, the cached RPC response, a detection timestamp) and through the per-instance bizQueues,
 * which batch configs per bizType for a delay before draining them. Every detectSync run ends in
 * logDetectResult.
 */
package com.alipay.mobileaix.uidetect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService;
import com.alipay.android.phone.mobilecommon.multimedia.api.transfer.IFileService;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileUploadRsp;
import com.alipay.apimock.mobileaix.edgemining.allScreen.MultimodalDataMining;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.transport.monitor.networkqos.AlipayQosService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.monitor.NebulaUtil;
import com.alipay.mobile.framework.pipeline.TaskControlManager;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.monitor.track.spm.PageInfo;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.api.UIDetectCallback;
import com.alipay.mobileaix.api.UIDetectResult;
import com.alipay.mobileaix.api.UIDetectResultCallBack;
import com.alipay.mobileaix.api.UIDetectService;
import com.alipay.mobileaix.control.model.CheckResult;
import com.alipay.mobileaix.control.model.SceneConfig;
import com.alipay.mobileaix.control.taskinvoke.Matcher;
import com.alipay.mobileaix.decisionlink.DecisionLinkEntry;
import com.alipay.mobileaix.decisionlink.action.INativeAction;
import com.alipay.mobileaix.decisionlink.action.NativeActionParam;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaix.maifeature.featureops.MaiFeature;
import com.alipay.mobileaix.provider.IDInfoProvider;
import com.alipay.mobileaix.tangram.api.SolutionOutput;
import com.alipay.mobileaix.uidetect.UIDetectAlgorithm.IUIDetectRunnable;
import com.alipay.mobileaix.uidetect.UIDetectAlgorithm.NativeWhiteScreenDetection;
import com.alipay.mobileaix.uidetect.UIDetectAlgorithm.PythonCommonUIDetect;
import com.alipay.mobileaix.uidetect.UIDetectAlgorithm.UIDetectOption;
import com.alipay.mobileaix.uidetect.config.UIDetectConfig;
import com.alipay.mobileaix.uidetect.config.UIDetectConfigManager;
import com.alipay.mobileaix.utils.CityUtils;
import com.alipay.mobileaix.utils.SnapshotUti;
import com.alipay.mobileufs.biz.service.impl.rpc.abnormaldetect.AbnormalDetectService;
import com.alipay.mobileufs.common.service.facade.model.abnormaldetect.AbnormalDetectReportRequestPB;
import com.alipay.mobileufs.common.service.facade.model.abnormaldetect.CloudRenderDetectRequestPB;
import com.alipay.mobileufs.common.service.facade.model.abnormaldetect.CloudRenderDetectResponsePB;
import com.alipay.mobileufs.common.service.facade.model.abnormaldetect.HitRenderDetectRequestPB;
import com.alipay.mobileufs.common.service.facade.model.abnormaldetect.RenderDetectResponsePB;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Service implementation whose instance holds only bizQueues; everything else is kept in static
 * fields, so all instances see the same page records, RPC cache and timestamp.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Product = "MaiDecision", Level = "container")
public class UIDetectServiceImplInner extends UIDetectService {
    /**
     * One bounded queue per bizType, created on the first batched request with capacity
     * pendingCount from that bizType's remote config; enqueueDetect fills it and a scheduled task
     * drains it.
     */
    public ConcurrentHashMap<String, BlockingQueue<UIDetectConfig>> bizQueues = new ConcurrentHashMap<>();
    /**
     * Last hitRenderDetection response, written only by detectSync when the config has
     * useRpcCache; while it is non-null, later useRpcCache runs use it instead of calling the RPC.
     */
    public static RenderDetectResponsePB renderDetectCache;
    /**
     * Timestamp given to detect(List,long); most async paths pass it to detectSync as detectTime,
     * and the logging callback measures allTime from it. It stays -1 until that overload is
     * called.
     */
    public static long detectTimestamp = -1;
    /**
     * Keyed by activity class name plus spm. Each value is a two-item list: the hash of the
     * activity's string form plus spm (Integer), then the time of the last hit in ms (Long).
     * Written at the end of detectPage and read by shouldDetectPage.
     */
    public static Map<String, List<Object>> pageHitRecords = new HashMap<>();

    /**
     * Returns false when the page should be skipped: the stored hash matches this activity and
     * spm, or the last hit for this class and spm was less than detectPageInterval ms ago.
     * Example: interval 3000, last hit at 10000, now 11500 gives 1500 < 3000, so false. An empty
     * map or an absent key returns true.
     */
    public static boolean shouldDetectPage(Map<String, List<Object>> records, Activity activity, String spm, float detectPageInterval) {
        if (!records.isEmpty()) {
            String key  = activity.getComponentName().getClassName()+spm;
            if (records.containsKey(key)) {
                List<Object> value = records.get(key);
                if (null != value) {
                    if (value.get(0) != null) {
                        // The hash is taken over the activity's string form plus spm, so it tells
                        // one instance of a class from another only as far as their toString
                        // values differ.
                        int hashId = (activity + spm).hashCode();
                        if (hashId ==(Integer)value.get(0)) {
                            LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "hit the cache");
                            return false;
                        }
                    }
                    // Also reached when the hash differs, so a different instance of the same
                    // class and spm is still throttled by time.
                    if(value.get(1)!=null) {
                        long currentTimestamp = System.currentTimeMillis();
                        long lastHitStamp = (Long) value.get(1);
                        if (currentTimestamp - lastHitStamp < detectPageInterval) {
                            LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "hit the fatigue");
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Copies all pixels into a row-major ARGB int array, using the width as stride; a 100x50
     * bitmap gives 5000 entries. Returns null for a null or recycled bitmap.
     */
    public static int[] convertIntArray(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            return pixels;
        }
        return null;
    }

    /**
     * Same as detect(configs, null): the configs run without a result callback.
     */
    @Override
    public void detect(List<UIDetectConfig> configs){
        detect(configs, null);
    }

    /**
     * Works on a copy of config, so the image and baseInfo attached here don't land on the
     * caller's object. A null bitmap ends the call silently. begin is used only to log the cost of
     * the work before detection, and snapshotTime is only passed to the logging callback.
     */
    public final void detectWithSnapshot(final UIDetectConfig config, final Bitmap bitmap, final long begin, final long snapshotTime, JSONObject baseInfo){
        if (bitmap == null) {
            return;
        }
        final UIDetectConfig conf = new UIDetectConfig(config);
        conf.image = bitmap;
        conf.baseInfo = baseInfo;
        final boolean isMainProcess = LoggerFactory.getProcessInfo().isMainProcess();
        // Outside the main process, configs flagged liteToMain go to detectInMainProcess, which
        // also reports the parsed result. Other configs, and every config in the main process, go
        // through mai_detect with a logging callback.
        if (!isMainProcess){
            if (conf.liteToMain) {//在主进程就直接detect，lite进程走liteToMainProcessDetect
                detectInMainProcess(conf, bitmap);
                return;
            }
        }
        try {
            LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "preVerify cost: "+(System.currentTimeMillis()-begin));
            mai_detect(conf, createResultCallBack(snapshotTime, conf));
        }catch (Exception e) {
            LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner","getResultException "+e);
        }
    }

    /**
     * The callback only logs. allTime is measured from the static detectTimestamp, so before
     * detect(List,long) has set it the value comes out as the current time plus one.
     */
    private UIDetectResultCallBack createResultCallBack(final long snapshotTime, final UIDetectConfig config) {
        return new UIDetectResultCallBack() {
            @Override
            public void getResult(String result) {
                long allTime = System.currentTimeMillis() - detectTimestamp;
                LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "result:" + result + " detectId:" + config.id
                        + " allTime:" + allTime + " snapshotTime:" + snapshotTime);
            }
        };
    }

    /**
     * Runs detectSync on a NORMAL executor thread with the shared detectTimestamp, then passes the
     * parsed JSON result to reportDetectResult, which posts its RPC report to another executor
     * task. Any Throwable, including one from parsing, is only logged.
     */
    public final void detectInMainProcess(final UIDetectConfig config, final Bitmap bitmap) {
        final ThreadPoolExecutor executor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "liteToMainProcessDetect run");
                        config.image = bitmap;
                        UIDetectResult uiDetectResult = detectSync(config, detectTimestamp);
                        reportDetectResult(JSON.parseObject(uiDetectResult.result), config);
                    } catch (Throwable e) {
                        LoggerFactory.getTraceLogger().error("UIDetectServiceImplInner", "liteToMainProcessDetect e: " + e);
                    }
                }
            });
    }

    /**
     * The cross-process path needs three things: the remote switch equal to "true", a non-main
     * process, and liteToMain set on the config. In that case a missing baseInfo is filled in, the
     * top activity is screenshotted, and detectSync plus reportDetectResult run on an executor.
     * Every other case goes to mai_detect with a logging callback and snapshotTime -1.
     */
    @Override
    public void detect(final UIDetectConfig config){
        LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "detect liteProcess");
        //判断当前进程必须是lite子进程lite进程&&跨进程预检
        if ("true".equals(Util.getConfig("mobileaix_uidetect_liteProcess"))
                && !LoggerFactory.getProcessInfo().isMainProcess() && config.liteToMain) {
            if (config.baseInfo == null) {
                LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "detect execute extractBaseInfo");
                config.baseInfo = extractBaseInfo();
            }
            LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "detect liteToMainProcessDetect");
            final WeakReference<Activity> topActivityRef = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity();
            // Without a live top activity there is nothing to screenshot, so the request is
            // dropped without any report or log record of a result.
            if (topActivityRef == null) {
                LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "detect topActivityRef = null");
                return;
            }
            Activity activity = topActivityRef.get();
            if (activity == null) {
                LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "detect topActivityRef = null");
                return;
            }
            LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "detect activity=" + activity.getClass().getName());
            // The screenshot is taken on the calling thread before the hand-off; only detection
            // and reporting move to the executor.
            final Bitmap bitmap = SnapshotUti.snapshotNewApiCutting(activity, config.snapshotMaxWidth);
            final ThreadPoolExecutor executor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "detect liteToMainProcessDetect run");
                        // The config object is changed in place, so the caller's config holds the
                        // bitmap afterwards.
                        config.image = bitmap;
                        UIDetectResult uiDetectResult = detectSync(config, detectTimestamp);
                        reportDetectResult(JSON.parseObject(uiDetectResult.result), config);
                    } catch (Throwable e) {
                        LoggerFactory.getTraceLogger().error("UIDetectServiceImplInner", "detect liteToMainProcessDetect e: " + e);
                    }
                }
            });
            return;
        }
        mai_detect(config, createResultCallBack(-1L, config));

    }

    /**
     * 页面检测
     */
    @Override
    public void detectPage(Activity activity, Map<String, Object> content) {
        // Flow: pick the page config (the tiny-game one when it applies), read optional values
        // from content, and apply the blacklist, dedup, background and preProcess filters. Then
        // either take the screenshot now or schedule a delayed one, and finally record the page
        // hit. startTime goes into the preProcess params and into detectWithSnapshot for cost
        // logging. Exceptions are logged and end the call, for example a ClassCastException when
        // content holds a stayTime that is not a Long.
        long startTime = -1;
        try {
            startTime = System.currentTimeMillis();
            UIDetectConfig config = UIDetectConfigManager.getConfig("mai_detect_page_config");
            // Without the page config or an activity nothing runs and no hit is recorded.
            if (config == null || activity == null) {
                return;
            }
            long stayTime = -1;
            if (content != null && content.containsKey("stayTime") && content.get("stayTime") != null) {
                stayTime = (Long) content.get("stayTime");
            }
            String appId = null;
            if (content != null && content.containsKey("appId") &&  content.get("appId") != null) {
                appId = (String) content.get("appId");
            }

            boolean isTinyGame = false;
            // The tiny-game config is used only when its switch value is non-empty and the appId
            // from content is a tiny game. If that config fails to load, the common config is
            // loaded again, but isTinyGame is still set to true.
            if (!TextUtils.isEmpty(Util.getConfig("mai_detect_tiny_game_page_config"))) {
                if (SnapshotUti.isTinyGameByAppId(appId)) {
                    config = UIDetectConfigManager.getConfig("mai_detect_tiny_game_page_config");
                    if(config == null) {
                        LoggerFactory.getTraceLogger().error("UIDetectServiceImplInner", "tiny game detect config is invalid, use common config");
                        config = UIDetectConfigManager.getConfig("mai_detect_page_config");
                    }
                    isTinyGame = true;
                }
            }

            // The fallback appId is filled in after the tiny-game check, so that check sees only
            // the appId passed in content.
            if(TextUtils.isEmpty(appId)) {
                appId =  IDInfoProvider.getInstance().getCurrentAppId();
            }
            String className = activity.getComponentName().getClassName();
            String spm = UIDetectRoutingInspection.getCurSpm();
            //黑名单
            if (config != null && config.blackListAndroid != null) {
                // Match direction: an entry blocks the page when the entry contains the class
                // name, so one entry can be a longer string holding the name.
                for (String blackItem : config.blackListAndroid) {
                    if (blackItem.contains(className)) {
                        LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "hit the blacklist");
                        return;
                    }
                }
            }
            IUIDetectRunnable uiDetectRunnable = null;
            // Only the whiteScreen method applies the native-page, dedup/interval and background
            // filters; any other detectMethod goes straight to PythonCommonUIDetect without them.
            if (TextUtils.equals(config.detectMethod, "whiteScreen")) {
                if(NebulaUtil.isNebulaActivity(className)) {
                    LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "is not native page");
                    return;
                }
                // Returning here also skips the record update at the end, so a skipped call does
                // not refresh the stored last-hit time.
                if (!shouldDetectPage(pageHitRecords, activity, spm, config.detectPageInterval)) {
                    return;
                }
                //前后台状态信息，后台时不检测
                if(FgBgMonitor.getInstance(ContextHolder.getContext()).isInBackground()){
                    LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "is InBackground");
                    return;
                }
                uiDetectRunnable = new NativeWhiteScreenDetection();
            } else {
                uiDetectRunnable = new PythonCommonUIDetect();
            }

            String pageUrl = null;
            if (content != null && content.containsKey("url") && content.get("url") != null) {
                pageUrl = (String) content.get("url");
            }

            int pageEnterNum = -1;
            if (content != null && content.containsKey("pageEnterNum") && content.get("pageEnterNum") != null) {
                pageEnterNum = (Integer) content.get("pageEnterNum");
            }

            String pageToken = null;
            if (content != null && content.containsKey("miningPageToken") && content.get("miningPageToken") != null) {
                pageToken = (String) content.get("miningPageToken");
            }

            // With the switch equal to "true" the ids are copied into a fresh list. Otherwise the
            // caller's list object itself is put into obj, so later changes to it show up in the
            // baseInfo.
            List<String> matchedTriggerIds = new ArrayList<>();
            if (content != null) {
                if (content.containsKey("matchedTriggerIds") && content.get("matchedTriggerIds") instanceof List) {
                    String config_plan_new = Util.getConfig("mobileaix_matchedTriggerIds_new");
                    if (TextUtils.equals(config_plan_new, "true")) {
                        List<String> ids = (List<String>) content.get("matchedTriggerIds");
                        if(ids!=null && !ids.isEmpty()){matchedTriggerIds.addAll(ids);}
                    } else {
                        matchedTriggerIds = (List<String>) content.get("matchedTriggerIds");
                    }
                }
            }

            // obj becomes the baseInfo of the detection; it reaches the detector input and,
            // depending on the config, the report.
            JSONObject obj = new JSONObject();
            obj.put("className", className);
            obj.put("appId", appId);
            obj.put("spm", spm);
            obj.put("pageUrl", pageUrl);
            // stayTime is stored as text, "-1" when content had none, while pageEnterNum stays a
            // number.
            obj.put("stayTime", String.valueOf(stayTime));
            obj.put("pageEnterNum", pageEnterNum);
            obj.put("miningPageToken", pageToken);
            obj.put("matchedTriggerIds", matchedTriggerIds);
            obj.put("isTinyGame", isTinyGame);
            HashMap<String, Object> params = new HashMap<>();
            params.put("startTime", startTime);
            params.put("pageEnterNum", pageEnterNum);
            // A true result from preProcess vetoes this page. It runs before any screenshot, and
            // the early return also skips recording the hit.
            boolean forbidden_detect= uiDetectRunnable.preProcess(config, params);
            if (forbidden_detect) {
                return;
            }


            // The screenshot is taken at once when the activity is finishing, when the caller set
            // an h5Page key, or when detectHomeType 1 is combined with the one hard-coded activity
            // class. Otherwise the screenshot is left to detectionDelay.
            if (activity.isFinishing() || (content != null && content.containsKey("h5Page")) ||
                    (config.detectHomeType == 1 && !TextUtils.isEmpty(className) && className.equals("com.eg.android.AlipayGphone.AlipayLogin"))
            ) {
                long snapshotBegin = System.currentTimeMillis();
                Bitmap bitmap = null;
                //liteprocess 可以走新的截图方式，但需要配置snapshotConfig
                if (LoggerFactory.getProcessInfo().isLiteProcess() && !TextUtils.isEmpty(config.snapshotConfig)) {
                    bitmap = SnapshotUti.snapshot(-1, null, null, null, config.snapshotConfig);
                }
                else if (!TextUtils.isEmpty(config.tinyGameConfig) && SnapshotUti.isTinyGameByAppId(appId)) {
                    bitmap = SnapshotUti.snapshot(-1, null, null, null, JSON.parseObject(config.tinyGameConfig).getString("snapshotConfig"));
                }
                else if (config.cuttingAndroid) {
                    bitmap = SnapshotUti.snapshotNewApiCutting(activity, config.snapshotMaxWidth);
                }else {
                    bitmap = SnapshotUti.snapShotComm(activity, config.snapshotMaxWidth);
                }
                long snapshotTime = System.currentTimeMillis() - snapshotBegin;
                LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "snapshotNewApi cost: "+snapshotTime + " bitmap: " + bitmap);
                detectWithSnapshot(config, bitmap, startTime, snapshotTime, obj);
            } else {
                // isFinishingDetect limits detection to the immediate cases above; returning here
                // leaves pageHitRecords unchanged.
                if (config.isFinishingDetect){
                    return;
                }
                // 首次页面以一个比较低的延迟检测，延迟时间由first_detect_delay指定
                if (pageHitRecords.isEmpty() && config.firstDetectDelay > 0) {
                    detectionDelay(config, activity, config.firstDetectDelay, startTime, obj);
                } else {
                    detectionDelay(config, activity, 0, startTime, obj);
                }
            }

            // The record is written once detection has started or been scheduled, not after it
            // finishes, so a quick revisit of the same instance is already filtered as a cache
            // hit.
            List<Object> pageRecord = new ArrayList<>();
            pageRecord.add((activity + spm).hashCode());//页面唯一标识
            pageRecord.add(System.currentTimeMillis());//记录这次命中时间
            pageHitRecords.put(className + spm, pageRecord);
            return;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner","detect failed "+e);
            return;
        }
    }

    /**
     * Schedules the screenshot after delayTime ms on the scheduled executor, holding the activity
     * only through a weak reference; if the activity is gone when the task fires, nothing happens.
     * The screenshot is taken on that activity's UI thread, then detectWithSnapshot hands
     * detection to a worker thread. activity must be an Activity, or the cast fails on the
     * caller's thread. baseInfo must be non-null when tinyGameConfig is set, because its appId is
     * read.
     */
    public void detectionDelay(final UIDetectConfig config, final Object activity, long delayTime, final long startTime, final JSONObject baseInfo) {
        final WeakReference<Activity> weakReference = new WeakReference<>((Activity) activity);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    final Activity currentActivity = weakReference.get();
                    if (currentActivity != null) {
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //截图耗时
                                    long snapshotBegin = System.currentTimeMillis();
                                    Bitmap bitmap = null;
                                    //liteprocess 可以走新的截图方式，但需要配置snapshotConfig
                                    if (LoggerFactory.getProcessInfo().isLiteProcess() && !TextUtils.isEmpty(config.snapshotConfig)) {
                                        bitmap = SnapshotUti.snapshot(-1, null, null, null, config.snapshotConfig);
                                    }
                                    else if (!TextUtils.isEmpty(config.tinyGameConfig) && SnapshotUti.isTinyGameByAppId(baseInfo.getString("appId"))) {
                                        bitmap = SnapshotUti.snapshot(-1, null, null, null, JSON.parseObject(config.tinyGameConfig).getString("snapshotConfig"));
                                    }
                                    else if (config.cuttingAndroid) {
                                        bitmap = SnapshotUti.snapshotNewApiCutting(currentActivity, config.snapshotMaxWidth);
                                    }else {
                                        bitmap = SnapshotUti.snapShotComm(currentActivity, config.snapshotMaxWidth);
                                    }
                                    long snapshotTime = System.currentTimeMillis() - snapshotBegin;


                                    LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "snapshotNewApi cost: "+snapshotTime + " bitmap: " + bitmap);
                                    detectWithSnapshot(config, bitmap, startTime, snapshotTime, baseInfo);
                                } catch (Throwable throwable) {
                                    LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", ""+throwable);
                                }
                            }
                        });
                    }
                } catch (Throwable throwable) {
                    LoggerFactory.getTraceLogger().error("UIDetectServiceImplInner", throwable);
                }
            }
        };

        TaskScheduleService taskSchedulerService =
                (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                        .findServiceByInterface(TaskScheduleService.class.getName());
        // Only the scheduling call sits between TaskControlManager start and end; the runnable
        // itself runs later, after end has been called.
        TaskControlManager.getInstance().start();

        taskSchedulerService.acquireScheduledExecutor().schedule(runnable, delayTime, TimeUnit.MILLISECONDS);

        TaskControlManager.getInstance().end();
    }

    /**
     * Core synchronous detection, run on worker threads. It resolves the config, decides whether
     * to detect, gets an image, runs UIDetectionManager.detect, optionally uploads and reports,
     * and fills the returned UIDetectResult. Every exit, including early returns and thrown
     * errors, passes through logDetectResult in the finally block. detectTime feeds only the
     * "gesture" scene value. On an error the partly filled result is returned; a non-numeric
     * screenshotResolution, for example, throws NumberFormatException and leaves no error code.
     */
    public final UIDetectResult detectSync(UIDetectConfig config, final long detectTime){
        final UIDetectResult uiDetectResult = new UIDetectResult();
        UIDetectConfig conf = config;
        try {
            if (config == null) {
                uiDetectResult.errorCode = UIDetectResult.ERRORCODE.CONFIG_EMPTY.getCode();
                uiDetectResult.errorMsg = UIDetectResult.ERRORCODE.CONFIG_EMPTY.getMsg();
                return uiDetectResult;
            }
            uiDetectResult.detectId=config.id;
            // A bizType swaps in the centrally managed config for that type and copies the
            // per-call fields onto it; from here on that object drives the method and the final
            // log. reportData is copied only when the managed config has reportExtra.
            if (!TextUtils.isEmpty(config.bizType)) {
                conf = UIDetectConfigManager.getConfig(config.bizType);
                if (conf == null) {
                    uiDetectResult.errorCode = UIDetectResult.ERRORCODE.CONFIG_EMPTY.getCode();
                    uiDetectResult.errorMsg = UIDetectResult.ERRORCODE.CONFIG_EMPTY.getMsg();
                    return uiDetectResult;
                }
                conf.bizType = config.bizType;
                conf.bizParam = config.bizParam;
                conf.image = config.image;
                conf.imageList = config.imageList;
                conf.baseInfo = config.baseInfo;
                if (conf.reportExtra) {
                    conf.reportData = config.reportData;
                }
            }
            final UIDetectConfig detectConf = conf;
            LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "detect step1 bizType"+conf.bizType+" id:"+conf.id+" param:"+conf.bizParam);
            final String snapshotType = conf.snapshotType;
            final String resourceName = conf.resourceName;
            final String packageName = conf.packageName;
            boolean useRpcCache = conf.useRpcCache;
            String detectMethodName = conf.detectMethod;
            final String snapshotConfig = conf.snapshotConfig;
            final boolean cuttingAndroid = conf.cuttingAndroid;
            boolean needDetect = false, uploadImg = false;
            String detectParam = null;
            int screenshotResolution = -1;
            // Deciding whether to detect: a cached RPC response wins when useRpcCache is set and
            // one exists; otherwise trafficControl asks the server; with neither, detection always
            // runs. The response also supplies the screenshot width, the detector params and
            // uploadImg.
            if (useRpcCache && renderDetectCache != null) {
                LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "get RpcCache success!");
                RenderDetectResponsePB p = renderDetectCache;
                if (p.detect) {
                    needDetect = true;
                    if (!TextUtils.isEmpty(p.screenshotResolution)) {
                        screenshotResolution = Integer.parseInt(p.screenshotResolution);
                    }
                    detectParam = p.params;
                    uploadImg = p.uploadImg;
                }
            } else if(conf.trafficControl){
                AbnormalDetectService abnormalDetectService = ((RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName())).getRpcProxy(AbnormalDetectService.class);
                HitRenderDetectRequestPB hitRRequestPB = new HitRenderDetectRequestPB();
                hitRRequestPB.detectId = conf.id;
                RenderDetectResponsePB hitRResponsePB = abnormalDetectService.hitRenderDetection(hitRRequestPB);
                if (hitRResponsePB != null && hitRResponsePB.detect) {
                    needDetect = true;
                    if (!TextUtils.isEmpty(hitRResponsePB.screenshotResolution)) {
                        screenshotResolution = Integer.parseInt(hitRResponsePB.screenshotResolution);
                    }
                    detectParam = hitRResponsePB.params;
                    uploadImg = hitRResponsePB.uploadImg;
                }

                // Stored even when detect is false, so with useRpcCache a negative answer is
                // reused by later runs without another RPC. A null answer leaves the cache empty,
                // and the next run asks again.
                if(useRpcCache){
                    renderDetectCache = hitRResponsePB;
                }
            } else {
                needDetect = true;
            }
            // An array is used as a mutable holder so the main-thread callable can write the
            // screenshot start time; it stays 0 when an image was supplied.
            final long[] screenshotTimes = new long[]{0};
            if (needDetect) {
                Bitmap bitmap = conf.image;
                List<Bitmap> imageList = conf.imageList;
                final PageInfo pageInfo = IDInfoProvider.getInstance().getCurrentPageInfo();
                // A screenshot is taken here only when the caller gave neither an image nor an
                // image list.
                if ((bitmap == null) && (imageList == null || imageList.size() == 0)) {
                    LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "detect step2");
                    // conf.spm lists the allowed pages as one string; the current spm must appear
                    // in it as a substring, or the result is VERIFY_FAIL. A null conf.spm or
                    // missing page info skips this check.
                    if (pageInfo != null && conf.spm != null && !conf.spm.contains(pageInfo.spm)){
                        LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "page not match\uff1a"+pageInfo.spm);
                        uiDetectResult.errorCode = UIDetectResult.ERRORCODE.VERIFY_FAIL.getCode();
                        uiDetectResult.errorMsg = UIDetectResult.ERRORCODE.VERIFY_FAIL.getMsg();
                        return uiDetectResult;
                    }
                    //增加开关，新的截图方式在主线程中进行
                    if ("true".equals(Util.getConfig("mobileaix_snapshot_mainthd"))) {
                        LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "detect step2.1 main thread s");
                        int width;
                        if (conf.snapshotMaxWidth > 0) {
                            width = conf.snapshotMaxWidth;
                        } else {
                            width = screenshotResolution;
                        }
                        final int finalWidth = width;
                        FutureTask<Object> futureTask = new FutureTask<>(new Callable<Object>() {
                            @Override
                            public Object call() {
                                UIDetectResult verifyResult = verifySnapshotCondition(detectConf, detectConf.verify, detectTime, -1);
                                if (verifyResult != null) {
                                    return verifyResult;
                                }
                                screenshotTimes[0] = System.currentTimeMillis();
                                Bitmap snapshot;
                                if (cuttingAndroid) {
                                    Activity topActivity = IDInfoProvider.getInstance().getTopActivity();
                                    snapshot = topActivity != null ? SnapshotUti.snapshotNewApiCutting(topActivity, finalWidth) : null;
                                } else {
                                    snapshot = SnapshotUti.snapshot(finalWidth, snapshotType, resourceName, packageName, snapshotConfig);
                                }
                                uiDetectResult.extra.put("snapshotTime", (System.currentTimeMillis() - screenshotTimes[0]));
                                return snapshot;
                            }
                        });
                        // get() rethrows any error from the callable wrapped in an
                        // ExecutionException, which the outer catch logs.
                        new Handler(Looper.getMainLooper()).post(futureTask);
                        Object obj = futureTask.get();
                        // The task returns a Bitmap, a failed verification result that is returned
                        // as is, or null, which falls through to the snapshot-error check below.
                        if (obj instanceof Bitmap) {
                            bitmap = (Bitmap) obj;
                        } else if (obj instanceof UIDetectResult) {
                            return (UIDetectResult) obj;
                        }
                        LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "detect step2.1 main thread e");
                    } else {
                        // This branch sizes the screenshot only by the server resolution and
                        // always calls SnapshotUti.snapshot, whatever snapshotMaxWidth or
                        // cuttingAndroid say.
                        UIDetectResult jsonResult = verifySnapshotCondition(conf, conf.verify, detectTime, -1);
                        if (jsonResult != null) {//verify check fail
                            return jsonResult;
                        }
                        screenshotTimes[0] = System.currentTimeMillis();
                        bitmap = SnapshotUti.snapshot(screenshotResolution, snapshotType, resourceName, packageName, snapshotConfig);
                        uiDetectResult.extra.put("snapshotTime", (System.currentTimeMillis() - screenshotTimes[0]));
                    }
                } else if (bitmap != null) {
                    // cloneImage detaches the caller's bitmap, so later blurring and the recycle
                    // near the end act on the copy. A bitmap without a config is copied as
                    // ARGB_8888.
                    if (conf.cloneImage && !bitmap.isRecycled()) {
                        bitmap = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, bitmap.isMutable());
                    }
                }
                //截图结果
                if ((bitmap == null) && (imageList == null || imageList.size() == 0)) {
                    LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "detect step2.3 bitmap null");
                    uiDetectResult.errorCode = UIDetectResult.ERRORCODE.SNAPSHOT_ERROR.getCode();
                    uiDetectResult.errorMsg = UIDetectResult.ERRORCODE.SNAPSHOT_ERROR.getMsg();
                    return uiDetectResult;
                }
                LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "compatibility step3");

                // detectMethodParam is parsed as JSON; the detector extras go into inputMap only
                // when they are non-empty.
                JSONObject inputParam = JSON.parseObject(conf.detectMethodParam);
                HashMap<String, Object> inputMap = new HashMap<>();
                if(!TextUtils.isEmpty(detectParam)){
                    inputMap.put("detectParam",detectParam );
                }
                if(!TextUtils.isEmpty(conf.id)){
                    inputMap.put("detectId",conf.id );
                }
                if(!TextUtils.isEmpty(conf.bizParam)){
                    inputMap.put("bizParam",conf.bizParam );
                }
                if (conf.triggerOutput != null) {
                    inputMap.put("triggerOutput", conf.triggerOutput);
                }
                //端源信息
                JSONObject baseInfo = conf.baseInfo;
                // When no baseInfo was set, the current page's className, appId, spm and pageUrl
                // are used.
                if (baseInfo == null) {
                    baseInfo = extractBaseInfo();
                }
                // Adds the page text for the mining token. When baseInfo came from conf, this
                // writes into conf.baseInfo itself; reportToDecisionLink removes textInfo again
                // before sending.
                if(conf.getPageTextData && baseInfo.containsKey("miningPageToken")){
                    baseInfo.put("textInfo",
                            MultimodalDataMining.getInstance().getCurrPageTextData(baseInfo.getString("miningPageToken")));
                }

                inputMap.put("baseInfo",baseInfo);
                // This is the screenshot start timestamp, not its duration; the duration goes into
                // extra as snapshotTime.
                inputMap.put("snapshotTime",screenshotTimes[0]);

                UIDetectOption uiDetectOption = new UIDetectOption.Option()
                        .detectMethodName(detectMethodName)
                        .triggerId(conf.triggerId)
                        .detectMethodParam(inputParam)
                        .image(bitmap)
                        .imageList(imageList)
                        .inputParam(inputMap)
                        .build();

                // delay blocks this worker thread before detection, after the screenshot has
                // already been taken.
                long delay = conf.delay;
                if (delay > 0) {
                    Thread.sleep(delay);
                }
                long realDetectBegin = System.currentTimeMillis();
                // The detector may write into uiDetectResult directly; realDetectTime is recorded
                // only when it returns output.
                SolutionOutput solutionOutput = UIDetectionManager.detect(uiDetectOption, uiDetectResult);
                if (solutionOutput != null) {
                    //埋点realDetectTime
                    uiDetectResult.extra.put("realDetectTime", System.currentTimeMillis() - realDetectBegin);
                    LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", ""+solutionOutput.toString());
                }
                String requestId = null;
                if (solutionOutput != null) {
                    // With cloudEnable, a run with output is followed by a cloud RPC carrying
                    // appId, the page spm and result.data.message. Its reply supplies requestId
                    // and overrides uploadImg.
                    if (conf.cloudEnable){
                        AbnormalDetectService abnormalDetectService = ((RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName())).getRpcProxy(AbnormalDetectService.class);
                        CloudRenderDetectRequestPB cloudRenderDetectRequestPB = new CloudRenderDetectRequestPB();
                        cloudRenderDetectRequestPB.appId = IDInfoProvider.getInstance().getCurrentAppId();
                        cloudRenderDetectRequestPB.pageId = pageInfo != null ? pageInfo.spm : null;
                        if (solutionOutput.getResult() != null && solutionOutput.getResult().containsKey("data")) {
                            Map<String, Object> map = (Map<String, Object>) solutionOutput.getResult().get("data");
                            if (map != null && map.containsKey("message")) {
                                cloudRenderDetectRequestPB.message = (String) map.get("message");
                            }
                        }

                        cloudRenderDetectRequestPB.detectId = conf.id;
                        CloudRenderDetectResponsePB cloudRenderDetectResponsePB = abnormalDetectService.cloudRenderDetect(cloudRenderDetectRequestPB);
                        if (cloudRenderDetectResponsePB != null) {
                            requestId = cloudRenderDetectResponsePB.requestId;
                            uploadImg = cloudRenderDetectResponsePB.uploadImg;
                        }
                    }
                }
                LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "compatibility step4");
                StringBuilder cloudId = new StringBuilder();
                String id = null;

                String extraCloudId = null;

                // Images are uploaded only when the detector result has upload true, and either
                // the server allowed uploads or traffic control is off. The main bitmap is blurred
                // first; the list images are uploaded unblurred.
                if(solutionOutput!=null && solutionOutput.isSuccess() && solutionOutput.getResult() != null && solutionOutput.getResult().getBooleanValue("upload")) {
                    if(uploadImg || !conf.trafficControl) {
                        Context context = LauncherApplicationAgent.getInstance().getBaseContext();
                        if (bitmap != null) {
                            if (conf.useNewReBlurApiAndroid) {
                                bitmap = SnapshotUti.reBlurNew(bitmap, conf.blurAndroid, false);
                            } else {
                                bitmap = SnapshotUti.rsBlur(context, bitmap, conf.blurAndroid);
                            }
                            id = upload(bitmap, conf.aftsBizType, conf.quality, conf.format);
                            if (!TextUtils.isEmpty(id)) {
                                cloudId.append(id).append(":");
                            }
                        }

                        if (imageList != null && imageList.size() > 0) {
                            for (Bitmap item : imageList) {
                                id = upload(item, conf.aftsBizType, conf.quality, conf.format);
                                // Every list upload appends its id and a colon, even when the id
                                // is null, which then appears as "null".
                                cloudId.append(id + ":");
                            }
                        }

                        if (conf.reportExtra && conf.reportData != null) {
                            extraCloudId = uploadExtra(conf.reportData);
                        }
                    }
                }

                // Replaces the trailing colon and appends the extra cloud id. Example: main id a
                // and list id b give "a:b:", which becomes "a:b:null" when no extra data was
                // uploaded.
                if (!TextUtils.isEmpty(cloudId.toString())) {
                    cloudId.deleteCharAt(cloudId.length() - 1).append(":").append(extraCloudId);
                }
                uiDetectResult.uploadId=cloudId.toString();


                // Recycling runs only with cloneImage set and the release switch empty. It frees
                // whatever bitmap the variable holds by now (the copy, the screenshot, or its
                // blurred result), never the caller's original.
                if (conf.cloneImage && TextUtils.isEmpty(Util.getConfig("mobileaix_bm_release")) && bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                // pixelCopyRes is a static flag in SnapshotUti; it is copied into extra and then
                // reset to true, so one failure is reported by one detection only.
                uiDetectResult.extra.put("pixelCopyRes",SnapshotUti.pixelCopyRes);
                if(!SnapshotUti.pixelCopyRes) {
                    SnapshotUti.pixelCopyRes = true;
                }
                LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "compatibility step5");
                //日志上报
                if (conf.report) {
                    if (solutionOutput != null && solutionOutput.isSuccess() && solutionOutput.getResult() != null) {
                        boolean reportUIDetect = true;
                        if (solutionOutput.getResult().containsKey("report")) {
                            reportUIDetect = solutionOutput.getResult().getBooleanValue("report");
                        }
                        if (!reportUIDetect) {
                            LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "not report");
                        } else if (conf.extraBaseInfo) {
                            UIDetectConfig reportConf = new UIDetectConfig(conf);
                            reportConf.image = null;
                            JSONObject baseInfo1 = new JSONObject();
                            baseInfo1.put("bizParam", conf.bizParam);
                            baseInfo1.put("pixelCopyRes", uiDetectResult.extra.get("pixelCopyRes"));
                            baseInfo1.put("lbsCityCode", CityUtils.getLbsCityCode());
                            baseInfo1.put("qosLevel", AlipayQosService.getInstance().getQosLevel());
                            if (conf.baseInfo != null) {
                                // 覆盖内置的常用公共扩展字段
                                baseInfo1.putAll(conf.baseInfo);
                            }
                            if (reportConf.unionDecisionReport) {
                                //构造uiDetectResult
                                if(solutionOutput.isSuccess() && solutionOutput.getResult()!=null){
                                    uiDetectResult.success=true;
                                    uiDetectResult.result=solutionOutput.getResult().toJSONString();
                                }else{
                                    LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner","reportWithUnionRpc:python detect fail");
                                }
                                // 接入联合决策
                                reportToDecisionLink(reportConf, uiDetectResult);
                            } else {
                                // Synchronous report RPC on this worker thread; baseInfo1 is sent
                                // as extraInfo and the joined upload ids as imgCloudId.
                                reportCheckResult(reportConf.id, reportConf.type, cloudId.toString(),
                                        solutionOutput.getResult() != null ? solutionOutput.getResult().toJSONString() : "",
                                        requestId, baseInfo1.toJSONString());
                            }
                        } else {
                            // Discards any baseInfo passed in by the caller for this report path.
                            conf.baseInfo = extractBaseInfo();

                            UIDetectConfig reportConf = new UIDetectConfig(conf);
                            JSONObject baseInfo1 = new JSONObject();
                            baseInfo1.put("bizParam", conf.bizParam);
                            baseInfo1.put("pixelCopyRes", uiDetectResult.extra.get("pixelCopyRes"));
                            baseInfo1.put("lbsCityCode", CityUtils.getLbsCityCode());
                            baseInfo1.put("qosLevel", AlipayQosService.getInstance().getQosLevel());
                            if (conf.baseInfo != null) {
                                // 覆盖内置的常用公共扩展字段
                                baseInfo1.putAll(conf.baseInfo);
                            }
                            if (reportConf.unionDecisionReport) {
                                //构造uiDetectResult
                                if(solutionOutput.isSuccess() && solutionOutput.getResult()!=null){
                                    uiDetectResult.success=true;
                                    uiDetectResult.result=solutionOutput.getResult().toJSONString();
                                }else{
                                    LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner","reportWithUnionRpc:python detect fail");
                                }
                                // 接入联合决策
                                reportToDecisionLink(reportConf, uiDetectResult);
                            } else {
                                reportCheckResult(reportConf.id, reportConf.type, cloudId.toString(),
                                        solutionOutput.getResult() != null ? solutionOutput.getResult().toJSONString() : "",
                                        requestId, baseInfo1.toJSONString());
                            }
                        }
                    }
                }
                //构造uiDetectResult
                if(solutionOutput!=null && solutionOutput.isSuccess() && solutionOutput.getResult()!=null){
                    uiDetectResult.success=true;
                    uiDetectResult.result=solutionOutput.getResult().toJSONString();
                }else if(solutionOutput!=null){
                    uiDetectResult.errorCode=UIDetectResult.ERRORCODE.DETECT_FAIL.getCode();
                    uiDetectResult.errorMsg=UIDetectResult.ERRORCODE.DETECT_FAIL.getMsg()+solutionOutput.getErrCode()+":"+solutionOutput.getErrMessage();
                }
            } else {
                // The server or the cache said no, so no screenshot is taken and the result is
                // NOT_DETECT.
                LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "not detect");
                uiDetectResult.errorCode = UIDetectResult.ERRORCODE.NOT_DETECT.getCode();
                uiDetectResult.errorMsg= UIDetectResult.ERRORCODE.NOT_DETECT.getMsg();
            }
        }catch (Throwable e){
            LoggerFactory.getTraceLogger().error("UIDetectServiceImplInner", "normalUIDetect:", e);
        }finally {
            logDetectResult(conf, uiDetectResult);
        }
        return uiDetectResult;
    }

    /**
     * Builds and sends an abnormal-detect report RPC on the calling thread, adding city code,
     * carrier code and network type. Carrier and network type become empty strings when the
     * features are missing or of another type. Any failure, including a missing RPC service, is
     * logged and swallowed.
     */
    public static void reportCheckResult(final String detectId, final String detectType, final String imgCloudId, final String result, final String requestId, final String extraInfo) {
        try {
            AbnormalDetectService abnormalDetectService =
                    ((RpcService) LauncherApplicationAgent.getInstance()
                            .getMicroApplicationContext()
                            .findServiceByInterface(RpcService.class.getName()))
                            .getRpcProxy(AbnormalDetectService.class);
            AbnormalDetectReportRequestPB reportRequestPB = new AbnormalDetectReportRequestPB();
            reportRequestPB.detectId = detectId;
            reportRequestPB.detectType = detectType;
            reportRequestPB.result = result;
            reportRequestPB.city = CityUtils.getLbsCityCode();
            reportRequestPB.requestId = requestId;
            reportRequestPB.extraInfo = extraInfo;
            Object obj = MaiFeature.getFeature("mf_hardware_networkcarrier");
            reportRequestPB.carrier = obj instanceof JSONObject ? ((JSONObject) obj).getString("code") : "";
            Object obj2 = MaiFeature.getFeature("mf_hardware_networktype");
            reportRequestPB.netType = obj2 instanceof String ? (String) obj2 : "";
            reportRequestPB.imgCloudId = imgCloudId;
            abnormalDetectService.report(reportRequestPB);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("UIDetectServiceImplInner", "reportCheckResult :", e);
        }
    }

    /**
     * A null result or config is logged and dropped. Otherwise the report is sent on a NORMAL
     * executor thread, with config.cloudType as the image id and no requestId or extraInfo.
     */
    @Override
    public void reportDetectResult(final JSONObject object, final UIDetectConfig config) {
        if(object == null || config == null) {
            LoggerFactory.getTraceLogger().error("UIDetectServiceImplInner","result or config is empty");
            return;
        }
        ThreadPoolExecutor threadPoolExecutor =
                ((TaskScheduleService) LauncherApplicationAgent.getInstance()
                        .getMicroApplicationContext()
                        .findServiceByInterface(TaskScheduleService.class.getName()))
                        .acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
        threadPoolExecutor.execute(new Runnable() {

            @Override
            public void run() {
                reportCheckResult(config.id, config.type,config.cloudType, object.toJSONString(),null,null);
            }
        });
    }

    /**
     * Writes one trace record per detection under render_ plus sceneCode, or plus bizType when
     * sceneCode is empty. Tags are "key%value|" pairs. The result, the upload ids and a bizParam
     * under 1024 bytes are added only when logResult is set. Missing timing values are logged as
     * "null".
     */
    public static void logDetectResult(final UIDetectConfig config, UIDetectResult uiDetectResult) {
        try {
            if(config == null || uiDetectResult == null) {
                return;
            }
            String traceLog = config.sceneCode;
            if(TextUtils.isEmpty(traceLog)) {
                traceLog = config.bizType;
            }
            // With preventLogRepeatAndroid, only runs that took their own screenshot are logged,
            // since only they put snapshotTime in extra; runs on supplied images are skipped.
            if(config.preventLogRepeatAndroid && uiDetectResult.extra.get("snapshotTime")==null){
                return;
            }
            StringBuilder extTags = new StringBuilder();
            extTags.append("detectId").append("%").append(config.id).append("|");
            extTags.append("detectType").append("%").append(config.type).append("|");
            extTags.append("trafficControl").append("%").append(config.trafficControl).append("|");
            extTags.append("snapshot").append("%").append(config.snapshot).append("|");
            extTags.append("image").append("%").append(config.image != null).append("|");
            extTags.append("delay").append("%").append(config.delay).append("|");
            extTags.append("report").append("%").append(config.report).append("|");
            extTags.append("snapshotType").append("%").append(config.snapshotType).append("|");
            extTags.append("pixelCopyRes").append("%").append(uiDetectResult.extra.get("pixelCopyRes")).append("|");
            extTags.append("success").append("%").append(uiDetectResult.success).append("|");
            extTags.append("errorCode").append("%").append(uiDetectResult.errorCode).append("|");
            extTags.append("errorMsg").append("%").append(uiDetectResult.errorMsg).append("|");
            if(config.logResult){
                extTags.append("result").append("%").append(uiDetectResult.result).append("|");
                extTags.append("uploadId").append("%").append(uiDetectResult.uploadId).append("|");
                if(config.bizParam!=null && config.bizParam.getBytes().length<1024){
                    extTags.append("bizParam").append("%").append(config.bizParam).append("|");
                }
            }
            String total = String.valueOf(uiDetectResult.extra.get("total"));
            String snapshotTime = String.valueOf(uiDetectResult.extra.get("snapshotTime"));
            String realDetectTime = String.valueOf(uiDetectResult.extra.get("realDetectTime"));
            MobileAiXLoggerInner.logAll("ui_detect", "render_" + traceLog, extTags.toString(), "total%" + total + "|snapshotTime%" + snapshotTime + "|realDetectTime%" + realDetectTime + "|");
        } catch (Throwable e){
            LoggerFactory.getTraceLogger().error("UIDetectServiceImplInner", "log e :", e);
        }
    }

    /**
     * Sets the shared detectTimestamp, which later async runs pass to detectSync, and fills
     * baseInfo from the current page for configs with extraBaseInfo before delegating without a
     * callback. The timestamp is static, so a later call overwrites it for runs still pending.
     */
    @Override
    public void detect(List<UIDetectConfig> configs, long timestamp) {
        detectTimestamp = timestamp;
        if (configs != null) {
            for (UIDetectConfig config : configs) {
                if (config.extraBaseInfo) {
                    config.baseInfo = extractBaseInfo();
                }
            }
        }
        detect(configs, null);
    }

    /**
     * Two paths. If the first config's bizType has a remote config containing pendingCount, each
     * config is queued under its own bizType and batched by enqueueDetect, and cb is never called.
     * Otherwise all configs run in order on one executor thread, and cb receives the results in
     * the same order on that thread; a null list does nothing and cb is not called.
     */
    @Override
    public void detect(final List<UIDetectConfig> configs, final UIDetectCallback cb) {
        LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "compatibility detect");
        if (configs != null) {
            try {
                if (!configs.isEmpty() && !TextUtils.isEmpty(configs.get(0).bizType)) {
                    String bizTypeConfig = Util.getConfig(configs.get(0).bizType);
                    if (!TextUtils.isEmpty(bizTypeConfig) && bizTypeConfig.contains("pendingCount")) {
                        for (UIDetectConfig config : configs) {
                            BlockingQueue<UIDetectConfig> postTasks = bizQueues.get(config.bizType);
                            // The default delay of 2 seconds is replaced by the bizType's
                            // pendingTime only when the queue is created here. Configs arriving
                            // for an existing queue pass 2, which enqueueDetect uses only if it
                            // finds the queue empty.
                            int pendingTime = 2;
                            if (postTasks == null) {
                                // Double-checked creation under the class lock, so concurrent
                                // callers share one queue per bizType.
                                synchronized (UIDetectServiceImplInner.class) {
                                    postTasks = bizQueues.get(config.bizType);
                                    if (postTasks == null) {
                                        UIDetectConfig uiDetectConfig = JSON.parseObject(Util.getConfig(config.bizType), UIDetectConfig.class);
                                        pendingTime = uiDetectConfig.pendingTime;
                                        int pendingCount = uiDetectConfig.pendingCount;
                                        // A pendingCount of zero or less makes ArrayBlockingQueue
                                        // throw. The catch below then sends the whole list,
                                        // including configs already queued, through the executor
                                        // path.
                                        postTasks = new ArrayBlockingQueue<>(pendingCount);
                                        bizQueues.put(config.bizType, postTasks);
                                    }
                                }
                            }else{
                                LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "compatibility detect get pendding");
                            }
                            enqueueDetect(postTasks, pendingTime, config);
                        }
                        return;
                    }
                }
            }catch (Throwable e){
                LoggerFactory.getTraceLogger().error("UIDetectServiceImplInner", "compatibility detect1 e", e);
            }
        }

        final ThreadPoolExecutor executor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(configs==null) {
                    return;
                }
                List<UIDetectResult> results = new ArrayList<>();
                for(UIDetectConfig config : configs) {
                    results.add(detectSync(config, detectTimestamp));
                }
                if(cb!=null) {
                    cb.getResult(results);
                }
            }
        });
    }

    /**
     * Runs detectSync on a NORMAL executor thread with the call time as detectTime. The callback
     * receives only result.result; error codes and messages are not passed on.
     */
    @Override
    public void mai_detect(final UIDetectConfig config, final UIDetectResultCallBack back) {
        final long startTime = System.currentTimeMillis();
        ThreadPoolExecutor executor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UIDetectResult result = detectSync(config, startTime);
                if (back != null) {
                    back.getResult(result.result);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "onCreate");
    }

    @Override
    public void onDestroy(Bundle bundle) {
        LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "ononDestroy");
    }

    @Override
    public void onRegionChangeEvent(int type, @NonNull RegionChangeParam param) {
        super.onRegionChangeEvent(type, param);
    }

    @Override
    public boolean surviveRegionChange(String from, String to) {
        return super.surviveRegionChange(from, to);
    }

    /**
     * Compresses the bitmap and uploads it synchronously under bizType. It returns the cloud id
     * read back from the request when a response came back, otherwise null. quality 1 to 99 means
     * JPEG at that quality, named detect.jpeg. Any other quality means quality 100, as PNG for
     * format "png" and as JPEG otherwise, named detect. plus format; quality 0 with format "webp"
     * gives a JPEG named detect.webp. Any error yields null.
     */
    public static String upload(final Bitmap bitmap, String bizType, int quality, String format) {
        try {
            LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "upload start");
            IFileService fileService = ((MultimediaFileService) (LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(MultimediaFileService.class.getName())));
            APFileReq req = new APFileReq();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (quality < 100 && quality >= 1) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                req.setAliasFileName("detect.jpeg");
            }else{
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                if("png".equals(format)) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                }
                bitmap.compress(compressFormat, 100, baos);
                req.setAliasFileName("detect."+format);
            }
            req.setUploadData(baos.toByteArray());
            APFileUploadRsp rsp = fileService.upLoadSync(req, null, bizType);
            LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "upload cloudid :"+req.getCloudId());
            if (rsp != null) {
                return req.getCloudId();
            }
            return null;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("UIDetectServiceImplInner", "upload e :", e);
            return null;
        }
    }

    /**
     * Uploads the raw bytes as a file named extra under a fixed biz type. It returns the cloud id
     * read back from the request when a response came back, otherwise null, which is also returned
     * on any error.
     */
    public static String uploadExtra(final byte [] reportData) {
        try {
            LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "uploadExtra start");
            IFileService fileService = ((MultimediaFileService) (LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(MultimediaFileService.class.getName())));
            APFileReq req = new APFileReq();
            req.setUploadData(reportData);
            req.setAliasFileName("extra");
            APFileUploadRsp rsp = fileService.upLoadSync(req, null, "mobileaix_render");
            LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "uploadExtra cloudid :"+req.getCloudId());
            if (rsp != null) {
                return req.getCloudId();
            }
            return null;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("UIDetectServiceImplInner", "upload e :", e);
            return null;
        }
    }

    /**
     * Snapshot of the current page: className only when a top activity exists, while appId, spm
     * and pageUrl are always put, possibly as null.
     */
    public static JSONObject extractBaseInfo() {
        JSONObject obj = new JSONObject();
        Activity activity = IDInfoProvider.getInstance().getTopActivity();
        if(activity != null) {
            obj.put("className", activity.getComponentName().getClassName());
        }
        obj.put("appId", UIDetectRoutingInspection.getAppIdFromAc(activity));
        obj.put("spm", UIDetectRoutingInspection.getCurSpm());
        obj.put("pageUrl", IDInfoProvider.getInstance().getCurrentPageUrl());
        return obj;
    }

    /**
     * Batches configs. When the queue is empty on arrival, a task is scheduled pendingTime seconds
     * later to drain it and run everything queued by then; otherwise the config joins the pending
     * batch. A full queue drops the config with a log line. The results of the batched detectSync
     * calls are discarded, so only logging and reporting take effect.
     */
    public final void enqueueDetect(final BlockingQueue<UIDetectConfig> postTasks, int pendingTime, UIDetectConfig config) {
        try {
            final long startTime = System.currentTimeMillis();
            if (postTasks.isEmpty()) {//启动一个延迟线程delay, 在delay before 处理一次
                TaskScheduleService taskSchedulerService =
                        (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                                .findServiceByInterface(TaskScheduleService.class.getName());
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        List<UIDetectConfig> configs = new ArrayList<>();
                        try {
                            // drainTo empties the queue first, so configs offered while the batch
                            // runs find it empty and schedule a drain of their own.
                            postTasks.drainTo(configs);
                            LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "postTask run: " + configs.size() + " time: " + (System.currentTimeMillis() - startTime));
                            for (UIDetectConfig item : configs) {
                                detectSync(item, detectTimestamp);
                            }
                        }finally {
                            // Only this batch's configs are removed after the batch, so configs
                            // offered meanwhile stay queued for their own scheduled drain.
                            postTasks.removeAll(configs);
                        }
                    }
                };
                taskSchedulerService.schedule(runnable, "uidetect", pendingTime, TimeUnit.SECONDS);
            }
            if (!postTasks.offer(config)) {
                LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "postTask offer full");
            }
        }catch (Throwable e){
            // Clearing drops every pending config of this bizType; a drain already scheduled then
            // finds nothing to run.
            postTasks.clear();
        }
    }

    /**
     * Returns null when the scene check passes or there is none, otherwise a VERIFY_FAIL result.
     * Live values are filled in only for keys already present in matchItem: gesture gets
     * detectTime, darkMode the top activity's dark mode, and pageEnterMinNum adds pageEnterRealNum
     * from pageEnterNum, which callers here pass as -1. Any errCode other than "000" fails; a null
     * CheckResult passes.
     */
    public static UIDetectResult verifySnapshotCondition(UIDetectConfig config, String verify, long detectTime, int pageEnterNum) {
        if (!TextUtils.isEmpty(verify)) {
            UIDetectResult jsonResult = new UIDetectResult();
            jsonResult.detectId=config.id;
            SceneConfig sceneConfig = JSON.parseObject(verify, SceneConfig.class);
            if (sceneConfig != null && sceneConfig.matchItem != null) {
                if (sceneConfig.matchItem.containsKey("gesture")) {
                    sceneConfig.matchItem.put("gesture", detectTime);
                }
                if (sceneConfig.matchItem.containsKey("darkMode")) {
                    Activity topActivity = IDInfoProvider.getInstance().getTopActivity();
                    if (topActivity != null) {
                        boolean isdarkmode = AUTokenManager.isDarkMode(topActivity);
                        LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "darkMode? " + isdarkmode);
                        sceneConfig.matchItem.put("darkMode", isdarkmode);
                    }
                }
                if (sceneConfig.matchItem.containsKey("pageEnterMinNum")) {
                    sceneConfig.matchItem.put("pageEnterRealNum", pageEnterNum);
                }
                CheckResult checkResult1 = Matcher.matchNormal("uidetect", sceneConfig);
                if (checkResult1 != null && !TextUtils.equals(checkResult1.errCode, "000")) {
                    LoggerFactory.getTraceLogger().info("UIDetectServiceImplInner", "page not match2");
                    jsonResult.errorCode = UIDetectResult.ERRORCODE.VERIFY_FAIL.getCode();
                    jsonResult.errorMsg = UIDetectResult.ERRORCODE.VERIFY_FAIL.getMsg();
                    return jsonResult;
                }
            }
        }
        return null;
    }

    /**
     * Sends the detection through the decision-link native action found by a fixed id; if it is
     * not registered, nothing is sent. baseInfo gets city code and QoS level and loses textInfo,
     * changing reportConf.baseInfo in place. sceneCode falls back to detectMethod.
     * uiDetectResult.result must hold JSON text, which detectSync sets just before the call.
     */
    public final void reportToDecisionLink(UIDetectConfig reportConf, UIDetectResult uiDetectResult) {
        JSONObject baseInfo = reportConf.baseInfo;
        if (baseInfo != null) {
            baseInfo.put("lbsCityCode", CityUtils.getLbsCityCode());
            baseInfo.put("qosLevel", AlipayQosService.getInstance().getQosLevel());
            //上传云端时，去除textInfo(pagetoken对应的text信息)
            baseInfo.remove("textInfo");
        }

        INativeAction nativeaction = DecisionLinkEntry.getInstance().findNativeActionById("20220422142901487214");
        NativeActionParam param = new NativeActionParam();
        Map<String, Object> nativeActionCommonParamsMap = new HashMap<String, Object>();
        nativeActionCommonParamsMap.put("commonParams", "");
        Map<String, Object> extraParams = new HashMap<String, Object>();
        extraParams.put("detectId", reportConf.id);
        extraParams.put("bizParam", reportConf.bizParam);
        extraParams.put("detectType", reportConf.type);
        extraParams.put("result", JSONObject.parseObject(uiDetectResult.result));
        extraParams.put("imgCloudId", uiDetectResult.uploadId);
        extraParams.put("baseInfo", baseInfo);
        extraParams.put("pixelCopyRes", uiDetectResult.extra.get("pixelCopyRes"));
        nativeActionCommonParamsMap.put("extraParams", extraParams);
        nativeActionCommonParamsMap.put("sceneCode", TextUtils.isEmpty(reportConf.sceneCode)?reportConf.detectMethod:reportConf.sceneCode);
        // The map is wrapped as one JSON object, with commonParams empty and all detection data
        // under extraParams, and passed to the action as a successful result.
        JSONObject nativeActionParams = new JSONObject(nativeActionCommonParamsMap);
        param.setSuccess(true);
        param.setResults(nativeActionParams);
        if (nativeaction != null) {
            nativeaction.doAction(param);
        }
    }

}
