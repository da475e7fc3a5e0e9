/*
 * Declares a component that receives typed events with a payload, can answer through a JSON
 * callback, and has a teardown method.
 */
package com.alipay.xui.runtime.realtime;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public interface XUIComponent {

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
    public interface EventCallback {
        /**
         * Receives a JSON object from the component that was handed this callback.
         */
        void callback(JSONObject res);
    }

    void onDestory();

    void sendEvent(String eventType, Object object, EventCallback callback);
}
