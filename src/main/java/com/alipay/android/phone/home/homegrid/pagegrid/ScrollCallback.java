/*
 * Callback for scroll updates that receives an offset, a downward-motion flag and a fromX flag.
 */
package com.alipay.android.phone.home.homegrid.pagegrid;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 滚动回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface ScrollCallback {
    void onScroll(float offset, boolean isMoveDown, boolean fromX);
}
