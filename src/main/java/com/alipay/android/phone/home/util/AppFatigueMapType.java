/*
 * Fastjson type token whose superclass keeps the generic type Map<String,
 * OperationStrategyV2AppFatigue>, so parsing can return a typed map despite erasure.
 */
package com.alipay.android.phone.home.util;

import com.alibaba.fastjson.TypeReference;
import com.alipay.android.phone.home.model.OperationStrategyV2AppFatigue;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class AppFatigueMapType extends TypeReference<Map<String, OperationStrategyV2AppFatigue>> {
}
