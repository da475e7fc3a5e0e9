/*
 * Decides whether an ad should be shown for an id, based on its dynamic badge info. The answer is
 * true unless all of these hold: the badge dynamic policy is 1, the space object info is non-null,
 * the map holds an entry for the id, and that entry's type is 0. The decision is logged before it
 * is returned.
 */
package com.alipay.android.phone.home.ads;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AdSuppressionHelper {
	public static ChangeQuickRedirect $redirectTarget;
	private static final String TAG = "AdSuppressionHelper";

	public AdSuppressionHelper() {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
	}

	public static boolean shouldShowAd(String checkId, SimpleSpaceObjectInfo spaceObjectInfo,
									   Map<String, DynamicInfoWrapper> dynamicInfoMap) {
        if ($redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{checkId, spaceObjectInfo, dynamicInfoMap, String.class, SimpleSpaceObjectInfo.class, Map.class, boolean.class}, null, $redirectTarget, "1");
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // Showing is the default. A null map, a null info or a missing id each leave it true.
        boolean result = true;
        // The policy is checked first, so under any other policy value the map is never consulted.
        if (1 == HomeConfig.getBadgeDynamicPolicy() && (spaceObjectInfo != null)
                && dynamicInfoMap != null && dynamicInfoMap.containsKey(checkId)) {
            DynamicInfoWrapper wrapper = dynamicInfoMap.get(checkId);
            // A key can be present with a null value, so the wrapper is checked again before its
            // type is read.
            if (wrapper != null && wrapper.getType() == 0) {
                result = false;
            }
        }
        HomeLoggerUtils.debug(TAG, "shouldShowAd，" + " appId : " + checkId + ", result : " + result
                + ",");
        return result;
    }
}
