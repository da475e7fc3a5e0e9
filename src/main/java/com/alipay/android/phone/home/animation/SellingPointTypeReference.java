/*
 * A fastjson type token for parsing JSON into SellingPoint; loadSellingPointCache uses it for each
 * cached value.
 */
package com.alipay.android.phone.home.animation;

import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class SellingPointTypeReference extends TypeReference<SellingPoint> {

}
