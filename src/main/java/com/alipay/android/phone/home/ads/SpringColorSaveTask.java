/*
 * Background task that stores one SpaceInfo as JSON under the current user's spring-color key. A
 * null SpaceInfo stores an empty string, which the reader treats as no entry.
 */
package com.alipay.android.phone.home.ads;

import com.alibaba.fastjson.JSON;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public class SpringColorSaveTask implements Runnable {

    private final SpaceInfo spaceInfo;
    private final AdvertisementObtainLocalManager manager;

    public SpringColorSaveTask(AdvertisementObtainLocalManager manager, SpaceInfo spaceInfo) {
        this.manager = manager;
        this.spaceInfo = spaceInfo;
    }

    @Override
    public void run() {
        try {
            // If getUserId returns null, concatenation gives "nullSPRING_COLOR". That key is never
            // read, because getSpringColor returns early for an empty user id.
            String springKey = manager.getUserId() + "SPRING_COLOR";
            String spaceInfoString = "";
            if (spaceInfo != null) {
                spaceInfoString = JSON.toJSONString(spaceInfo);
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            manager.mAdsSp.edit().putString(springKey, spaceInfoString).apply();
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("AdvertisementObtainLocalManager", "setSpringColor error");
        }
    }
}
