/*
 * Serves configuration values from a locally cached store and keeps that store in step with the
 * set of config ids currently expected. Reads check ConfigIdManager for which scene codes and
 * config ids are valid, LocalConfigManager for the cached JSON, and SolutionMapManager for
 * solution-to-config lookups. update() compares expected ids with local ones and fetches missing
 * ids over RPC on a background thread. LocalConfigManager then applies the fetched and deleted
 * entries, the solution map is refreshed, and registered callbacks receive the changes grouped by
 * type.
 */
package com.alipay.mobileaix.maiconfig;

import android.os.Build;
import android.util.Pair;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.maiconfig.entity.MaiConfig;
import com.alipay.mobileaix.maiconfig.rpc.ConfigChannelService;
import com.alipay.mobileaix.maiconfig.rpc.pb.ConfigChannelRequestPB;
import com.alipay.mobileaix.maiconfig.rpc.pb.ConfigChannelResponsePB;
import com.alipay.mobileaix.maiconfig.rpc.pb.ConfigInfoPB;
import com.alipay.mobileaix.maiconfig.utils.MaiConfigControlMng;
import com.alipay.mobileaix.maifeature.featureops.device.EdgeFeature;
import com.alipay.mobileaix.thread.DelayReportRunnable;
import com.alipay.mobileaix.thread.ThreadHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class MobileAIXConfigServiceImpl extends MobileAIXConfigServiceInner {

    /**
     * Read by the static noticeListeners through the instance. Copy-on-write lets notification
     * iterate over a snapshot while callers register or unregister, so no
     * ConcurrentModificationException is thrown.
     */
    public List<ConfigUpdateCallback> updateCallbacks;

    public MobileAIXConfigServiceImpl() {
        updateCallbacks = new CopyOnWriteArrayList<>();
        LoggerFactory.getTraceLogger().info("MaiConfigService", "MobileAIXConfigService init");
    }

    @Override
    public boolean exist(String sceneCode) {
        // Tests membership in ConfigIdManager's scene-code set, not whether a cached value exists.
        // getConfig uses this to choose between the local cache and the AB fallback.
        return ConfigIdManager.Holder.instance.sceneCodes.contains(sceneCode);
    }

    @Override
    public String getConfig(String sceneCode) {
        long s = System.currentTimeMillis();
        String res;
        if (exist(sceneCode)) {
            // A known scene code with no config ids returns "" right away, so no cost event is
            // logged for it.
            List<String> configIds = ConfigIdManager.Holder.instance.getConfigIdsBySceneCode(sceneCode);
            if (configIds.size() == 0) {
                return "";
            }
            // 从场景码对应的配置中选择一个出来
            LocalConfigManager localConfigManager = LocalConfigManager.Holder.INSTANCE;
            // Only the first id mapped to the scene code is read; any further ids are ignored
            // here.
            String configId = configIds.get(0);
            JSONObject configJson;
            // Locks the shared manager instance so this read does not interleave with other code
            // that synchronizes on the same object.
            synchronized (localConfigManager) {
                try {
                    configJson = localConfigManager.localConfigJson.getJSONObject(configId);
                    if (configJson == null) {
                        // A missing entry becomes an empty object, so the lookup below yields null
                        // rather than "" when the id has no cached value.
                        configJson = new JSONObject();
                    }
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().error("MaiConfigService", "getSingleConfig -> ", e);
                    configJson = new JSONObject();
                }
            }
            res = configJson.getString("value");
        } else {
            // A scene code unknown to ConfigIdManager is answered by Util.getConfigForAb instead
            // of the local cache.
            res = Util.getConfigForAb(sceneCode);
        }
        // Cost logging only happens when MaiConfigControlMng enables it; early returns above skip
        // it.
        if (MaiConfigControlMng.getInstance().log()) {
            ConfigEvent.logMethodCost(Method.GET_CONFIG, System.currentTimeMillis() - s, sceneCode);
        }
        return res;
    }

    @Override
    public List<MaiConfig> getConfigs(String bizType) {
        long s = System.currentTimeMillis();
        // 从本地获取可用的配置
        JSONArray filterConfigJson = LocalConfigManager.Holder.INSTANCE.getLocalConfigs(bizType);
        // A LinkedList makes removal through the iterator in the filtering overload cheap.
        List<MaiConfig> res = new LinkedList<>();
        for (int i = 0; i < filterConfigJson.size(); i++) {
            JSONObject jsonObject = filterConfigJson.getJSONObject(i);
            String configId = jsonObject.getString("configId");
            if (ConfigIdManager.Holder.instance.configIds.contains(configId)) {
                MaiConfig config = new MaiConfig();
                config.setConfigId(configId);
                config.setValue(jsonObject.getString("value"));
                res.add(config);
            }
        }
        if (MaiConfigControlMng.getInstance().log()) {
            ConfigEvent.logMethodCost(Method.GET_CONFIGS, System.currentTimeMillis() - s, bizType);
        }
        return res;
    }

    @Override
    public List<MaiConfig> getConfigs(String bizType, MODE mode, String ... sceneCodes) {
        // Ids from every scene code are pooled; duplicates are harmless because the list is only
        // used with contains.
        List<String> filterIds = new ArrayList<>();
        for (String sceneCode : sceneCodes) {
            filterIds.addAll(ConfigIdManager.Holder.instance.getConfigIdsBySceneCode(sceneCode));
        }
        List<MaiConfig> configs = getConfigs(bizType);
        Iterator<MaiConfig> iterator = configs.iterator();
        while (iterator.hasNext()) {
            MaiConfig config = iterator.next();
            // INCLUDE keeps only matching ids, EXCLUDE drops them, and any other mode returns the
            // list unfiltered. Example: bizType yields A, B, C and the scene codes map to B, so
            // INCLUDE returns [B] and EXCLUDE returns [A, C]. With no scene codes, INCLUDE returns
            // an empty list and EXCLUDE returns all three.
            if (mode == MODE.INCLUDE) {
                if (!filterIds.contains(config.getConfigId())) {
                    iterator.remove();
                }
            } else if (mode == MODE.EXCLUDE) {
                if (filterIds.contains(config.getConfigId())) {
                    iterator.remove();
                }
            }
        }
        return configs;
    }

    @Override
    public String getSolutionConfig(String solutionId) {
        long s = System.currentTimeMillis();
        MaiConfig config = SolutionMapManager.Holder.INSTANCE.solutionConfigMap.get(solutionId);
        // A solution counts only while its config id is still expected. Otherwise "" is returned
        // and no cost event is logged.
        if (config != null && ConfigIdManager.Holder.instance.configIds.contains(config.getConfigId())) {
            if (MaiConfigControlMng.getInstance().log()) {
                ConfigEvent.logMethodCost(Method.GET_SOLUTION_CONFIG, System.currentTimeMillis() - s, solutionId);
            }
            return config.getValue();
        }
        return "";
    }

    @Override
    public Set<String> getSolutionSceneCodes() {
        // Returns the map's own key set rather than a copy built here.
        return SolutionMapManager.Holder.INSTANCE.solutionConfigMap.keySet();
    }

    @Override
    public void registerConfigUpdateCallback(ConfigUpdateCallback configUpdateCallback) {
        updateCallbacks.add(configUpdateCallback);
    }

    @Override
    public boolean solutionExist(String solutionCode) {
        return SolutionMapManager.Holder.INSTANCE.solutionConfigMap.containsKey(solutionCode);
    }

    @Override
    public void unregisterConfigUpdateCallback(ConfigUpdateCallback configUpdateCallback) {
        updateCallbacks.remove(configUpdateCallback);
    }

    @Override
    public void update() {
        // The lock covers only the diff and the scheduling. requestConfigs returns after queuing
        // the RPC, so the callbacks below run later on the worker thread, outside this lock.
        synchronized (this) {
            try {
                LoggerFactory.getTraceLogger().info("MaiConfigService", "update config");
                // 获取最新配置
                Set<String> latestConfigIds = ConfigIdManager.Holder.instance.configIds;
                // 获取本地配置
                Set<String> localConfigIds = LocalConfigManager.Holder.INSTANCE.getLocalConfigIds();
                LoggerFactory.getTraceLogger().info("MaiConfigService", "current configId: " + latestConfigIds + "; local configId: " + localConfigIds);
                // 本地没有的需要请求
                Set<String> requestIds = new HashSet<>();
                // Example: expected {A, B} and local {B, C} give request {A} and delete {C}.
                for (String latest : latestConfigIds) {
                    if (!localConfigIds.contains(latest)) {
                        requestIds.add(latest);
                    }
                }
                // 需要删除本地配置
                final Set<String> deleteIds = new HashSet<>();
                for (String local : localConfigIds) {
                    if (!latestConfigIds.contains(local)) {
                        deleteIds.add(local);
                    }
                }
                // When both sets are empty, nothing is requested, applied or notified.
                if (!requestIds.isEmpty() || !deleteIds.isEmpty()) {
                    // 请求本地没有的配置，并且删除最新配置中已过期的配置
                    requestConfigs(requestIds, new RequestCallback() {
                        @Override
                        public void onSuccess(List<ConfigInfoPB> configInfoPBS) {
                            try {
                                // buildPairs gets the fetched configs and the ids to drop, and
                                // returns the two arrays that noticeListeners groups. The solution
                                // map is refreshed next so getSolutionConfig sees the new store
                                // before listeners are told.
                                Pair<JSONArray, JSONArray> pairs = LocalConfigManager.Holder.INSTANCE.buildPairs(configInfoPBS, deleteIds);
                                SolutionMapManager.Holder.INSTANCE.refresh();
                                noticeListeners(MobileAIXConfigServiceImpl.this, pairs);
                            } catch (Throwable e) {
                                LoggerFactory.getTraceLogger().error("MaiConfigService", "requestConfig.onSuccess -> ", e);
                            }
                        }

                        @Override
                        public void onFailed() {
                            try {
                                // A failed fetch still removes stale entries by applying the
                                // deletions with an empty fetched list, then refreshes and
                                // notifies as on success.
                                Pair<JSONArray, JSONArray> pairs = LocalConfigManager.Holder.INSTANCE.buildPairs(new ArrayList<ConfigInfoPB>(), deleteIds);
                                SolutionMapManager.Holder.INSTANCE.refresh();
                                noticeListeners(MobileAIXConfigServiceImpl.this, pairs);
                            } catch (Throwable e) {
                                LoggerFactory.getTraceLogger().error("MaiConfigService", "requestConfig.onSuccess -> ", e);
                            }
                        }
                    });
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("MaiConfigService", "MobileAIXConfigService.update exception -> ", e);
            }
        }
    }

    /**
     * An empty id set triggers onFailed synchronously with no RPC. Otherwise the request runs on
     * the RPC schedule type and this method returns at once.
     */
    public final void requestConfigs(final Set<String> configIds, final RequestCallback callback) throws Throwable {
        LoggerFactory.getTraceLogger().info("MaiConfigService", "request config -> configIds: " + configIds.toString());
        if (configIds.size() == 0) {
            callback.onFailed();
            return;
        }

        DelayReportRunnable runnable = new DelayReportRunnable("requestMaiConfig") {
            @Override
            public void run() {
                super.run();
                // 发起RPC请求获取配置
                // request
                try {
                    ConfigChannelRequestPB requestPB = new ConfigChannelRequestPB();
                    requestPB.configIdList = new ArrayList<>(configIds);

                    AccountService accountService = (AccountService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AccountService.class.getName());
                    // The user id is sent as "" when no account service is registered.
                    requestPB.userId = accountService == null ? "" : accountService.getCurrentLoginUserId();
                    requestPB.utdId = LoggerFactory.getLogContext().getDeviceId();
                    requestPB.apdId = Util.getApdid(LauncherApplicationAgent.getInstance().getApplicationContext());
                    requestPB.deviceModel = Build.MODEL;
                    requestPB.alipayProductId = AppInfo.getInstance().getProductID();
                    requestPB.osVersion = Build.VERSION.RELEASE;
                    requestPB.alipayProductVersion = AppInfo.getInstance().getmProductVersion();
                    requestPB.edgeSecurityLevel = String.valueOf(EdgeFeature.getEdgeSecurityLevel());

                    // send
                    ConfigChannelResponsePB responsePB = ((RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName())).getRpcProxy(ConfigChannelService.class).getConfig(requestPB);

                    // A null success flag counts as failure, like false.
                    if (responsePB == null || responsePB.success == null || !responsePB.success) {
                        LoggerFactory.getTraceLogger().error("MaiConfigService", "requestConfig -> " + (responsePB == null ? "responsePB == null" : responsePB.errorMsg));
                        callback.onFailed();
                        return;
                    }
                    // A null list fails, but an empty list is passed to onSuccess as a success.
                    if (responsePB.configList == null) {
                        callback.onFailed();
                        LoggerFactory.getTraceLogger().error("MaiConfigService", "requestConfig -> configList == null");
                        return;
                    }
                    LoggerFactory.getTraceLogger().debug("MaiConfigService", "resp: " + responsePB.toString());
                    callback.onSuccess(responsePB.configList);
                } catch (Throwable e) {
                    // Exceptions thrown by onSuccess also land here and trigger onFailed, so
                    // callbacks must catch their own errors, as update()'s do.
                    callback.onFailed();
                    LoggerFactory.getTraceLogger().error("MaiConfigService", "requestConfig -> ", e);
                }
            }
        };
        ThreadHelper.execute(runnable, TaskScheduleService.ScheduleType.RPC);
    }

    /**
     * Groups both arrays by each entry's "type" into type → (entries from pairs.first, entries
     * from pairs.second). Example: first holds {type s1, A} and second holds {s1, B} and {s2, C},
     * giving s1 → ([A], [B]) and s2 → ([], [C]). Every callback receives the same map instance.
     */
    public static void noticeListeners(MobileAIXConfigServiceImpl impl, Pair<JSONArray, JSONArray> pairs) {
        try {
            JSONArray noticeIds = pairs.first;
            JSONArray noticeConfigs = pairs.second;

            Map<String, Pair<List<MaiConfig>, List<MaiConfig>>> map = new HashMap<>();
            for (int i = 0; i < noticeIds.size(); i++) {
                JSONObject jsonObject = noticeIds.getJSONObject(i);
                String solutionCode = jsonObject.getString("type");
                if (!map.containsKey(solutionCode)) {
                    map.put(solutionCode, Pair.create(new LinkedList<MaiConfig>(), new LinkedList<MaiConfig>()));
                }
                MaiConfig config = new MaiConfig();
                config.setConfigId(jsonObject.getString("configId"));
                config.setValue(jsonObject.getString("value"));
                map.get(solutionCode).first.add(config);
            }

            for (int i = 0; i < noticeConfigs.size(); i++) {
                JSONObject jsonObject = noticeConfigs.getJSONObject(i);
                String solutionCode = jsonObject.getString("type");
                if (!map.containsKey(solutionCode)) {
                    map.put(solutionCode, Pair.create(new LinkedList<MaiConfig>(), new LinkedList<MaiConfig>()));
                }
                MaiConfig config = new MaiConfig();
                config.setConfigId(jsonObject.getString("configId"));
                config.setValue(jsonObject.getString("value"));
                map.get(solutionCode).second.add(config);
            }

            // The try wraps the whole loop, so an exception from one callback stops the remaining
            // callbacks for this round.
            for (ConfigUpdateCallback callback : impl.updateCallbacks) {
                callback.onUpdate(map);
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("MaiConfigService", "noticeListeners -> ", e);
        }
    }

    /**
     * The contract requestConfigs reports through: onSuccess with the response's config list, or
     * onFailed for an empty request, a failed or malformed response, or any exception.
     */
    public interface RequestCallback {
        void onSuccess(List<ConfigInfoPB> configInfoPBList);

        void onFailed();
    }
}
