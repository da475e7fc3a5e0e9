/*
 * Looks up the last known device location through the location service, or returns null when
 * coarse-location permission is missing or the service is not found. The whole lookup runs under
 * the class lock, so concurrent callers go through one at a time. The request asks for no address,
 * accepts a cached fix up to three minutes old, and sets the flag "needAmapLastKnownLocation" in
 * its extra info to the string "false".
 */
package com.alipay.android.phone.lens.utils;

import android.Manifest;

import com.alipay.android.phone.androidannotations.utils.PermissionUtils;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.LBSLocationManagerService;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

// 基于支付宝的 AlipayLastLocationFinder
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class AlipayLastLocationFinder {
    public static LBSLocation getLastLocation() {
        synchronized (AlipayLastLocationFinder.class) {
            LBSLocation location = null;

            // check permission
            String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
            // Only coarse location is checked, so fine-location permission is not needed to reach
            // the service.
            boolean hasSelfPermissions = PermissionUtils.hasSelfPermissions(AlipayApplication.getInstance().getApplicationContext(), permissions);

            if (hasSelfPermissions) {
                LogCatLog.d("AlipayLastLocationFinder", "getLastLBSLocation, has ACCESS_COARSE_LOCATION");
                // A missing service leaves location null, so the caller gets null just as when
                // permission is denied.
                LBSLocationManagerService locationService = (LBSLocationManagerService) ServiceFactory.getService(LBSLocationManagerService.class);

                // gps lbs location
                if (locationService != null) {
                    LBSLocationRequest request = new LBSLocationRequest();
                    request.setBizType("scan"); // 写死
                    request.setNeedAddress(false);

                    // TimeUnit turns 3 minutes into 180000 ms, the age limit for a cached fix.
                    request.setCacheTimeInterval(TimeUnit.MINUTES.toMillis(3)); // 写死
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    // The value is the string "false", not a Boolean, in the request's extra info
                    // map.
                    hashMap.put("needAmapLastKnownLocation", "false"); // 写死
                    request.setExtraInfo(hashMap);

                    // The service's result is returned unchanged, so a null from it also reaches
                    // the caller.
                    location = locationService.getLastKnownLocation(request);
                }
            } else {
                LogCatLog.w("AlipayLastLocationFinder", "getLastLBSLocation, no ACCESS_COARSE_LOCATION");
            }
            return location;

        }
    }
}
