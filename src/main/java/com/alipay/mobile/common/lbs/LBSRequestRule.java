package com.alipay.mobile.common.lbs;

/** How a location request may be answered: from the location cache and/or the reverse-geocode cache. */
public class LBSRequestRule {
    private final boolean useLocationCache;
    private final boolean useReGeoCache;

    private LBSRequestRule(boolean useLocationCache, boolean useReGeoCache) {
        this.useLocationCache = useLocationCache;
        this.useReGeoCache = useReGeoCache;
    }

    public static LBSRequestRule locationCacheAndReGeoCache() {
        return new LBSRequestRule(true, true);
    }

    public boolean isUseLocationCache() {
        return useLocationCache;
    }

    public boolean isUseReGeoCache() {
        return useReGeoCache;
    }
}
