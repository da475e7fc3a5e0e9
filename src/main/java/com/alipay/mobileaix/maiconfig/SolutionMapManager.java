/*
 * Maps each solution code, which is the type of a local config, to a MaiConfig holding that
 * config's id and value. The constructor fills the map once; after that it changes only when
 * refresh is called again.
 */
package com.alipay.mobileaix.maiconfig;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobileaix.maiconfig.entity.MaiConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Solution code (a local config's type) -> that config, rebuilt from LocalConfigManager. */
public class SolutionMapManager {
    public final Map<String, MaiConfig> solutionConfigMap = new ConcurrentHashMap<>();

    public static final class Holder {
        public static final SolutionMapManager INSTANCE = new SolutionMapManager();
    }

    SolutionMapManager() {
        refresh();
    }

    public void refresh() {
        Map<String, MaiConfig> map = new HashMap<>();
        LocalConfigManager local = LocalConfigManager.Holder.INSTANCE;
        // Locks the LocalConfigManager instance, the lock its synchronized methods take, so
        // buildPairs cannot change the JSON while it is scanned.
        synchronized (local) {
            for (String configId : local.localConfigJson.keySet()) {
                JSONObject json = local.localConfigJson.getJSONObject(configId);
                String type = json == null ? null : json.getString("type");
                if (type != null) {
                    MaiConfig config = new MaiConfig();
                    config.setConfigId(configId);
                    config.setValue(json.getString("value"));
                    // When two configs share a type, the one iterated later wins; entries without
                    // a type are left out.
                    map.put(type, config);
                }
            }
        }
        // Types that are gone are dropped before the new values are put, so the live map is
        // updated in place; a reader between the two steps may still see old values for the types
        // that stay.
        solutionConfigMap.keySet().retainAll(map.keySet());
        solutionConfigMap.putAll(map);
    }
}
