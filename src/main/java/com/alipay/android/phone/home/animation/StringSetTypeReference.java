/*
 * A fastjson type token that keeps the Set<String> generic type, so stored grid-click appIds parse
 * into a set of strings.
 */
package com.alipay.android.phone.home.animation;

import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Set;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class StringSetTypeReference extends TypeReference<Set<String>> {

}
