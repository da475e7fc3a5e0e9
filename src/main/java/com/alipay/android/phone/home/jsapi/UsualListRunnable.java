/*
 * Runs on a background executor to read the frequently-used app data, rebuild its entry list and
 * answer the bridge callback. When data exists and the rebuilt list is non-empty, the entries are
 * serialized with fastjson and returned under a usualList key. Every other case returns an empty
 * JSON object, so the caller gets one response unless an exception escapes run().
 */
package com.alipay.android.phone.home.jsapi;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.appstoreapp.usual.UsualDataModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.core.model.hybirdPB.AppEntranceInfo;

import java.util.List;

/**
 * 读取常用应用列表并通过回调返回，无数据时返回空对象
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UsualListRunnable implements Runnable {
    /**
     * Only the callback is kept; the extension reference passed to the constructor is not stored.
     */
    private final BridgeCallback callback;

    public UsualListRunnable(HJsApiGetUsualDataExtension hJsApiGetUsualDataExtension, BridgeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        UsualDataModel uDataModel = HomeLogReplayHelper.getUsualData2();
        // Emptiness is judged on the raw model, before the list is rebuilt, so the rebuilt list
        // still needs its own null and empty check below.
        boolean hasNoUsualList = UsualHelper.isEmptyData(uDataModel);
        HomeLoggerUtils.debug("HJsApiGetHomeGridConfig","HJsApiGetUsualDataExtension getUsualAppLists:");
        if (!hasNoUsualList) {
            // Called for its effect on uDataModel, so it must run before entranceInfoList is read.
            UsualHelper.recreateUsualList(uDataModel);
            List<AppEntranceInfo> usualList = uDataModel.entranceInfoList;
            if (usualList != null && !usualList.isEmpty()) {
                // Writing the beans to a string and parsing that back as a JSONArray turns the
                // AppEntranceInfo objects into plain JSON nodes for the response.
                String data = JSON.toJSONString(usualList);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("usualList", JSON.parseArray(data));
                callback.sendJSONResponse(jsonObject);
            } else
                 callback.sendJSONResponse(new JSONObject());
        } else
            callback.sendJSONResponse(new JSONObject());
    }
}
