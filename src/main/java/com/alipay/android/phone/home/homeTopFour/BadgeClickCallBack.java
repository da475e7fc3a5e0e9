package com.alipay.android.phone.home.homeTopFour;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Declares no methods; implementing it adds no behaviour by itself.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface BadgeClickCallBack {

}
