/*
 * Keeps the fetched configs as one JSON object in shared preferences, keyed by config id, with
 * each entry holding configId, type and value. The holder's instance loads the object once and
 * falls back to an empty object when the stored entry is unreadable. getLocalConfigs and
 * getLocalConfigIds filter or copy the object. buildPairs applies a server update and writes the
 * whole object back. Each method here synchronizes on the instance, and SolutionMapManager takes
 * the same lock to read localConfigJson directly.
 */
package com.alipay.mobileaix.maiconfig;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.maiconfig.rpc.pb.ConfigInfoPB;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The configs fetched from the config channel, kept on the device: configId -> {configId, type, value}. */
public class LocalConfigManager {
    private static final String SP_KEY = "mai_local_config_json";

    public JSONObject localConfigJson;

    public static final class Holder {
        public static final LocalConfigManager INSTANCE = new LocalConfigManager();
    }

    LocalConfigManager() {
        try {
            // The default "{}" makes a first run parse to an empty object; a parse failure is
            // logged and leaves the field null, which the check below replaces.
            localConfigJson = JSON.parseObject(Util.getSp(false).getString(SP_KEY, "{}"));
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("MaiConfigService", "load local configs -> ", e);
        }
        if (localConfigJson == null) {
            localConfigJson = new JSONObject();
        }
    }

    /** The local configs whose type is bizType. */
    public synchronized JSONArray getLocalConfigs(String bizType) {
        JSONArray result = new JSONArray();
        for (String configId : localConfigJson.keySet()) {
            JSONObject config = localConfigJson.getJSONObject(configId);
            // Entries that are not JSON objects, or whose type does not match, are skipped; a null
            // bizType gives an empty array.
            if (config != null && bizType != null && bizType.equals(config.getString("type"))) {
                result.add(config);
            }
        }
        return result;
    }

    public synchronized Set<String> getLocalConfigIds() {
        // Returns a copy, so callers can iterate or change it without holding this lock.
        return new HashSet<>(localConfigJson.keySet());
    }

    /**
     * Drops deleteIds and stores the fetched configs, then saves. Returns the dropped configs
     * (first) and the stored ones (second).
     */
    public synchronized Pair<JSONArray, JSONArray> buildPairs(List<ConfigInfoPB> configs, Set<String> deleteIds) {
        JSONArray removed = new JSONArray();
        // Deletions run before additions, so an id that is in both deleteIds and configs ends up
        // stored with its new value and also appears in the removed array.
        for (String configId : deleteIds) {
            Object old = localConfigJson.remove(configId);
            if (old instanceof JSONObject) {
                removed.add(old);
            }
        }
        JSONArray added = new JSONArray();
        for (ConfigInfoPB info : configs) {
            // Entries without an id are skipped, because the id is the storage key.
            if (info == null || info.configId == null) {
                continue;
            }
            JSONObject config = new JSONObject();
            config.put("configId", info.configId);
            config.put("type", info.type);
            config.put("value", info.value);
            // put replaces any config already stored under the same id.
            localConfigJson.put(info.configId, config);
            added.add(config);
        }
        // The whole object is rewritten on every call, even when nothing changed; apply writes
        // asynchronously.
        Util.getSp(false).edit().putString(SP_KEY, localConfigJson.toJSONString()).apply();
        return Pair.create(removed, added);
    }
}
