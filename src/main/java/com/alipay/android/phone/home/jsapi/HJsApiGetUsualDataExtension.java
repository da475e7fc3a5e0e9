/*
 * Exposes getUsualAppLists as a bridge action that hands the work to a background executor through
 * UsualListRunnable. That runnable later reads the frequently-used app list and answers through
 * the same callback. The action returns as soon as the task is queued, so the response arrives
 * asynchronously from the worker thread. The result does not depend on the bound appId parameter.
 */
package com.alipay.android.phone.home.jsapi;

import android.support.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 获取常用数据
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
@Keep
public class HJsApiGetUsualDataExtension implements BridgeExtension {

    /**
     * This tag string is the same as the grid-config extension's, so log lines from both appear
     * under one tag.
     */
    private static final String TAG = "HJsApiGetHomeGridConfig";

    @ActionFilter
    @NativeActionFilter
    public void getUsualAppLists(@BindingApiContext ApiContext apiContext,
                                 @BindingParam("appId") String appId,
                                 @BindingCallback BridgeCallback callback) throws Throwable {
        // Only a failure while submitting the task is caught here; exceptions thrown later inside
        // run() happen on the executor thread, outside this catch.
        try {
            // The callback is handed to the runnable, which sends the answer; this method never
            // responds itself, not even when submission fails.
            ThreadUtils.runOnNormalExecutor(new UsualListRunnable(this,callback));
        } catch (Exception e) {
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
