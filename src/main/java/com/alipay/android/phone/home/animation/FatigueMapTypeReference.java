/*
 * Declares the fastjson type token that lets the stored fatigue JSON be parsed back into a
 * concurrent map from string keys to SceneCardFatigue counters.
 */
package com.alipay.android.phone.home.animation;

import com.alibaba.fastjson.TypeReference;
import com.alipay.android.phone.home.model.SceneCardFatigue;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Type token for parsing the cached fatigue map
 */
@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class FatigueMapTypeReference extends TypeReference<ConcurrentHashMap<String, SceneCardFatigue>>{

    public FatigueMapTypeReference(SceneCardFatigueManager manager) {
        // The captured generic supertype makes each parsed map value a SceneCardFatigue rather
        // than a generic JSON object.
        super();
    }
}
