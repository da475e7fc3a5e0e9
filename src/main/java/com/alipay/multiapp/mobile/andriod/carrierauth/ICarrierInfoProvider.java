/*
 * Declares what a caller supplies to the carrier services: a product id, a product version and a
 * UtDid string.
 */
package com.alipay.multiapp.mobile.andriod.carrierauth;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public interface ICarrierInfoProvider {
    String getProductId();

    String getProductVersion();

    String getUtDid();
}
