/*
 * Lets a whitelisted page remove an app from the home screen's frequently-used apps. removeHomeApp
 * checks, in order, that a target appId was given, that the calling app is whitelisted, that the
 * target is whitelisted, that the home app service can be obtained and that the target is
 * currently on the home screen. It answers with a distinct error code at the first failed check.
 * isInRemoveWhite reads the whitelist from HomeConfig as a JSON string array and falls back to a
 * built-in two-entry list. The same list governs both who may call and what may be removed.
 */
package com.alipay.android.phone.home.jsapi;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;

import java.util.Arrays;
import java.util.List;

/**
 * 首页bridge增强
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
@Keep
public class HomeGridJsExtension implements BridgeExtension {


    private static final String TAG = "HomeGridJsExtension";

    /**
     * 是否在移除应用白名单中
     */
    public final boolean isInRemoveWhite(String appId){
        List<String> whiteList = null;
        String whiteListStr = HomeConfig.getHomeRemoveAppJsApiWhiteList();
        try {
            // A blank config skips parsing, and any parse error is caught below, so each failure
            // path ends at the default list.
            if(TextUtils.isEmpty(whiteListStr)){
                whiteList = null;
            }else{
                whiteList = JSON.parseObject(whiteListStr, new RemoveWhiteListType());
            }
        }catch (Exception e){
            LogCatLog.e(TAG, e);
            whiteList = null;
        }

        // An empty array such as "[]" counts as missing config, so the effective whitelist can
        // never be empty.
        if(whiteList==null||whiteList.isEmpty()){
            whiteList = Arrays.asList("20000120" ,"2021001110676437");
        }
        HomeLoggerUtils.debug(TAG, "isInRemoveWhite strings:" + whiteList + " appId:" + appId);
        // Exact string match; with the default list, "20000120" returns true while "2000012"
        // returns false.
        return whiteList.contains(appId);
    }

    /**
     * 根据h5 的appid确定白名单 ，根据需移除应用appId 从首页常用应用移除
     */
    @ActionFilter
    @NativeActionFilter
    public void removeHomeApp(@BindingApiContext ApiContext apiContext,
                              @BindingParam("appId") String appId,
                              @BindingCallback BridgeCallback callback){
        // Checked before either whitelist check, so an empty target gets 60001 even from a caller
        // that is not listed.
        if(TextUtils.isEmpty(appId)){
            callback.sendBridgeResponse(new BridgeResponse.Error(60001, "移除的应用appId为空"));
            return;
        }
        // Caller identity comes from the ApiContext's appId, not from the appId parameter; a null
        // context is rejected the same way as an unlisted caller, with 60002.
        if (apiContext == null || !isInRemoveWhite(apiContext.getAppId()) ) {
            callback.sendBridgeResponse(new BridgeResponse.Error(60002, "当前应用不在白名单中"));
            return;
        } else if(!isInRemoveWhite(appId)){
            callback.sendBridgeResponse(new BridgeResponse.Error(60006, "移除的应用不在白名单中"));
            return;
        }
        // The service is looked up only after both whitelist checks have passed.
        HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
        if(homeAppManageCPService==null){
            callback.sendBridgeResponse(new BridgeResponse.Error(61000, "获取服务异常"));
            return;
        }
        // A target that is not on the home screen gets 60007, and removeApp is not called for it.
        if(!homeAppManageCPService.isAppInMyApps(appId)){
            callback.sendBridgeResponse(new BridgeResponse.Error(60007, "移除的应用不在首页"));
            return;
        }
        homeAppManageCPService.removeApp(appId);
        // Success is sent once removeApp returns; exceptions thrown by the service calls are not
        // caught in this method.
        callback.sendBridgeResponse(BridgeResponse.SUCCESS);
    }

    @Override
    public Permission permit() {
        return null;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
