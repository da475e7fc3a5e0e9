/*
 * Interface the preloader calls into. CSCardPreloader uses only the callback form of
 * getPreloaderIds and stores the array it returns. It forwards clearPreProcessCardCache with the
 * engine id and then empties its own stored ids.
 */
package com.alipay.mobile.antcardsdk.api.preload;

import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface IPreloaderDelegate {

    JSONArray getPreloaderIds(String engineId, List<CardProcessInfo> jsonArray);

    JSONArray getPreloaderIds(String engineId, List<CardProcessInfo> jsonArray,
                              PreloadResultCallback callback);

    void clearPreProcessCardCache(String engineId);
}
