/*
 * Captures the generic type ArrayList<String> so fastjson can parse the configured whitelist JSON
 * array into a list of strings.
 */
package com.alipay.android.phone.home.jsapi;

import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
class RemoveWhiteListType extends TypeReference<ArrayList<String>> {
}
