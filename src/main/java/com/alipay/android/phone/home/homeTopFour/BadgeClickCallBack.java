package com.alipay.android.phone.home.homeTopFour;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Told when a KingKong tile's badge is exposed or clicked (widget code of the badge).
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface BadgeClickCallBack {
    void onSyncBadgeExposure(String widgetCode);

    void onSyncBadgeClick(String widgetCode);
}
