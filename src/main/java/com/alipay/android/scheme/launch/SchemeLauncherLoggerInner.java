/*
 * Collects performance data for scheme launches and sends it as AntEvent records. onCreate starts
 * a launch: on the first call it registers the framework-exception and startup listeners, then
 * builds a fresh SchemeTaskModel of global parameters under a new trace id and caches it in a
 * three-entry LRU cache. Other code adds parameters with appendGlobalParam and sends events with
 * reportAntEvent, which finds the model by the "sl_tid" extra, reports inline or through
 * SchemeLauncherMgr, and evicts the model on a finishing event. The single instance comes from
 * SubHolder; reportAntEvent locks the instance, while onCreate and appendGlobalParam do not.
 */
package com.alipay.android.scheme.launch;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.alibaba.xriver.android.taskwatch.manager.TaskObserverManager;
import com.alipay.android.scheme.launch.model.SchemeTaskModel;
import com.alipay.android.scheme.launch.utils.LoggerUtil;
import com.alipay.android.scheme.launch.utils.NebulaUtils;
import com.alipay.android.scheme.launch.utils.SLLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.GestureService;
import com.alipay.mobile.quinox.startup.StartupParam;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.quinox.utils.MonitorLogger;
import com.alipay.mobile.security.gesture.util.GestureDataCenter;
import com.alipay.mobile.startfeature.StartUpManager;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

