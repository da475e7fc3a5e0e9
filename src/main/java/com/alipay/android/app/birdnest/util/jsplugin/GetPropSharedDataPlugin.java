/*
 * Reads values from the H5 cache provider for a template's property read and returns them as
 * {"data":{key:value,...}}. execute parses params with fastjson, takes the "keys" array and looks
 * up each string key through getDataProvider2. getDataProvider2 gets the provider from the H5
 * service through H5UtilsExtendService and keeps it in a field. getCacheProvider just calls it.
 * Null is returned for calls other than GET_PROP, for params that yield no object, and when no
 * provider can be found.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.app.template.JSPlugin;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.h5container.api.H5Data;
import com.alipay.mobile.h5container.service.BaseH5Service;
import com.alipay.mobile.nebula.provider.H5CacheProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.multiplatform.phone.xriver_integration_api.api.H5UtilsExtendService;

/**
 * 获取可分享的数据
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class GetPropSharedDataPlugin extends JSPlugin {
    /**
     * Stays null until a lookup succeeds, so a failed lookup is tried again on the next call.
     */
    private H5CacheProvider cacheProvider;

    @Override
    public String pluginName() {
        return "GetPropSharedDataPlugin";
    }

    public final H5CacheProvider getCacheProvider() {
        return getDataProvider2();
    }

    public final H5CacheProvider getDataProvider2() {
        if (cacheProvider == null) {
            H5UtilsExtendService extendService = ComponentService.get(H5UtilsExtendService.class);
            // Either the extension service or its H5 service may be absent; in both cases the
            // error is logged and null is returned.
            BaseH5Service h5Service = extendService != null ? extendService.getH5Service() : null;
            if (h5Service != null) {
                cacheProvider = (H5CacheProvider) h5Service.getBaseProviderManager()
                        .getProvider(H5CacheProvider.class.getName());
            } else {
                FBLogger.e("GetPropSharedDataPlugin", "Cannot find service: H5CacheProvider");
            }
        }
        return cacheProvider;
    }

    @Override
    public Object execute(FromCall from, String method, String params) {
        if (from == FromCall.GET_PROP) {
            JSONObject reqJson = JSON.parseObject(params);
            if (reqJson != null) {
                // The provider is used here only through its H5Data get method.
                H5Data govCache = getDataProvider2();

                JSONArray keys = H5Utils.getJSONArray(reqJson, "keys", null);
                if (govCache == null) {
                    FBLogger.d("GetPropSharedDataPlugin", "getDataProvider() returns null");
                    return null;
                }

                JSONObject dataJson = new JSONObject();
                // A missing or empty keys array still gives a response, {"data":{}}, as long as a
                // provider exists.
                if (keys != null && !keys.isEmpty()) {
                    Object keyObj;
                    for (int i = 0, size = keys.size(); i < size; ++i) {
                        keyObj = keys.get(i);
                        // Non-string entries, such as numbers, are skipped; each string key is
                        // stored with whatever the cache returns for it.
                        if (keyObj instanceof String)
                            dataJson.put((String) keyObj, govCache.get((String) keyObj));
                    }
                }

                JSONObject respJson = new JSONObject();
                respJson.put("data", dataJson);
                return respJson.toJSONString();
            }
        }

        return null;
    }
}
