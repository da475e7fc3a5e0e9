/*
 * Collects launch parameters for each scheme launch and sends them as AntEvent records. onCreate
 * starts a launch: the first call registers the framework-exception and UEP listeners.
 * resetGlobalParams then builds a fresh SchemeTaskModel under a new traceId, stores it in a
 * three-entry LRU cache and opens a SchemeLauncherWatchDog entry. appendGlobalParam and appendUrl
 * write into that current model. reportAntEvent finds a model by the event's sl_tid and has
 * realReport, directly or via SchemeLauncherMgr.execute, copy its String entries plus computed
 * cost and phaseCost into the event and send it; certain events then drop their cache entry.
 */
package com.pelrilia.leopard.infra.biz.scheme.launch;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.startup.StartupParam;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.quinox.utils.MonitorLogger;
import com.alipay.mobile.startfeature.StartUpManager;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.biz.scheme.advice.SchemeCutAdvice;
import com.pelrilia.leopard.infra.biz.scheme.model.SchemeTaskModel;
import com.pelrilia.leopard.infra.biz.scheme.util.LoggerUtil;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public final class SchemeLauncherLoggerInner {
    private static final String TAG = "SLLogger";

    /** 新版本参数标识*/
    private static final String SCHEME_LAUNCHER_DATA_VERSION = "3.0";

    /** 启动调关类*/
    private static final String ACTIVITY_SCHEME_LAUNCHER = "com.alipay.mobile.quinox.SchemeLauncherActivity";
    /** 启动调关类*/
    private static final String ACTIVITY_APP_LINKS = "com.alipay.mobile.quinox.AppLinksActivity";

    /**
     * When this static is non-null, each method here except sneakyThrow first hands its call to
     * PatchProxy. If the result is supported, the method returns that result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect ChangeQuickRedirect;

    /** 事物ID*/
    private String mTraceId;

    /** 启动Cache*/
    private LruCache<String, SchemeTaskModel> mLruCache;

    /** 默认第一次冷启动*/
    private Boolean mColdStartupV2;

    /** 初始化参数标识*/
    private SchemeTaskModel mGlobalParam;

    /** 初始化启动时间*/
    private long mLaunchTime;


    /**
     * Created and registered once by registerPointCutAdvice from the constructor. Each
     * resetGlobalParams calls its resetFlag, so every launch starts with fresh flags.
     */
    private SchemeCutAdvice mSchemeCutAdvice;

    /**
     * The $4 listener. It is built once, but registerFgBgListener passes it to FgBgMonitor on
     * every call.
     */
    private FgBgMonitor.FgBgListener mFgBgListener;

    /**
     * Set on the first onCreate, so the framework-exception and UEP registrations are attempted
     * from there only once.
     */
    private boolean mRegistered;

    /**
     * Set by realRegisterFrameworkExceptionListener, possibly on the SchemeLauncherMgr executor
     * via $2. While it is non-null, registration is not attempted again, and resetGlobalParams
     * resets its flags.
     */
    private SchemeFrameworkListener mFrameworkListener;

    /**
     * The $3 listener handed to StartUpManager. A non-null value means registerUepListener has
     * already installed it.
     */
    private StartUpManager.StartListener mUEPStartListener;

    /**
     * Package-private so $4$1 can clear it. resetGlobalParams sets it to the new traceId, and it
     * becomes null after the process goes to background, until the next launch.
     */
    String mAliveReportId;

    //进程启动过程耗时
    private Long mProcessCostTime;

    public static SchemeLauncherLoggerInner getInstance() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "11", SchemeLauncherLoggerInner.class);
            if (result.isSupported) {
                return (SchemeLauncherLoggerInner) result.result;
            }
        }
        // SubHolder.INSTANCE is created when SubHolder is first initialized, so the constructor,
        // with its advice and FgBg registration, runs on the first call here.
        return SubHolder.INSTANCE;
    }

    public static boolean needReport() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "16", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        String switchStr = SimpleConfigGetter.INSTANCE.getConfig("scheme_launcher_log");
        // Reporting is on unless the "scheme_launcher_log" config is "NO" or "N" in any case. For
        // example, "no" gives false, while "yes", any other value or a missing (null) value gives
        // true.
        if ("NO".equalsIgnoreCase(switchStr) || "N".equalsIgnoreCase(switchStr)){
            return false;
        }
        return true;
    }

    public SchemeLauncherLoggerInner() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "3");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        // The empty traceId is what getTraceId returns before the first resetGlobalParams.
        mTraceId = "";
        // 默认缓存3个启动流程数据
        mLruCache = new LruCache<String, SchemeTaskModel>(3);
        // Both registrations happen at first use of getInstance, not in onCreate, and each is
        // null-guarded against creating a second object.
        registerPointCutAdvice();

        registerFgBgListener();
    }

    public final void addGestureParam(final Uri uri) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(uri, this, redirect, "5", Uri.class, void.class).isSupported) {
            return;
        }

        if (LoggerUtil.disableCheckGesture()){
            return;
        }

        // Writes through SchemeLauncherLogger, not directly into mGlobalParam. showLoginAndGesture
        // later reads a showGesture key from the cached model and counts only "1".
        SchemeLauncherLogger.getInstance().appendGlobalParam("showGesture", "0");
    }

    public void appendGlobalParam(String key, Object o) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{key, o, String.class, Object.class, void.class},
                this, redirect, "6").isSupported) {
            return;
        }

        // Before the first resetGlobalParams there is no model: debuggable builds throw, and other
        // builds drop the value.
        if (mGlobalParam == null) {
            if (LoggingUtil.isDebuggable(LoggerFactory.getLogContext().getApplicationContext())) {
                throw new RuntimeException("mGlobalParam bundle is null");
            } else {
                return;
            }
        }

        // A non-null "url" value goes through appendUrl so the earlier url survives as originUrl.
        // A null value for "url" falls through to the type checks.
        if ("url".equals(key) && o != null) {
            appendUrl(o.toString());
            return;
        }

        // The typed put is chosen by the value's runtime class. For example, the long mLaunchTime
        // from resetGlobalParams arrives boxed as Long and goes to putLong.
        if (o instanceof String) {
            mGlobalParam.putString(key, (String)o);
        } else if (o instanceof Long) {
            mGlobalParam.putLong(key, (Long)o);
        } else if (o instanceof Integer) {
            mGlobalParam.putInt(key, (Integer)o);
        } else if (o instanceof Boolean) {
            mGlobalParam.putBoolean(key, (Boolean)o);
        } else {
            // Any other type, including a null value for a non-url key, is rejected: it is thrown
            // in debuggable builds and silently dropped otherwise.
            if (LoggingUtil.isDebuggable(LoggerFactory.getLogContext().getApplicationContext())) {
                throw new RuntimeException("mGlobalParam the param is not supported.");
            }
        }
    }


    public final void appendUrl(String o) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(o, this, redirect, "7", String.class, void.class).isSupported) {
            return;
        }

        // Nothing happens when there is no model or the url is null or empty.
        if (mGlobalParam != null && !TextUtils.isEmpty(o)) {
            // Only the first url is preserved. appendUrl(A), then B, then C leaves originUrl=A and
            // url=C, since originUrl is written once and url is overwritten each time.
            if (mGlobalParam.containsKey("url") && !mGlobalParam.containsKey("originUrl")) {
                String url = mGlobalParam.getString("url");
                mGlobalParam.putString("originUrl", url);
            }
            try {
                Uri uri = Uri.parse(o);
                // planId is stored only when this query parameter is non-empty. appId is stored
                // even when empty, while appType needs a non-empty appId.
                String planId = uri.getQueryParameter("alipayAppdonwlaodPlanId");
                if (!TextUtils.isEmpty(planId)) {
                    mGlobalParam.putString("planId", planId);
                }

                String appId = LoggerUtil.getSourceAppId(uri);
                mGlobalParam.putString("appId", appId);

                if (!TextUtils.isEmpty(appId)) {
                    String appType = LoggerUtil.getAppType(appId);
                    mGlobalParam.putString("appType", appType);
                }
            } catch (Exception e) {
                LogCatLog.e(TAG, e);
            }
            // Stored after the try, so the url is recorded even when parsing or the LoggerUtil
            // lookups throw.
            mGlobalParam.putString("url", o);
        }
    }

    public boolean coldStartup() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        // Before the first resetGlobalParams the answer is recomputed from the startup reason on
        // each call. Afterwards the cached value is returned, which is false for every launch
        // after the first.
        if (mColdStartupV2 == null) {
            return innerColdStartup();
        }
        return mColdStartupV2;
    }

    public String getAliveReportId() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        return mAliveReportId;
    }

    public SchemeTaskModel getCache(String traceId) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(traceId, this, redirect, "10", String.class,
                    SchemeTaskModel.class);
            if (result.isSupported) {
                return (SchemeTaskModel) result.result;
            }
        }

        // A null or empty id returns null without touching the cache. A hit also makes that entry
        // the most recently used, delaying its eviction.
        if (TextUtils.isEmpty(traceId)) {
            return null;
        }

        return mLruCache.get(traceId);
    }

    public long getLaunchTime() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "12", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }

        // Wall-clock milliseconds set by resetGlobalParams; the value is 0 before the first
        // launch.
        return mLaunchTime;
    }

    public String getTraceId() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "13", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        return mTraceId;
    }

    public final void handleTimeoutListener(String eventId, Bundle metaData) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{eventId, metaData, String.class, Bundle.class,
                void.class}, this, redirect, "14").isSupported) {
            return;
        }

        // Only these two event ids close a scheme in the watchdog. reportAntEvent calls this for
        // every event, before its cache lookup.
        if (!"10101329".equals(eventId) && !"10101340".equals(eventId)) {
            return;
        }

        String traceId = null;
        if (metaData != null && metaData.containsKey("sl_tid")) {
            traceId = metaData.getString("sl_tid");
        }

        // Without a usable sl_tid, the current launch's traceId is used, which is the id onCreate
        // handed to the watchdog.
        if (TextUtils.isEmpty(traceId)) {
            traceId = getTraceId();
        }

        SchemeLauncherWatchDog.getInstance().onSchemeFinish(traceId);
    }

    public final boolean innerColdStartup() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "15", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        // Cold here means the process was started for one of the two launcher activities. A null
        // reason map or any other ComponentName gives false.
        Map<String, String> reason = MonitorLogger.getStartupReason();
        String componentName = null;
        if (reason != null) {
            componentName = reason.get("ComponentName");
            if (TextUtils.equals(ACTIVITY_APP_LINKS, componentName) || TextUtils.equals(ACTIVITY_SCHEME_LAUNCHER, componentName)) {
                return true;
            }
        }

        return false;
    }

    public void onCreate(String bundleId) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bundleId, this, redirect, "17", String.class, void.class).isSupported) {
            return;
        }

        if (!mRegistered) {
            mRegistered = true;
            registerFrameworkExceptionListener();
            registerUepListener();
        }

        try {
            // resetGlobalParams runs first so the watchdog is started with the new traceId. A
            // failure in either call is logged, and onCreate returns normally.
            resetGlobalParams(bundleId);
            SchemeLauncherWatchDog.getInstance().onSchemeLaunch(getTraceId());
        } catch (Throwable th) {
            LogCatLog.e(TAG, th);
        }

    }

    public final void phaseCost(String eventId, AntEvent.Builder b, SchemeTaskModel globalParam, long realCost, long currentTimeMillis) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{eventId, b, globalParam, realCost, currentTimeMillis,
                String.class, AntEvent.Builder.class, SchemeTaskModel.class, long.class, long.class, void.class},
                this, redirect, "18").isSupported) {
            return;
        }

        // The stored phaseCost is the time of the previous report for this model (0 if none). It
        // is replaced by this report's time, including for 10101327.
        long timePhase = globalParam.getLong("phaseCost", 0);
        globalParam.putLong("phaseCost", currentTimeMillis);

        // For 10101327 the reported phaseCost equals realCost instead of a difference.
        if ("10101327".equals(eventId)) {
            b.addExtParam("phaseCost", String.valueOf(realCost));
            return;
        }

        // For example, a previous report at 1000 ms and this one at 1250 ms give "250". The first
        // report in a launch gives "0".
        if (timePhase > 0) {
            //其他阶段
            b.addExtParam("phaseCost", String.valueOf(currentTimeMillis - timePhase));
        } else {
            b.addExtParam("phaseCost", "0");
        }
    }

    public void putCache(String traceId, SchemeTaskModel param) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{traceId, param, String.class, SchemeTaskModel.class,
                void.class}, this, redirect, "19").isSupported) {
            return;
        }

        // With capacity 3, putting a fourth traceId evicts the least recently used model. After
        // that, getCache and showLoginAndGesture no longer find it.
        mLruCache.put(traceId, param);
    }

    public final long realCost(long mStartTime, Map<String, String> extParams, long currentTimeMillis) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{mStartTime, extParams, currentTimeMillis,
                    long.class, Map.class, long.class, long.class}, this, redirect, "20");
            if (result.isSupported) {
                return (Long) result.result;
            }
        }

        long realCost = 0;
        // An explicit "cost" in extParams wins. An unparsable value is logged and treated as 0.
        if (extParams != null && extParams.containsKey("cost")) {
            String sCost = extParams.get("cost");
            if (!TextUtils.isEmpty(sCost)) {
                try {
                    realCost = Long.parseLong(sCost);
                } catch (Throwable e) {
                    LogCatLog.e(TAG, e);
                }
            }
        }

        // A cost of 0, whether missing or given as "0", falls back to the time elapsed since
        // launchTime, when launchTime is set.
        if (realCost == 0 && mStartTime > 0) {
            realCost = currentTimeMillis - mStartTime;
        }

        // For a cold first launch the process startup time is added. For example, launchTime
        // 10000, now 10800 and process cost 1200 give 800 + 1200 = 2000. Later launches set it to
        // 0.
        if (mProcessCostTime != null) {
            realCost =  realCost + mProcessCostTime;
        }

        // Results below 0, or above 600000 ms (ten minutes), are reported as 0.
        if (realCost < 0) {
            realCost = 0;
        }

        if (realCost > 10 * 60 * 1000) {//10 分钟 啥情况
            realCost = 0;
        }

        return realCost;
    }

    public final void realRegisterFrameworkExceptionListener() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "21", void.class).isSupported) {
            return;
        }

        // The field is assigned before addListener. Once it is non-null, neither this method nor
        // registerFrameworkExceptionListener attempts registration again.
        if (mFrameworkListener == null) {
            try {
                mFrameworkListener = new SchemeFrameworkListener();
                LauncherApplicationAgent.getInstance().getMicroApplicationContext().getStartAppExceptionManager().addListener(mFrameworkListener);
            } catch (Throwable e) {
                LogCatLog.w(TAG, e);
            }
        }
    }

    public final void realReport(String eventId, String bizType, int loggerLevel, Map<String, String> extParams, SchemeTaskModel globalParam, long currentTimeMillis) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{eventId, bizType, loggerLevel, extParams, globalParam,
                currentTimeMillis, String.class, String.class, int.class, Map.class, SchemeTaskModel.class,
                long.class, void.class}, this, redirect, "22").isSupported) {
            return;
        }

        try {
            // A missing model or empty event id sends nothing. Every failure below is logged
            // instead of thrown, so a report never breaks its caller or the executor.
            if (globalParam == null || TextUtils.isEmpty(eventId)) {
                return;
            }

            AntEvent.Builder b = new AntEvent.Builder();
            b.setEventID(eventId);
            b.setBizType(bizType);
            b.setLoggerLevel(loggerLevel);

            Set<String> keys = globalParam.keySet();
            // Only String values from the model become ext params, and other values are just
            // logged. launchTime and phaseCost are skipped by name because they are the raw
            // timestamps behind cost and phaseCost.
            for (String key : keys) {
                if ("launchTime".equals(key) || "phaseCost".equals(key)) {
                    continue;
                }
                Object o = globalParam.get(key);
                if (o instanceof String) {
                    b.addExtParam(key, (String)o);
                } else {
                    LogCatLog.i(TAG, "not string param, key:" + key + " o:" +o);
                }
            }

            // realCost
            long mStartTime = globalParam.getLong("launchTime", 0);

            long realCost = realCost(mStartTime, extParams, currentTimeMillis);
            b.addExtParam("cost", String.valueOf(realCost));


            // This must follow realCost, because the 10101327 case reports that value. It also
            // advances the model's phaseCost timestamp for the next report.
            phaseCost(eventId, b, globalParam, realCost, currentTimeMillis);

            if (extParams != null && !extParams.isEmpty()) {
                for (Map.Entry<String, String> param : extParams.entrySet()) {
                    // The caller's cost and phaseCost are not forwarded, since the computed values
                    // were already added. Every other caller param is added after the model's
                    // values.
                    if ("cost".equals(param.getKey()) || "phaseCost".equals(param.getKey())) {
                        continue;
                    }
                    b.addExtParam(param.getKey(), param.getValue());
                }
            }


            b.build().send();
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }

    }

    public final void registerFgBgListener() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "23", void.class).isSupported) {
            return;
        }

        if (mFgBgListener == null) {
            mFgBgListener = new SchemeLauncherLoggerInner$4(this);
        }
        // Registration happens on every call, even though the listener object is created only
        // once.
        FgBgMonitor.getInstance(ContextHolder.getContext()).registerFgBgListener(mFgBgListener);
    }

    public final void registerFrameworkExceptionListener() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "24", void.class).isSupported) {
            return;
        }

        // The exits come in order: first the LoggerUtil switch, then an existing listener. Only
        // after both is registration done now or deferred.
        if (LoggerUtil.disableRegisterFrameworkListener()){
            return;
        }

        if (mFrameworkListener != null) {
            return;
        }

        try {
            // When the framework is not yet initialized, registration is deferred to a $2 task run
            // via SchemeLauncherMgr.execute under the name "registerFEL". That task calls
            // realRegisterFrameworkExceptionListener, which checks the field again.
            if (LauncherApplicationAgent.isInited()) {
                realRegisterFrameworkExceptionListener();
            } else {
                SchemeLauncherLoggerInner$2 registerTask = new SchemeLauncherLoggerInner$2(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(registerTask);
                SchemeLauncherMgr.execute(registerTask, "registerFEL");
            }
        } catch (Throwable e) {
            LogCatLog.w(TAG, e);
        }
    }

    public final void registerPointCutAdvice() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "25", void.class).isSupported) {
            return;
        }

        // The null guard keeps repeated calls from creating and registering a second advice.
        if (mSchemeCutAdvice == null) {
            mSchemeCutAdvice = new SchemeCutAdvice();
            mSchemeCutAdvice.registerPointCutAdvice();
        }
    }

    public final void registerUepListener() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "26", void.class).isSupported) {
            return;
        }

        if (LoggerUtil.disableRegisterUEPListener()){
            return;
        }

        LogCatLog.i(TAG, "start registerUepListener.");
        // The listener is created and installed only on the first call that gets past the switch.
        if (mUEPStartListener == null) {
            mUEPStartListener = new SchemeLauncherLoggerInner$3(this);

            StartUpManager.getInstance().setStartListener(mUEPStartListener);
        }
    }

    public void removeCache(String traceId) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(traceId, this, redirect, "27", String.class, void.class).isSupported) {
            return;
        }

        // Null or empty ids are ignored.
        if (TextUtils.isEmpty(traceId)) {
            return;
        }

        mLruCache.remove(traceId);
    }

    public void reportAntEvent(final String eventId, final String bizType, final int loggerLevel, final Map<String, String> extParams, final Bundle sn) {
        try {
            ChangeQuickRedirect redirect = ChangeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{eventId, bizType, loggerLevel, extParams, sn,
                    String.class, String.class, int.class, Map.class, Bundle.class, void.class},
                    this, redirect, "28").isSupported) {
                return;
            }

            // Concurrent calls to this method run one at a time on this instance's lock. A report
            // deferred to SchemeLauncherMgr runs later, outside the lock.
            synchronized (this) {
                if (!needReport()) {
                    return;
                }

                // For 10101326 the gesture and frameworkInit flags are driven by the url of
                // mGlobalParam, the current launch's model, not by the model picked by sl_tid
                // below. They are written through SchemeLauncherLogger.
                if ("10101326".equals(eventId)){
                    SchemeTaskModel globalParam = mGlobalParam;
                    if (globalParam != null){
                        String url = globalParam.getString("url");
                        if (url != null){
                            try {

                                Uri uri = Uri.parse(url);

                                addGestureParam(uri);

                                SchemeLauncherLogger.getInstance().appendGlobalParam("frameworkInit",
                                        LauncherApplicationAgent.isInited() ? "1" : "0");
                            }catch (Throwable e){
                                LogCatLog.e(TAG, "gesture error", e);
                            }
                        }
                    }
                }

                // This runs before the cache lookup, so the watchdog is told even when no model is
                // found and nothing is sent.
                handleTimeoutListener(eventId, sn);
                LogCatLog.i(TAG, String.format("reportAntEvent=" + "eventId=%s", eventId));

                String traceId = null;
                if (sn != null && sn.containsKey("sl_tid")) {
                    traceId = sn.getString("sl_tid");
                }

                // Unlike handleTimeoutListener, there is no fallback to the current traceId. An
                // event without sl_tid gets null from getCache and is not reported.
                SchemeTaskModel globalParam = getCache(traceId);
                if (globalParam == null) {
                    return;
                }
                // The time is read here, before any deferral, so cost and phaseCost refer to the
                // moment the event arrived.
                final long currentTimeMillis = System.currentTimeMillis();
                if (LoggerUtil.disableAsyncReportEvent()) {
                    realReport(eventId, bizType, loggerLevel, extParams, globalParam, currentTimeMillis);
                } else {
                    SchemeLauncherLoggerInner$1 reportTask = new SchemeLauncherLoggerInner$1(this, eventId, bizType,
                            loggerLevel, extParams, globalParam, currentTimeMillis);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(reportTask);
                    SchemeLauncherMgr.execute(reportTask, "reportEvent");
                }

                // The model is released after 10101340, or after a 10101329 whose phase is "H5T2".
                // An already scheduled report still holds its own reference to the model.
                boolean autoReleaseCache = false;
                if ("10101340".equals(eventId)) {
                    autoReleaseCache = true;
                } else if ("10101329".equals(eventId)) {
                    if (extParams != null) {
                        String phase = extParams.get("phase");
                        if ("H5T2".equals(phase)) {
                            autoReleaseCache = true;
                        }
                    }
                }

                if (autoReleaseCache) {
                    removeCache(traceId);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void resetGlobalParams(String bundleId) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bundleId, this, redirect, "29", String.class, void.class).isSupported) {
            return;
        }

        // A random UUID without its four hyphens, 32 hex characters, keys this launch in the cache
        // and the watchdog and fills the traceId and reportId params.
        mTraceId = UUID.randomUUID().toString().replace("-", "");
        mLaunchTime = System.currentTimeMillis();
        mAliveReportId = mTraceId;
        // Only the first call decides coldness from the startup reason. Every later call counts as
        // warm, with no process cost.
        if (mColdStartupV2 == null) {
            mColdStartupV2 = innerColdStartup();
            // A first launch that is not cold leaves mProcessCostTime null, so realCost adds
            // nothing.
            if (mColdStartupV2 == true){
                // 进程attach的时候记录了时间戳
                long applicationAttachTime = StartupParam.getInstance().getApplicationAttachTime();
                long now = SystemClock.elapsedRealtime();
                // now is SystemClock.elapsedRealtime(). For example, attach 5000 and now 7300 give
                // 2300 ms, which realCost adds to every cost while this value stands.
                mProcessCostTime = now - applicationAttachTime;
            }
        } else {
            mProcessCostTime = 0L;
            mColdStartupV2 = false;
        }

        // The new model must exist before the appends below, which would otherwise throw in
        // debuggable builds or be dropped.
        mGlobalParam = new SchemeTaskModel();

        appendGlobalParam("traceId", mTraceId);
        appendGlobalParam("reportId", mAliveReportId);
        appendGlobalParam("launchTime", mLaunchTime);
        appendGlobalParam("bundleId", bundleId);
        appendGlobalParam("dataVersion", SCHEME_LAUNCHER_DATA_VERSION);
        // coldStartUp comes from LoggerUtil's hot-startup check, while coldStartUpV2 is the
        // launcher-activity test above, so the two can differ.
        appendGlobalParam("coldStartUp", LoggerUtil.isClientHotStartup() ? "0" : "1");
        appendGlobalParam("coldStartUpV2", mColdStartupV2 ? "1" : "0");
        appendGlobalParam("deviceLevel", LoggerUtil.getDeviceLevel(LoggerFactory.getLogContext().getApplicationContext()));
        // showLogin is "1" when the user is not logged in, and showLoginAndGesture treats that as
        // true.
        appendGlobalParam("showLogin", LoggerUtil.isLogin(LoggerFactory.getLogContext().getApplicationContext()) ? "0" : "1");
        //默认设置为0
        appendGlobalParam("forceSpeedModel", "0");

        if (mSchemeCutAdvice != null) {
            mSchemeCutAdvice.resetFlag();
        }

        if (mFrameworkListener != null) {
            mFrameworkListener.resetFlag();
        }

        // The model is cached last, after all defaults are written. The previous launch's model
        // stays cached until it is evicted or removed.
        putCache(mTraceId, mGlobalParam);
    }

    public boolean showLoginAndGesture(String traceId){
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(traceId, this, redirect, "30", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        // Returns false for an empty id or for a model no longer in the cache.
        if (!TextUtils.isEmpty(traceId)){
            SchemeTaskModel globalParam = mLruCache.get(traceId);
            if (globalParam != null){
                String showLogin = globalParam.getString("showLogin");
                String showGesture = globalParam.getString("showGesture");

                return TextUtils.equals("1", showLogin) || TextUtils.equals("1", showGesture);
            }
        }

        return false;
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // reportAntEvent uses this to let any Throwable escape unchanged without declaring it.
        throw (T) thrown;
    }

    /**
     * Holder whose static INSTANCE is built when the class is first initialized, which makes
     * getInstance create the logger lazily.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
            ExportJarName = "unknown",
            Level = "product",
            Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    public static final class SubHolder {
        public static ChangeQuickRedirect ChangeQuickRedirect;

        public SubHolder(){
            ChangeQuickRedirect redirect = ChangeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "2");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        /**
         * Constructed during SubHolder's class initialization, which the JVM performs once even
         * when several threads call getInstance first at the same time.
         */
        private static final SchemeLauncherLoggerInner INSTANCE = new SchemeLauncherLoggerInner();
    }
}
