package com.alipay.xui.request;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 反馈事件的回调
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public interface XUIStatusChangeListener {

    /**
     * 状态变化通知
     */
    void onXUIStatusChange(String chatId, String sessionId,
                           String itemId, XUIStatus status, XUIStatusInfo statusInfo);
}
