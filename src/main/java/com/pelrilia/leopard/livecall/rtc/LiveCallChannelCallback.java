package com.pelrilia.leopard.livecall.rtc;

import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 通话通路生命周期回调。
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public interface LiveCallChannelCallback {
    /**
     * 通话连接失败回调。
     *
     * @param errorCode 错误码。
     * @param errorMessage 错误信息。
     */
    void onConnectFailure(String errorCode, String errorMessage);

    /**
     * 收到首个回答回调。
     */
    void onFirstAnswerReceived();

    /**
     * RTC 事件回调。
     *
     * @param event RTC 事件对象。
     */
    void onRtcEvent(LiveCallRTCEvent event);

    /**
     * 网络状态变化回调。
     *
     * @param oldNetwork 旧网络类型。
     * @param newNetwork 新网络类型。
     */
    void onNetworkChanged(NetworkUtil.Network oldNetwork, NetworkUtil.Network newNetwork);

    /**
     * 播放开始回调。
     *
     * @param playId 播放标识。
     */
    void onPlayStart(String playId);

    /**
     * 播放结束回调。
     *
     * @param playId 播放标识。
     */
    void onPlayEnd(String playId);
}
