/*
 * Decides whether a model task for a named scene may run, returning a CheckResult to control it or
 * null to let it through. Per-scene rules and a catch-all rule from the "control_scene_all" entry
 * are parsed from the inherited lastConfig text, and reloaded lazily before a check whenever
 * shouldUpdateConfig asks for it. scenePrepared runs in a fixed order: the cleaned-scene test,
 * then the compute quota check in Computer, then background, degradation and rule matching,
 * stamping timings and priority into the result's extInfo. scenePreparedEarly is a lighter check
 * on the sceneType item alone, and quotaCheckEnabled gates every quota call.
 */
package com.alipay.mobileaix.control.taskinvoke;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.control.compute.Computer;
import com.alipay.mobileaix.control.config.AbstractConfig;
import com.alipay.mobileaix.control.config.ControlConfigProvider;
import com.alipay.mobileaix.control.degradation.DegradationControlInner;
import com.alipay.mobileaix.control.model.BaseConfig;
import com.alipay.mobileaix.control.model.CheckResult;
import com.alipay.mobileaix.control.model.SceneConfig;
import com.alipay.mobileaix.engine.config.EngineState;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaix.maiconfig.utils.MaiConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class TaskManager extends AbstractConfig {
    public static final String TAG = "MobileAiX-" + TaskManager.class.getSimpleName();
    /**
     * Per-scene rules keyed by scene name; loadConfig updates this map in place while checks read
     * it, and replaces it with an empty map when loading fails.
     */
    public ConcurrentHashMap<String, SceneConfig> sceneConfigs = new ConcurrentHashMap<>();
    /**
     * Catch-all rules; null when the current config has no control_scene_all entry, in which case
     * Matcher.matchAll receives null.
     */
    public BaseConfig allSceneConfig = null;
    /**
     * Set on each successful load, true only when the aix_open_compat_reverse switch is "1"; being
     * static, it is shared by every instance.
     */
    public static boolean compatReverse = false;
    /**
     * Starts true; within this class it is changed only through setQuotaCheckEnable, and the quota
     * methods do nothing while it is false.
     */
    public AtomicBoolean quotaCheckEnabled = new AtomicBoolean(true);

    /**
     * 获取单例
     */
    public static TaskManager getInstance() {
        // Returns the shared instance held by InvokeManagerHolder, so all callers of getInstance
        // see the same rule maps.
        return InvokeManagerHolder.INSTANCE;
    }

    /**
     * 重置算力消耗，可以再次进行模型执行
     */
    public void computeQuotaReset() {
        // Both this local flag and the remote isComputeQuotaOpen switch must be on; otherwise the
        // reset is skipped without notice.
        if (quotaCheckEnabled.get() && ControlConfigProvider.getInstance().getConfig().isComputeQuotaOpen()) {
            Computer.computeQuotaReset();
        }
    }

    public void computeQuotaUpdate(String scene, long cost) {
        // An empty or null scene is dropped rather than passed to Computer.computeCostUpdate.
        if (quotaCheckEnabled.get() && ControlConfigProvider.getInstance().getConfig().isComputeQuotaOpen() && !TextUtils.isEmpty(scene)) {
            Computer.computeCostUpdate(scene, cost);
        }
    }

    @Override
    public String getConfigKey() {
        return "mobileaix_pre_manager";
    }

    /**
     * Rebuilds the rules from lastConfig, a JSON object mapping scene names to rule objects;
     * existing entries are overwritten in place rather than the map being cleared, so a concurrent
     * reader sees either a scene's old or its new rule.
     */
    public void loadConfig() {
        try {
            String lastBizMapCfg = lastConfig;
            // Empty text is turned into null so parsing yields null and the early return keeps the
            // current rules untouched.
            HashMap<String, JSONObject> bizMap = JSON.parseObject(TextUtils.isEmpty(lastBizMapCfg) ? null : lastBizMapCfg, new TaskManager$2(this));
            if (bizMap == null) {
                LoggerFactory.getTraceLogger().info(TAG, "TaskManager::construct>> bizmap is null return!");
                return;
            }
            // Example: old keys {a, b} and new keys {b, c} leave {b} here, then the loop
            // overwrites b and adds c.
            sceneConfigs.keySet().retainAll(bizMap.keySet());
            if (!bizMap.containsKey("control_scene_all")) {
                allSceneConfig = null;
            }
            for (Map.Entry<String, JSONObject> item : bizMap.entrySet()) {
                // The "control_scene_all" entry becomes the fallback for scenes without their own
                // entry. A scene dropped from the config has its old rules removed above.
                if (TextUtils.equals(item.getKey(), "control_scene_all")) {
                    // Each value is serialized back to JSON and re-parsed to turn the JSONObject
                    // into the typed config class.
                    allSceneConfig = JSON.parseObject(JSON.toJSONString(item.getValue()), BaseConfig.class);
                    continue;
                }
                sceneConfigs.put(item.getKey(), JSON.parseObject(JSON.toJSONString(item.getValue()), SceneConfig.class));
            }
            compatReverse = "1".equals(Util.getConfig("aix_open_compat_reverse"));
            LoggerFactory.getTraceLogger().info(TAG, "TaskManager::construct>> " + JSON.toJSONString(sceneConfigs));
        } catch (Throwable e) {
            //加载失败，重置配置
            sceneConfigs = new ConcurrentHashMap<>();
            // The map was emptied just above, so every scene then falls back to allSceneConfig,
            // which keeps whatever value it held before the failure.
            LoggerFactory.getTraceLogger().error(TAG, "InvokeManager construct ", e);
            MobileAiXLoggerInner.logCommonException("InvokeManager.InvokeManager", "invokemanager init error", e.getMessage(), e);
        }
    }

    /**
     * Applies rules while degraded: a full-degrade catch-all blocks with 401 any scene that lacks
     * its own rules or enables low-device degradation; otherwise a scene's own low rules, when
     * present, replace its normal rules.
     */
    public final CheckResult checkDegradeScene(String scene) {
        if (allSceneConfig != null && allSceneConfig.isFullDegrade) {
            SceneConfig sceneConfig = sceneConfigs.get(scene);
            //无场景配置或场景支持低端机降级时全部降级
            if (sceneConfig == null || sceneConfig.lowDeviceDegradeEnable) {
                return Matcher.buildForbiddenResult("401", "degrade control all");
            }
        }
        //非all配置的命中情况
        SceneConfig sceneConfig = sceneConfigs.get(scene);
        if (sceneConfig == null) {
            //走all match结果
            return Matcher.matchAll(scene, allSceneConfig);
        } else {
            //非all配置的命中情况中，需要单独判断低端机标记
            int matchResult = Matcher.MATCH_NAGATIVE;
            // A non-null low map takes priority: a non-empty map is parsed into SceneConfig and
            // matched, while an empty map blocks the scene with code 402.
            if (sceneConfig.low != null) {
                SceneConfig lowConfig = JSON.parseObject(JSON.toJSONString(sceneConfig.low), SceneConfig.class);
                if (lowConfig != null && sceneConfig.low.size() > 0) {
                    LoggerFactory.getTraceLogger().info(Matcher.TAG, "TaskManager::scenePreparedDegrade>> " + lowConfig.toString());
                    return Matcher.matchNormal(scene, lowConfig);
                } else {
                    return Matcher.buildForbiddenResult("402", "degrade control low");
                }
            }
            return Matcher.matchNormal(scene, sceneConfig);
        }

    }

    public boolean sceneBackgroundDownloadEnabled(String scene) {
        return BackGroundMonitor.backgroundDownloadEnable(scene);
    }

    /**
     * Returns a CheckResult to control the scene, or null to let it run; null also comes back for
     * an empty scene, a debuggable build with debuggable_not_control set to "1", pre-control
     * switched off, or any thrown error.
     */
    public CheckResult scenePrepared(String scene) {
        if (Util.isDebuggable() && "1".equals(Util.getConfig("debuggable_not_control"))) {
            return null;
        }
        if (TextUtils.isEmpty(scene)) {
            return null;
        }
        // Reloading here means the first check after a config change already uses the new rules.
        if (shouldUpdateConfig()) {
            loadConfig();
        }
        CheckResult result = null;
        long priority = -1L;
        long startTs = 0;
        long cost = 0;
        try {
            //如果对应场景被清理，直接控制
            if (EngineState.getInstance().getCleanScenes(false).contains(scene)) {
                return new CheckResult("601", "scene is deleted");
            }
            startTs = SystemClock.elapsedRealtime();
            // The quota check is timed on its own so extInfo can report quota cost and
            // rule-matching cost separately.
            result = quotaCheckEnabled.get() && ControlConfigProvider.getInstance().getConfig().isComputeQuotaOpen() ? Computer.checkComputing(scene) : null;
            cost = SystemClock.elapsedRealtime() - startTs;
            //提前退出
            if (result != null && TextUtils.equals(result.errCode, "501")) {
                result.extInfo.put("costPreControl", 0L);
                result.extInfo.put("costQuota", cost);
                result.extInfo.put("priority", -1L);
                return result;
            }
            // A priority set by the quota check is carried onto whichever result matching returns;
            // without one it stays -1.
            if (result != null && result.extInfo != null && result.extInfo.containsKey("priority")) {
                Long priorityValue = result.extInfo.get("priority");
                priority = priorityValue != null ? priorityValue : -1L;
            }

            long startTsA = SystemClock.elapsedRealtime();
            if (ControlConfigProvider.getInstance().getConfig().isPreControl()) {
                //策略优先级 后台>前
                CheckResult backgroundCheck = BackGroundMonitor.backgroundEnable(scene);
                // A non-null background verdict skips both degradation and normal matching.
                if (backgroundCheck != null) {
                    result = backgroundCheck;
                } else if (DegradationControlInner.getInstance().isDegrade()) {
                    //当前是否处于降级中
                    result = checkDegradeScene(scene);
                } else {
                    SceneConfig sceneConfig = sceneConfigs.get(scene);
                    if (sceneConfig == null) {
                        result = Matcher.matchAll(scene, allSceneConfig);
                    } else {
                        result = Matcher.matchNormal(scene, sceneConfig);
                    }
                }
                long endTsA = SystemClock.elapsedRealtime();
                long tsA = endTsA - startTsA;
                // Example: a 3 ms quota check and 2 ms of matching give costQuota 3 and
                // costPreControl 2.
                if (result != null) {
                    result.extInfo.put("costPreControl", tsA);
                    result.extInfo.put("costQuota", cost);
                    result.extInfo.put("priority", priority);
                }
                return result;
            } else {
                //未开启前置控制时不拦截
                if (result != null) {
                    // Null is returned even when the quota check gave a result other than 501, so
                    // with pre-control off only code 501 can block a scene.
                    result.extInfo.put("costPreControl", 0L);
                    result.extInfo.put("costQuota", cost);
                    result.extInfo.put("priority", priority);
                }
                return null;
            }
        } catch (Throwable t) {
            // Logging sits inside try so the finally still stamps timings on any partial result if
            // logging throws; null is returned afterwards.
            try {
                LoggerFactory.getTraceLogger().error(TAG, t);
                MobileAiXLoggerInner.logCommonException("TaskManager.scenePrepared", "sceneprepared error", t.getMessage(), t);
            } finally {
                if (result != null) {
                    result.extInfo.put("costPreControl", 0L);
                    result.extInfo.put("costQuota", cost);
                    result.extInfo.put("priority", priority);
                }
            }
        }
        return null;
    }

    /**
     * Needs no quota or background work: only a scene with its own rule carrying both matchRule
     * and matchItem can be blocked, and only through its sceneType item.
     */
    public CheckResult scenePreparedEarly(String scene) {
        if (TextUtils.isEmpty(scene))
            return null;
        if (shouldUpdateConfig()) {
            loadConfig();
        }
        CheckResult result = null;
        try {
            SceneConfig sceneConfig = sceneConfigs.get(scene);
            if (sceneConfig != null && !TextUtils.isEmpty(sceneConfig.matchRule) && sceneConfig.matchItem != null) {
                // The sceneType item is stringified and re-parsed into a string list through
                // TaskManager$1 before Matcher.matchSceneType decides; both conditions must hold
                // to block with 601.
                if (Matcher.matchType(sceneConfig, "sceneType") == 2 && Matcher.matchSceneType(JSON.parseObject(String.valueOf(sceneConfig.matchItem.get("sceneType")), new TaskManager$1(this)))) {
                    result = new CheckResult("601", sceneConfig.matchRule + " ! control");
                }
            }
        } catch (Throwable e) {
            // Errors are logged and swallowed, so the method returns null and the scene is let
            // through.
            LoggerFactory.getTraceLogger().error(TAG, e);
            MobileAiXLoggerInner.logCommonException("TaskManager.scenePreparedEarly", "scenePreparedEarly error", e.getMessage(), e);
        }
        return result;
    }

    public void setQuotaCheckEnable(boolean quotaCheckEnable) {
        //仅在冷启动不校验算力开关打开时生效
        if ("1".equals(MaiConfig.getInstance().getInitOnceSwitch("coldStartUnCheckQuota"))) {
            // When the switch is not "1" this set is skipped and the flag keeps its value, true by
            // default.
            this.quotaCheckEnabled.set(quotaCheckEnable);
        }
    }

    /**
     * Loaded only when getInstance first reads INSTANCE, so the singleton is built lazily and
     * exactly once under JVM class-initialization locking.
     */
    public static class InvokeManagerHolder {
        public static final TaskManager INSTANCE = new TaskManager();
    }

    public TaskManager() {
    }
}
