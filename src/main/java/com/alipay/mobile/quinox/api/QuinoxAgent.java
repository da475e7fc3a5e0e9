package com.alipay.mobile.quinox.api;

import com.alipay.mobile.core.impl.FactoryBundleConfig;
import com.alipay.mobile.quinox.bundle.Bundle;
import com.alipay.mobile.quinox.bundle.BundleMetaInfo;

import java.util.Map;

/**
 * The bundles the app was built with (the factory config): those of the slinks and remote sections
 * are installed; those of the dynamic section come only by download.
 */
public class QuinoxAgent {
    private static final QuinoxAgent INSTANCE = new QuinoxAgent();

    public static QuinoxAgent getInstance() {
        return INSTANCE;
    }

    public boolean isSlinksBundle(String bundleName) {
        return FactoryBundleConfig.getInstance().getSlinksBundleNames().contains(bundleName);
    }

    public Bundle findBundleByName(String bundleName) {
        Map<String, Map<String, BundleMetaInfo>> all = FactoryBundleConfig.getInstance().getAllBundleMetaInfo();
        for (String section : new String[]{"slinks", "remote"}) {
            Map<String, BundleMetaInfo> bundles = all.get(section);
            if (bundles != null && bundles.containsKey(bundleName)) {
                return new Bundle(bundles.get(bundleName));
            }
        }
        return null;
    }
}
