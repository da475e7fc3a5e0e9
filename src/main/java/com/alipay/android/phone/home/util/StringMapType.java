/*
 * Fastjson type token that keeps the generic type Map<String, String>, so parsing returns a
 * string-to-string map despite erasure.
 */
package com.alipay.android.phone.home.util;

import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class StringMapType extends TypeReference<Map<String, String>> {
}
