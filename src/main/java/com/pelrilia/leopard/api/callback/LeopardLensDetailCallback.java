/*
 * Defines the lens detail callback, which reports new session clicks and session banned states
 * through notifyLeopardEvent with a parameter map.
 */
package com.pelrilia.leopard.api.callback;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_leopard_api", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_leopard_api")
public interface LeopardLensDetailCallback {

    /**
     * These ids reuse 0xFF108 to 0xFF110 from the other callbacks with different meanings, so they
     * apply only here.
     */
    int ACTION_CLICK_NEW_SESSION = 0xFF108;
    int ACTION_SHOW_SESSION_BANNED = 0xFF109;
    int ACTION_START_SHOW_SESSION_BANNED = 0xFF110;

    String PARAM_VIEW_TOAST_COMFIRM_CLICK = "PARAM_VIEW_TOAST_CONFIRM_CLICK";

    void notifyLeopardEvent(int id, Map<String, Object> params);
}
