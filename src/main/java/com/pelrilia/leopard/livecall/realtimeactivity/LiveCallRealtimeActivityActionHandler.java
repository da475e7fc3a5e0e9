package com.pelrilia.leopard.livecall.realtimeactivity;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 实时活动通知动作回流接口。
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public interface LiveCallRealtimeActivityActionHandler {
    /**
     * 获取当前会话 ID。
     *
     * @return 会话标识。
     */
    String getSessionId();

    /**
     * 获取当前关联的业务 token。
     *
     * @return 业务 token。
     */
    long getRealtimeActivityActionToken();

    /**
     * 处理通知动作回流。
     *
     * @param action 通知动作。
     */
    void onRealtimeActivityAction(LiveCallRealtimeActivityNotificationAction action);
}
