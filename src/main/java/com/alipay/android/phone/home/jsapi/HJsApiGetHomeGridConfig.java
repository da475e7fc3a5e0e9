/*
 * Exposes a bridge action that tells the calling page whether mini-app collapsing is enabled. It
 * replies with a JSON object holding a single removeTinyAppEnable flag read from
 * MiniAppCollapseHelper. The injected app and page bindings play no part in the answer.
 */
package com.alipay.android.phone.home.jsapi;

import android.support.annotation.Keep;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MiniAppCollapseHelper;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 获取H5配置
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
@Keep
public class HJsApiGetHomeGridConfig implements BridgeExtension {


    private static final String TAG = "HJsApiGetHomeGridConfig";

    @ActionFilter
    @NativeActionFilter
    public void getHomeGridConfig(@BindingNode(App.class) App app,
                                  @BindingNode(Page.class) Page page,
                                  @BindingCallback BridgeCallback callback){
        // Any exception thrown while building or sending the reply is only logged, so on failure
        // the callback gets no response at all.
        try{
            JSONObject jsonObject = new JSONObject();
            // The caller sees only this one key, so the response object always has exactly one
            // field when it is sent.
            jsonObject.put("removeTinyAppEnable", MiniAppCollapseHelper.isEnable());
            HomeLoggerUtils.debug(TAG, "getHomeGridConfig removeTinyAppEnable:"+jsonObject);
            // The reply is sent synchronously on the thread that invoked the bridge action.
            callback.sendJSONResponse(jsonObject);
        }catch (Exception e){
            HomeLoggerUtils.error(TAG, e);
        }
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
