/*
 * Callback with one method that hands its implementer a HeadKingKongModel through
 * onKingKongUpdate.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.data.model.HeadKingKongModel;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface HeadKingKongUpdateCallback {
    void onKingKongUpdate(HeadKingKongModel headKingKongModel);
}
