/*
 * Enforces computing quotas per app and scene for requests. parseComputeConfig turns a JSON config
 * into maps from "appId#scene" to a shared pool key and a priority, and from each pool key to its
 * quota. checkComputing rejects a request with "501" once the pool's accumulated cost reaches its
 * quota; otherwise it marks the request as pending and returns an allowed result carrying its
 * priority. computeCostUpdate adds a reported cost to the pool only for a pending request, and
 * computeQuotaReset zeroes all costs. Every static method works on the single holder instance and
 * re-parses the config whenever the base class reports a change.
 */
package com.alipay.mobileaix.control.compute;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.control.config.AbstractConfig;
import com.alipay.mobileaix.control.model.CheckResult;
import com.alipay.mobileaix.control.taskinvoke.Matcher;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaix.provider.IDInfoProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mobileaix", Level = "container", Product = "MaiDecision")
public class Computer extends AbstractConfig {

    public static final String    TAG               = "MobileAiX-" + Computer.class.getSimpleName();
    // cost key | used cost map, it may exceed the quota under concurrent requests.
    public ConcurrentHashMap<String, Long>     costs      = new ConcurrentHashMap<String, Long>();
    // scene & domain | cost key map

    public ConcurrentHashMap<String, String>   costKeys  = new ConcurrentHashMap<String, String>();
    // cost key | quota map
    public ConcurrentHashMap<String, Integer>  quotas    = new ConcurrentHashMap<String, Integer>();
    // scenes that passed the check and wait for a cost update
    public CopyOnWriteArraySet<String> pendingKeys  = new CopyOnWriteArraySet<String>();
    // scene | number of passed checks still waiting for a cost update
    private final ConcurrentHashMap<String, Integer> pendingCounts = new ConcurrentHashMap<String, Integer>();

    // scene & domain | priority map
    public ConcurrentHashMap<String, Integer>  priorities= new ConcurrentHashMap<String, Integer>();

    /**
     * Parses at construction only if the base class reports a config to apply. Because the
     * instance lives in ComputerHolder, it is created on first access to that class.
     */
    public Computer() {
        super();
        if (shouldUpdateConfig()) {
            parseComputeConfig();
        }
    }

