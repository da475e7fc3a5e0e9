package com.alipay.mobile.framework.region;

/** The region codes a region switch goes from and to, handed to each service's onRegionChangeEvent. */
public class RegionChangeParam {
    private final String oldRegion;
    private final String newRegion;

    public RegionChangeParam(String oldRegion, String newRegion) {
        this.oldRegion = oldRegion;
        this.newRegion = newRegion;
    }

    public String getOldRegion() {
        return oldRegion;
    }

    public String getNewRegion() {
        return newRegion;
    }
}
