package com.alipay.mobile.common.region.api;

import java.util.Locale;

/** Where the user is served from: the region code (e.g. "CN", "MO") of the current region. */
public class RegionContext {
    private static final RegionContext INSTANCE = new RegionContext();
    private final RegionManager regionManager = new RegionManager();

    public static RegionContext getInstance() {
        return INSTANCE;
    }

    public RegionManager getRegionManager() {
        return regionManager;
    }

    public static class RegionManager {
        /** No region switch in the build: the device locale's country, "CN" when it names none. */
        public String getCurrentRegion() {
            String country = Locale.getDefault().getCountry();
            return country == null || country.isEmpty() ? "CN" : country;
        }
    }
}
