/*
 * Declares asynchronous asset loading by name and options. loadAsset returns a String and also
 * takes a callback interface with two overloads, one for progress as current and total counts and
 * one for the finished bytes; each overload carries an Exception and a string map.
 */
package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * @ClassName: ACICubeDynamicHandler
 * @Description: tnode dynamic 请求接口实现 可以返回null 如果实现下面接口没有必要
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACICubeDynamicHandler {

    String loadAsset(String assetName, Map<String, Object> options, ACIDynamicAssetCallback callback);

    @MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
    public interface ACIDynamicAssetCallback {

        /**
         * A constant declared in an interface is implicitly public static final, so it can be used
         * as ACIDynamicAssetCallback.PARAM_VERSION without an instance.
         */
        String PARAM_VERSION = "version";

        void callback(long current, long total, Exception exception, Map<String, String> map);

        void callback(byte[] bytes, Exception exception, Map<String, String> map);

    }

}
