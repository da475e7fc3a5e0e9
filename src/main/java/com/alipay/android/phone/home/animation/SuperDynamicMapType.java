package com.alipay.android.phone.home.animation;

import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * json反序列化类型
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SuperDynamicMapType extends TypeReference<ConcurrentHashMap<String, Map<String, DynamicInfo>>> {
}
