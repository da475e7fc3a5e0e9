/*
 * fastjson TypeReference that keeps the full generic type ConcurrentHashMap<String, SceneCard>,
 * letting parseObject build SceneCard values instead of untyped JSON objects.
 */
package com.alipay.android.phone.home.animation;

import com.alibaba.fastjson.TypeReference;
import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public class SceneCardMapType extends TypeReference<ConcurrentHashMap<String, SceneCard>> {
}
