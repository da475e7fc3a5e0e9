package com.alipay.mobile.quinox.bundle;

import com.alipay.mobile.core.impl.FactoryBundleConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The remote bundles of the factory config: each bundle name maps to its own name and the base
 * version that the app was built with.
 */
public class MPaaSRemoteBundle {
    private static final MPaaSRemoteBundle INSTANCE = new MPaaSRemoteBundle();

    public static MPaaSRemoteBundle getInstance() {
        return INSTANCE;
    }

    public Map<String, Map<String, Set<String>>> getReusedBundle() {
        Map<String, Map<String, Set<String>>> reused = new HashMap<>();
        Map<String, BundleMetaInfo> remote = FactoryBundleConfig.getInstance().getAllBundleMetaInfo().get("remote");
        if (remote != null) {
            for (BundleMetaInfo info : remote.values()) {
                reused.put(info.name, Collections.singletonMap(info.name, Collections.singleton(info.version)));
            }
        }
        return reused;
    }
}
