package com.alipay.mobileappconfig.core.model.hybirdPB;

import java.io.Serializable;

/** Call limits for adding to home: per app and overall. */
public class HomeSetFatigueConfig implements Serializable {
    public Integer appGlobal;
    public Integer globalCount;
    /** The black "add to home" bar: click and exposure intervals and exposure time (null = the caller's default); hideHomeSet hides the entry. */
    public Long blackBarClickInterval;
    public Long blackBarExposureInterval;
    public Long blackBarExposureTime;
    public boolean hideHomeSet;
}
