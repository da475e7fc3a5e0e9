package com.alipay.android.phone.home.animation;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 优先级接口
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface Prioritized {

    /**
     * Get target appId
     * @return target appId
     */
    String getTargetAppId();

    /**
     * Get priority
     * @return priority
     */
    int getPriority();
}
