/*
 * Callback for a text query that reports in three ways: output delivers response content,
 * onQueryStatusChanged reports query progress by dialog and plugin id, and onCardStatusChange
 * reports a card's state with its XUICardInfo. Both status methods take a plain int, so the nested
 * constant sets give the named values and nothing in the type rejects other ints.
 */
package com.alipay.xui.request;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.response.XUIResponseInfo;

/**
 * 查询回调
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public interface XUITextQueryCallback {

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
    interface XUIQueryStatus {
        /**
         * Codes jump from 1 to 4, so 2 and 3 have no name here; unknown is -1.
         */
        int XUIQueryStatusUnknow = -1;
        int XUIQueryStatusStart = 1;
        int XUIQueryStatusCancel = 4;
        int XUIQueryStatusComplete = 5;
        int XUIQueryStatusFail = 6;
        int XUIQueryStatusSecurityRewrite = 7;
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
    interface XUICardStatus {
        /**
         * Unlike the query codes, these run without gaps from 0 to 7, with error at 0 and unknown
         * again at -1.
         */
        int XUICardStatusError = 0;
        int XUICardStatusLoadding = 1;
        int XUICardStatusThinking = 2;
        int XUICardStatusGen = 3;
        int XUICardStatusEnd = 4;
        int XUICardStatusStop = 5;
        int XUICardStatusRewrite = 6;
        int XUICardStatusTimeout = 7;
        int XUICardStatusUnknow = -1;
    }

    /**
     * 输出内容
     */
    public void output(XUIResponseInfo responseInfo);

    /**
     * 查询状态更新
     */
    public void onQueryStatusChanged(String dialogId, String pluginId, int queryStatus, JSONObject params);

    /**
     * 卡片状态更新
     */
    public void onCardStatusChange(String chatId, String pluginId, String chatSessionId, int cardStatus, XUICardInfo cardInfo);
}
