/*
 * Declares the fastjson type token that lets a stored JSON string be parsed into a concurrent map
 * from string keys to scene card fatigue configs.
 */
package com.alipay.android.phone.home.animation;

import com.alibaba.fastjson.TypeReference;
import com.alipay.android.phone.home.model.SceneCardFatigueConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Type token for parsing the cached fatigue config map
 */
@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class FatigueConfigMapTypeReference extends TypeReference<ConcurrentHashMap<String, SceneCardFatigueConfig>>{

    public FatigueConfigMapTypeReference(SceneCardFatigueManager manager) {
        // TypeReference's no-argument constructor captures the generic supertype, so fastjson
        // builds a ConcurrentHashMap whose values are SceneCardFatigueConfig objects rather than
        // plain JSON objects.
        super();
    }
}
