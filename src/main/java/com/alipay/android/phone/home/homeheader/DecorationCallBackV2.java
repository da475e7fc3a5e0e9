/*
 * Callback contract for header decoration changes: visibility with a full-transparency flag,
 * snapshot parameters being set, and style updates carrying a light flag, a background color
 * string and transparency.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.cache.SnapShotCacheUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
        ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface DecorationCallBackV2 {

    void onDecorationShow(boolean visible, boolean isFullTransparent);

    void onSnapShotSet(SnapShotCacheUtil.SnapShotParams snapShotParams);

    void updateStyle(boolean isLight, String bgColor, boolean isFullTransparent);
}