/**
 * 记录Scheme唤起全链路的性能数据
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public final class SchemeLauncherLoggerInner {

    private static final String TAG = "SLLogger";
    private static final String ACTIVITY_SCHEME_LAUNCHER = "com.alipay.mobile.quinox.SchemeLauncherActivity";
    private static final String ACTIVITY_APP_LINKS = "com.alipay.mobile.quinox.AppLinksActivity";

    /**
     * Models keyed by trace id. With capacity 3, a fourth launch that has no finishing event
     * evicts the least recently used model, and events for the evicted launch then find no model
     * and are not sent.
     */
    private LruCache<String, SchemeTaskModel> mLruCache;
    private SchemeCutAdvice mSchemeCutAdvice;
    private SchemeXRiverObserver mSchemeXRiverObserver;
    private SchemeFrameworkListener mFrameworkListener;
    /**
     * 框架异常监听器和启动监听器是否已注册
     */
    private boolean mRegistered;
    /**
     * Null until the first onCreate. After that it records whether the first launch was cold, and
     * each later launch sets it to false.
     */
    private Boolean mColdStartupV2;
    private long mLaunchTime;
    /**
     * Starts as an empty string, so getTraceId does not return null before the first launch.
     */
    private String mTraceId;
    /**
     * Package-private so the background task can clear it. It equals mTraceId after each onCreate
     * and becomes null once the app goes to the background.
     */
    String mAliveReportId;

    /**
     * Model for the current launch. The same object is cached under mTraceId, so later
     * appendGlobalParam calls also change the cached entry.
     */
    private SchemeTaskModel mGlobalParam;
    /**
     * Milliseconds from application attach to the first launch when that launch is cold. It is
     * null if the first launch was not cold and 0 for every later launch, and it is added to each
     * computed cost.
     */
    private Long mProcessCostTime;
    private StartUpManager.StartListener mUEPStartListener;
    private FgBgMonitor.FgBgListener mFgBgListener;

    private static final String SCHEME_LAUNCHER_DATA_VERSION = "3.0";

    /**
     * Runs once, during SubHolder's class initialisation. It registers the cut advice, the XRiver
     * observer and the background listener; the exception and startup listeners wait for the first
     * onCreate.
     */
    private SchemeLauncherLoggerInner() {
        mTraceId = "";
        mLruCache = new LruCache<>(3);
        //注册切面
        registerPointCutAdvice();
        registerXRiverObserver();
        registerFgBgListener();
    }

    /**
     * 注册前后台监听,退到后台时清空mAliveReportId
     */
    private void registerFgBgListener() {
        if (mFgBgListener == null) {
            mFgBgListener = new SchemeLauncherLoggerInner$4(this);
        }
        // Registration happens on every call, but the constructor is the only caller.
        FgBgMonitor.getInstance(ContextHolder.getContext()).registerFgBgListener(mFgBgListener);
    }

    /**
     * 注册外部实现扩展切入点
     */
    private void registerPointCutAdvice() {
        if (mSchemeCutAdvice == null) {
            mSchemeCutAdvice = new SchemeCutAdvice();
            mSchemeCutAdvice.registerPointCutAdvice();//注册切面
        }
    }

    /**
     * 注册XRiver加载观察者
     */
    private void registerXRiverObserver() {
        try {
            // With this switch off, no observer exists, so resetGlobalParams skips its resetFlag.
            if (!NebulaUtils.isLogUsingNebulaV2Enabled()) {
                SLLog.info(TAG, "isLogUsingNebulaV2Enabled downgrade");
                return;
            }
            if (mSchemeXRiverObserver == null) {
                mSchemeXRiverObserver = new SchemeXRiverObserver();
                TaskObserverManager.INSTANCE.addTaskObserver("scheme_launcher_biz", mSchemeXRiverObserver);
            }
        } catch (Throwable e) {
            // Any failure is logged rather than thrown, so it cannot abort construction of the
            // singleton.
            SLLog.warn(TAG, e);
        }
    }

    /**
     * 注册框架异常回调
     */
    private void registerFrameworkExceptionListener() {
        if (LoggerUtil.disableRegisterFrameworkListener()) {
            return;
        }
        if (mFrameworkListener == null) {
            try {
                // If the framework is ready, registration happens on this thread; otherwise the
                // queued task registers later.
                if (LauncherApplicationAgent.isInited()) {
                    realRegisterFrameworkExceptionListener();
                } else {
                    //框架尚未初始化,在异步线程中注册
                    SchemeLauncherLoggerInner$2 registerTask = new SchemeLauncherLoggerInner$2(this);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(registerTask);
                    SchemeLauncherMgr.execute(registerTask, "registerFEL");
                }
            } catch (Throwable throwable) {
                SLLog.warn(TAG, throwable);
            }
        }
    }

    /**
     * Package-private so the deferred task can call it. The null check makes a second call,
     * whether direct or queued, do nothing.
     */
    final void realRegisterFrameworkExceptionListener() {
        if (mFrameworkListener != null) {
            return;
        }
        try {
            mFrameworkListener = new SchemeFrameworkListener();
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().getStartAppExceptionManager().addListener(mFrameworkListener);
        } catch (Throwable throwable) {
            SLLog.warn(TAG, throwable);
        }
    }

    /**
     * 注册启动回调
     */
    private void registerUepListener() {
        if (LoggerUtil.disableRegisterUEPListener()) {
            return;
        }
        SLLog.info(TAG, "start registerUepListener.");
        // Only the first listener is handed to StartUpManager; later calls leave it in place.
        if (mUEPStartListener == null) {
            mUEPStartListener = new SchemeLauncherLoggerInner$3(this);
            StartUpManager.getInstance().setStartListener(mUEPStartListener);
        }
    }

    public static SchemeLauncherLoggerInner getInstance() {
        return SubHolder.INSTANCE;
    }

    /**
     * 开始记录一次新的Scheme唤起
     *
     * @param bundleId 数据的流向业务Id
     */
    public void onCreate(String bundleId) {
        // Listeners are registered on the first launch only; later launches go straight to
        // resetting the parameters.
        if (!mRegistered) { // 只注册一次即可
            mRegistered = true;
            registerFrameworkExceptionListener();//注册框架异常回调
            registerUepListener();
        }
        try {
            resetGlobalParams(bundleId);
            // The watchdog receives the new trace id; handleTimeoutListener later passes it, or
            // the event's "sl_tid", to onSchemeFinish.
            SchemeLauncherWatchDog.getInstance().onSchemeLaunch(getTraceId());
        } catch (Throwable throwable) {
            SLLog.error(TAG, throwable);
        }
    }

    private void resetGlobalParams(String bundleId) {
        // A random UUID with its dashes removed gives a 32-character hex id.
        mTraceId = UUID.randomUUID().toString().replace("-", "");
        mLaunchTime = System.currentTimeMillis();
        mAliveReportId = mTraceId;
        // Only the first launch in a process can be cold. For example, if getApplicationAttachTime
        // returns 1000 and elapsedRealtime returns 1800, mProcessCostTime becomes 800. The second
        // onCreate sets cold to false and the cost to 0.
        if (mColdStartupV2 == null) {
            mColdStartupV2 = innerColdStartup();
            if (mColdStartupV2) {
                mProcessCostTime = SystemClock.elapsedRealtime() - StartupParam.getInstance().getApplicationAttachTime();
            }
        } else {
            mProcessCostTime = 0L;
            mColdStartupV2 = false;
        }
        // The new model must exist before the calls below, because appendGlobalParam rejects calls
        // while mGlobalParam is null. The previous model stays cached under its old trace id.
        mGlobalParam = new SchemeTaskModel();
        appendGlobalParam("traceId", mTraceId);
        appendGlobalParam("reportId", mAliveReportId);
        appendGlobalParam("launchTime", mLaunchTime);
        appendGlobalParam("bundleId", bundleId);
        appendGlobalParam("dataVersion", SCHEME_LAUNCHER_DATA_VERSION);
        // Two cold flags are sent: coldStartUp comes from LoggerUtil's hot-start check, and
        // coldStartUpV2 comes from the startup-component test in innerColdStartup.
        appendGlobalParam("coldStartUp", LoggerUtil.isClientHotStartup() ? "0" : "1");
        appendGlobalParam("coldStartUpV2", mColdStartupV2 ? "1" : "0");
        appendGlobalParam("deviceLevel", LoggerUtil.getDeviceLevel(LoggerFactory.getLogContext().getApplicationContext()));
        // The value is "1" when the user is not logged in; showLoginAndGesture reads it later.
        appendGlobalParam("showLogin", LoggerUtil.isLogin(LoggerFactory.getLogContext().getApplicationContext()) ? "0" : "1");
        appendGlobalParam("forceSpeedModel", "0");
        // The advice and observers reset their flags on each launch so their per-launch state
        // starts over.
        if (mSchemeCutAdvice != null) {
            mSchemeCutAdvice.resetFlag();
        }
        if (mSchemeXRiverObserver != null) {
            mSchemeXRiverObserver.resetFlag();
        }
        if (mFrameworkListener != null) {
            mFrameworkListener.resetFlag();
        }
        // 为了后面计算realCost 需要放进缓存里
        putCache(mTraceId, mGlobalParam);
    }

    /**
     * 该方法用于记录唤起全流程固定的统一的参数。
     * 把数据记录在{@link #mGlobalParam}中
     */
    public void appendGlobalParam(String key, Object value) {
        // Before the first onCreate there is no model: debuggable builds throw, and other builds
        // drop the value.
        if (mGlobalParam == null) {
            if (LoggingUtil.isDebuggable(LoggerFactory.getLogContext().getApplicationContext())) {
                throw new RuntimeException("mGlobalParam bundle is null");
            }
            return;
        }

        // A non-null "url" value goes through appendUrl whatever its type, converted with
        // toString.
        if ("url".equals(key) && value != null) {
            appendUrl(value.toString());
        } else if (value instanceof String) {
            mGlobalParam.putString(key, (String) value);
        } else if (value instanceof Long) {
            // Non-string values stay in the model, but realReport sends only String values.
            // launchTime is therefore used for cost computation and is not sent itself.
            mGlobalParam.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            mGlobalParam.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mGlobalParam.putBoolean(key, (Boolean) value);
        } else {
            // Unsupported types, and null values for keys other than "url", throw in debuggable
            // builds and are dropped otherwise.
            if (LoggingUtil.isDebuggable(LoggerFactory.getLogContext().getApplicationContext())) {
                throw new RuntimeException("mGlobalParam the param is not supported.");
            }
        }
    }

    private void appendUrl(String urlStr) {
        if (mGlobalParam == null || TextUtils.isEmpty(urlStr)) {
            return;
        }

        // The first url seen is kept as originUrl, and later urls replace only url. For example,
        // urls A, B and C leave originUrl A and url C.
        if (mGlobalParam.containsKey("url") && !mGlobalParam.containsKey("originUrl")) {
            mGlobalParam.putString("originUrl", mGlobalParam.getString("url"));
        }

        try {
            Uri uri = Uri.parse(urlStr);
            String planId = uri.getQueryParameter("alipayAppdonwlaodPlanId");
            if (!TextUtils.isEmpty(planId)) {
                mGlobalParam.putString("planId", planId);
            }

            //记录sourceAppId
            String sourceAppId = LoggerUtil.getSourceAppId(uri);
            // appId is written even when the lookup gives an empty value; appType is written only
            // for a non-empty id.
            mGlobalParam.putString("appId", sourceAppId);
            //查询app type
            if (!TextUtils.isEmpty(sourceAppId)) {
                mGlobalParam.putString("appType", LoggerUtil.getAppType(sourceAppId));
            }
        } catch (Exception e) {
            // A parse failure is only logged, so the url itself is still stored below.
            SLLog.error(TAG, e);
        }
        // url is written last so that the originUrl check above sees the previous value.
        mGlobalParam.putString("url", urlStr);
    }

    /**
     * 上报数据
     */
    public void reportAntEvent(String eventId, String behaviouId, int level, Map<String, String> extParams, Bundle extras) {
        // The whole method holds the instance lock, so concurrent reports run one at a time. In
        // async mode, only the enqueue happens under the lock.
        synchronized (this) {
            // A config value of "NO" or "N", in any case, stops all reporting, including the
            // watchdog finish signal below.
            if (!needReport()) {
                return;
            }
            //补充手势和框架初始化参数
            if ("10101326".equals(eventId)) {
                // Gesture and framework-init flags go into the current launch's model, which is
                // not necessarily the model found by tid below, and only when a url is already
                // recorded.
                if (mGlobalParam != null) {
                    String url = mGlobalParam.getString("url");
                    if (url != null) {
                        try {
                            addGestureParam(Uri.parse(url));
                            //增加框架是否初始化
                            SchemeLauncherLogger.getInstance().appendGlobalParam("frameworkInit", LauncherApplicationAgent.isInited() ? "1" : "0");
                        } catch (Throwable throwable) {
                            SLLog.error(TAG, "gesture error", throwable);
                        }
                    }
                }
            }
            //开始处理超时的情况
            handleTimeoutListener(eventId, extras);
            SLLog.info(TAG, "reportAntEvent=" + String.format("eventId=%s", eventId));
            String tid = null;
            if (extras != null && extras.containsKey("sl_tid")) {
                tid = extras.getString("sl_tid");
            }
            // A missing "sl_tid" or an evicted id makes getCache return null, and then the event
            // is not sent at all.
            SchemeTaskModel globalParam = getCache(tid);
            if (globalParam != null) {
                // Time is captured before any queueing, so sync and async reports measure the same
                // moment.
                final long currentTimeMillis = System.currentTimeMillis();
                if (LoggerUtil.disableAsyncReportEvent()) {
                    realReport(eventId, behaviouId, level, extParams, globalParam, currentTimeMillis);
                } else {
                    SchemeLauncherLoggerInner$1 reportTask = new SchemeLauncherLoggerInner$1(this, eventId, behaviouId,
                            level, extParams, globalParam, currentTimeMillis);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(reportTask);
                    SchemeLauncherMgr.execute(reportTask, "reportEvent");
                }
                // A finishing event removes the cache entry: 10101340 always does, and 10101329
                // does only when its phase is "H5T2". A queued task already holds the model, so
                // removal does not stop it from reporting.
                boolean sendEnd = "10101340".equals(eventId);
                if (!sendEnd) {
                    sendEnd = "10101329".equals(eventId) && extParams != null && "H5T2".equals(extParams.get("phase"));
                }
                if (sendEnd) {
                    removeCache(tid);
                }
            }
        }
    }

    /**
     * When the event carries no "sl_tid", this falls back to the current trace id, so a finish
     * without one closes the latest launch in the watchdog.
     */
    private void handleTimeoutListener(String eventId, Bundle extras) {
        if ("10101329".equals(eventId) || "10101340".equals(eventId)) {
            String tid = null;
            if (extras != null && extras.containsKey("sl_tid")) {
                tid = extras.getString("sl_tid");
            }
            if (TextUtils.isEmpty(tid)) {
                tid = getTraceId();
            }
            SchemeLauncherWatchDog.getInstance().onSchemeFinish(tid);
        }
    }

    private void addGestureParam(Uri uri) {
        if (LoggerUtil.disableCheckGesture()) {
            return;
        }
        // showGesture is "1" only when a gesture is needed, the framework is up, and
        // gestureStrategyLaunch returns true. If the service lookup returns null, nothing is
        // written.
        if (GestureDataCenter.getInstance().isNeedAuthGesture() || GestureDataCenter.getInstance().isOverrangingLeavehintTime()) {
            if (LauncherApplicationAgent.isInited()) {
                GestureService gestureService = (GestureService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(GestureService.class.getName());
                if (gestureService != null) {
                    boolean bGetuse = GestureDataCenter.getInstance().gestureStrategyLaunch(gestureService.isCanPassGesture(), uri);
                    SchemeLauncherLogger.getInstance().appendGlobalParam("showGesture", bGetuse ? "1" : "0");
                }
            } else {
                SchemeLauncherLogger.getInstance().appendGlobalParam("showGesture", "0");
            }
        } else {
            SchemeLauncherLogger.getInstance().appendGlobalParam("showGesture", "0");
        }
    }

    /**
     * 上报一个唤起事件
     *
     * @param eventId 事件Id
     * @param behaviouId 业务类型
     * @param level 等级
     * @param extParams 额外的参数
     * @param globalParam 起始的全局参数
     * @param currentTimeMillis 时间点
     */
    final void realReport(String eventId, String behaviouId, int level, Map<String, String> extParams, SchemeTaskModel globalParam, final long currentTimeMillis) {
        // Any failure, including one in send, is logged and not thrown, which keeps executor
        // threads from seeing exceptions.
        try {
            if (globalParam != null && !TextUtils.isEmpty(eventId)) {
                // 唤起路径上报
                AntEvent.Builder builder = new AntEvent.Builder();
                builder.setEventID(eventId);
                builder.setBizType(behaviouId);
                builder.setLoggerLevel(level);
                //添加全程的数据
                Set<String> keys = globalParam.keySet();
                for (String key : keys) {
                    // launchTime and phaseCost hold internal timestamps. They are not sent; cost
                    // and phaseCost are computed below instead.
                    if ("launchTime".equals(key) || "phaseCost".equals(key)) {
                        continue;
                    }
                    Object o = globalParam.get(key);
                    if (o instanceof String) {
                        builder.addExtParam(key, (String) o);
                    } else {
                        SLLog.info(TAG, "not string param, key:" + key + " o:" + o);
                    }
                }
                //添加耗时的数据
                long realCost = realCost(globalParam.getLong("launchTime", 0L), extParams, currentTimeMillis);
                builder.addExtParam("cost", String.valueOf(realCost));
                phaseCost(eventId, builder, globalParam, realCost, currentTimeMillis);
                //添加当次的数据
                if (extParams != null && !extParams.isEmpty()) {
                    for (Entry<String, String> stringStringEntry : extParams.entrySet()) {
                        // Caller-supplied cost and phaseCost are skipped because the computed
                        // values above are sent under those keys. Other caller keys are added
                        // after the global ones.
                        if ("cost".equals(stringStringEntry.getKey()) || "phaseCost".equals(stringStringEntry.getKey())) {
                            continue;
                        }
                        builder.addExtParam(stringStringEntry.getKey(), stringStringEntry.getValue());
                    }
                }
                builder.build().send();
            }
        } catch (Throwable throwable) {
            SLLog.error(TAG, throwable);
        }
    }

    /**
     * Each call stores currentTimeMillis in the model as the start of the next phase, so phases
     * chain across events of one launch. For example, events at 1000 and 1350 report 0 (no earlier
     * mark) and then 350. Event 10101327 reports the total realCost instead.
     */
    private void phaseCost(String eventId,
            AntEvent.Builder builder, SchemeTaskModel taskModel, long realCost, long currentTimeMillis) {
        //记录用时（分阶段的性能指标)
        long phaseCost = taskModel.getLong("phaseCost", 0L);
        taskModel.putLong("phaseCost", currentTimeMillis);
        if ("10101327".equals(eventId)) {
            builder.addExtParam("phaseCost", String.valueOf(realCost));
        } else if (phaseCost > 0) {
            builder.addExtParam("phaseCost", String.valueOf(currentTimeMillis - phaseCost));
        } else {
            builder.addExtParam("phaseCost", "0");
        }
    }

    /**
     * 计算realCost
     */
    private long realCost(long launchTime, Map<String, String> extParams, long currentTimeMillis) {
        long realCost = 0L;
        if (extParams != null && extParams.containsKey("cost")) {
            String strCost = extParams.get("cost");
            if (!TextUtils.isEmpty(strCost)) {
                try {
                    realCost = Long.parseLong(strCost);
                } catch (Throwable throwable) {
                    // An unparseable cost leaves realCost at 0, so the launchTime fallback
                    // applies.
                    SLLog.error(TAG, throwable);
                }
            }
        }
        if (realCost == 0) {
            if (launchTime > 0) {
                realCost = currentTimeMillis - launchTime;
            }
        }
        if (mProcessCostTime != null) {//冷启动对应的进程创建时间
            realCost += mProcessCostTime;
        }
        if (realCost < 0 || realCost > 10 * 60 * 1000L) {//异常情况
            realCost = 0L;
        }
        return realCost;
    }

    /**
     * 是否冷启动
     */
    public boolean coldStartup() {
        // Before the first onCreate, this computes the answer each time without storing it.
        // Afterwards it returns the stored flag, which later launches have set to false.
        return mColdStartupV2 == null ? innerColdStartup() : mColdStartupV2;
    }

    /**
     * Cold means MonitorLogger attributes the process start to one of the two launcher activities.
     * No startup reason means not cold.
     */
    private boolean innerColdStartup() {
        Map<String, String> startupReason = MonitorLogger.getStartupReason();
        if (startupReason != null) {
            String ComponentName = startupReason.get("ComponentName");
            return TextUtils.equals(ACTIVITY_APP_LINKS, ComponentName) || TextUtils.equals(ACTIVITY_SCHEME_LAUNCHER, ComponentName);
        }
        return false;
    }

    public String getAliveReportId() {
        return mAliveReportId;
    }

    /**
     * LruCache throws on a null key or value, so callers must pass both.
     */
    public void putCache(String key, SchemeTaskModel model) {
        mLruCache.put(key, model);
    }

    public SchemeTaskModel getCache(String key) {
        // An empty or null key returns null without touching the cache.
        return TextUtils.isEmpty(key) ? null : mLruCache.get(key);
    }

    public void removeCache(String key) {
        if (!TextUtils.isEmpty(key)) {
            mLruCache.remove(key);
        }
    }

    /**
     * 是否需要上报
     */
    private static boolean needReport() {
        // Any other value, including no config at all, leaves reporting on.
        final String config = SimpleConfigGetter.INSTANCE.getConfig("scheme_launcher_log");
        if ("NO".equalsIgnoreCase(config) || "N".equalsIgnoreCase(config)) {
            return false;
        }
        return true;
    }

    public long getLaunchTime() {
        return mLaunchTime;
    }

    public String getTraceId() {
        return mTraceId;
    }

    /**
     * 该次唤起是否需要展示登录或手势页面
     */
    public boolean showLoginAndGesture(String tid) {
        // This reads the cached model for the given trace id, so it returns false once that launch
        // is evicted or finished. A "1" in either showLogin or showGesture makes it true.
        if (!TextUtils.isEmpty(tid)) {
            SchemeTaskModel schemeTaskModel = mLruCache.get(tid);
            if (schemeTaskModel != null) {
                String showLogin = schemeTaskModel.getString("showLogin");
                String showGesture = schemeTaskModel.getString("showGesture");
                return (TextUtils.equals("1", showLogin) || TextUtils.equals("1", showGesture));
            }
        }
        return false;
    }


    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
    private static final class SubHolder {
        /**
         * Created on the first getInstance call through class initialisation, which runs once, so
         * the constructor's registrations also happen once.
         */
        private static final SchemeLauncherLoggerInner INSTANCE = new SchemeLauncherLoggerInner();
    }

}
