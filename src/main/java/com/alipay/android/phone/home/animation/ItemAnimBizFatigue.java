package com.alipay.android.phone.home.animation;

import com.alipay.mobile.framework.MpaasClassInfo;

/** Exposure fatigue of one dynamic business (bizId): how often it was shown and the server's limit (0 = none). */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimBizFatigue {
    private int exposeTimes;
    private int fatigueExposeTimes;

    public int getExposeTimes() {
        return exposeTimes;
    }

    public void setExposeTimes(int exposeTimes) {
        this.exposeTimes = exposeTimes;
    }

    public int getFatigueExposeTimes() {
        return fatigueExposeTimes;
    }

    public void setFatigueExposeTimes(int fatigueExposeTimes) {
        this.fatigueExposeTimes = fatigueExposeTimes;
    }
}