    /**
     * Returns an allowed result (with priority), a "501" forbidden result, or null if any step
     * throws.
     */
    public static CheckResult checkComputing(final String requestId) {
        try {
            Computer computer = ComputerHolder.instance;

            // 1. check if local config changes
            if (computer.shouldUpdateConfig()) {
                // Re-checking on each call lets a changed quota config take effect without
                // recreating the instance.
                computer.parseComputeConfig();
            }
            //2，拼key
            String appId = IDInfoProvider.getInstance().getCurrentAppId();
            String costKey = null;
            // Example: appId "A" and requestId "s1" look up "A#s1" first, and only if it is absent
            // fall back to "A#all". A specific rule therefore wins over the app-wide one.
            String specialCostKey = appId + "#" + requestId;
            if (computer.costKeys.containsKey(specialCostKey)) {
                costKey = computer.costKeys.get(specialCostKey);
            } else {
                String appAllKey = appId + "#all";
                if (computer.costKeys.containsKey(appAllKey)) {
                    costKey = computer.costKeys.get(appAllKey);
                }
            }

            // A request with no matching rule is allowed and does not become pending, so later
            // cost updates for it are ignored.
            if (TextUtils.isEmpty(costKey)) { // no rules return no forbidden.
                return Matcher.buildNoForbiddenResult(-1L);
            }

            //4，额度判断
            //判断已经请求的次数是否超额
            long quota = computer.quotas.get(costKey);
            // A pool with no recorded cost counts as 0 used.
            long usage = (long) (computer.costs.get(costKey) == null ? 0 : computer.costs.get(costKey));

            // Example: quota 3 with usage 3 is rejected, while usage 2 passes. The check itself
            // adds no cost; cost arrives later through computeCostUpdate, so several checks can
            // pass against the same remaining budget.
            if (usage >= quota) {
                LoggerFactory.getTraceLogger().info(TAG, "checkComputing>> resource exhausted, costKey is:: " + specialCostKey + " alreadyCost:: " + usage + " quota:: " + quota);
                return Matcher.buildForbiddenResult("501", "computing quota reach limit");
            }
            //5，记录key
            synchronized (computer.pendingKeys) {
                // Counting under the pendingKeys lock, the same lock computeCostUpdate uses, keeps
                // the count and the set in step. Two passed checks for "s1" leave a count of 2.
                Integer pending = computer.pendingCounts.get(requestId);
                computer.pendingCounts.put(requestId, pending == null ? 1 : pending + 1);
                computer.pendingKeys.add(requestId);
            }
            CheckResult noForbiddenResult = Matcher.buildNoForbiddenResult(-1L);
            // Priority is looked up only by "appId#requestId", so a request matched solely through
            // the "#all" rule gets -1.
            noForbiddenResult.extInfo.put("priority", computer.priorities.get(specialCostKey)!=null?(long) computer.priorities.get(specialCostKey).intValue():-1L);
            return noForbiddenResult;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return null;
    }

    public static void computeCostUpdate(final String requestId, long cost) {
        try {
            Computer computer = ComputerHolder.instance;

            // Costs for requests with no pending passed check are dropped.
            if (computer.pendingKeys.contains(requestId)) {
                //1,已经请求成功的更新计费
                String appId = IDInfoProvider.getInstance().getCurrentAppId();
                String costKey = null;
                if (!TextUtils.isEmpty(computer.costKeys.get(appId + "#" + requestId))) {
                    costKey = computer.costKeys.get(appId + "#" + requestId);
                } else {
                    costKey = computer.costKeys.get(appId + "#all");
                }

                if (!TextUtils.isEmpty(costKey)) {
                    // The read-add-put runs under the costs lock so concurrent updates to one pool
                    // do not lose increments.
                    synchronized (computer.costs) {
                        long alCost = 0;
                        Long current = computer.costs.get(costKey);
                        if (current != null) {
                            alCost = current;
                        }
                        alCost = alCost + cost;
                        computer.costs.put(costKey, alCost);
                    }
                    synchronized (computer.pendingKeys) {
                        Integer pending = computer.pendingCounts.get(requestId);
                        // Example: a count of 2 drops to 1 and the request stays pending; a count
                        // of 1 removes it from both structures, so a further update for it is
                        // ignored.
                        if (pending == null || pending <= 1) {
                            computer.pendingCounts.remove(requestId);
                            computer.pendingKeys.remove(requestId);
                        } else {
                            computer.pendingCounts.put(requestId, pending - 1);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
            MobileAiXLoggerInner.logCommonException("Computer.computeCostUpdate", "computeCostUpdate error",
                    e.getMessage(), e);
        }
    }

    public static void computeQuotaReset() {
        try {
            Computer computer = ComputerHolder.instance;
            // Only used costs are cleared. Quotas, key maps and pending entries are kept, so
            // counting restarts from 0 under the same rules.
            if (computer.costs.size() > 0) {
                computer.costs.clear();
                LoggerFactory.getTraceLogger().info(TAG, "Computer::computeQuotaReset>> clear rule cost ");
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
            MobileAiXLoggerInner.logCommonException("Computer.computeQuotaReset", "computeQuotaReset error",
                    e.getMessage(), e);
        }
    }

    //解析配置
    public void parseComputeConfig() {

        //1,拉取配置
        JSONArray jsonArray = JSON.parseArray(lastConfig);
        //2,get quotas
        quotas.clear();
        // With the quotas clear above, every parse rebuilds from empty maps, so an empty config
        // array leaves no rules and checkComputing allows every request.
        costKeys.clear();
        priorities.clear();
        if (jsonArray != null && jsonArray.size() > 0) {

            for (int i = 0, size = jsonArray.size(); i < size; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    ArrayList<String> domainList = null;
                    // "domain" and "groups" are JSON strings nested in each entry and are parsed
                    // separately.
                    domainList = JSON.parseObject(jsonObject.getString("domain"),
                            new TypeReference<ArrayList<String>>() {
                            });
                    // 2.1 复用的场景
                    LinkedList<ComputerConfig> groups = JSON.parseObject(jsonObject.getString("groups"),
                            new TypeReference<LinkedList<ComputerConfig>>() {
                            });
                    if (domainList != null && domainList.size() > 0 && groups != null && groups.size() > 0) {
                        // The pool key is the whole domain list plus the group key. Example:
                        // domains ["A","B"] with group "g" give pool key "[A, B]g" for scenes of
                        // both A and B, so both apps draw on one quota.
                        String domainStr = domainList.toString();
                        // 共享池的额度key
                        for (String domain : domainList) {
                            for (ComputerConfig group : groups) {
                                if (group != null) {
                                    // 共享池的共享场景key
                                    if (group.scenes != null && group.scenes.size() > 0) {
                                        for (String scenes : group.scenes) {
                                            // A later entry naming the same domain and scene
                                            // overwrites the earlier mapping and priority.
                                            costKeys.put(domain + "#" + scenes, domainStr + group.key);
                                            priorities.put(domain + "#" + scenes, group.priority);
                                        }
                                        // A group with no scenes gets no quota entry, since
                                        // nothing could map to it.
                                        quotas.put(domainStr + group.key,group.quota);
                                    }
                                }
                            }

                        }
                    }
                }
            }
            LoggerFactory.getTraceLogger().info(TAG, "parseComputeConfig>> compute domain size:: " + (quotas == null ? "null" : quotas));
        } else {
            LoggerFactory.getTraceLogger().info(TAG, "parseComputeConfig>> config is empty return ");
        }

    }

    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mobileaix", Level = "container", Product = "MaiDecision")
    public static class ComputerHolder {

        /**
         * Holder idiom: the JVM's class initialization creates this instance once and in a
         * thread-safe way on first use.
         */
        public static final Computer instance = new Computer();
    }

    @Override
    public String getConfigKey() {
        return "mobileaix_quota_config";
    }

}
