package com.alipay.xui.runtime.realtime;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.luisdk.LUISDKResponseInfo;
import com.alipay.multimodal.sts.EventOutput;

/**
 * 实时输出数据通用接口的回调，用来接受STS的结果
 */
@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "智能交互xUI", BundleName = "multiplatform-phone-product_xui")
public interface XUIRealTimeComponentCallback {
    /**
     * 结果接受接口，接收到的是STS返回的事件
     *
     * @param sessionId 当前对话sessionId
     * @param eventOutput 事件信息
     * @param params 透传服务信息
     */
    void onRealTimeEvent(String sessionId, EventOutput eventOutput, JSONObject params);

    /**
     * 实时状态变化时的输出，例如错误或者结束
     *
     * @param sessionId 当前会话id
     * @param status 当前real实时的状态
     * @param errorCode 错误码
     * @param errorMessage 错误原因
     */
    void onRealTimeStatusChange(String sessionId, int status, int errorCode, String errorMessage);

    /**
     * 处理端上识别用户请求的回调
     * 中间结果表示asr实时识别的结果
     * @param sessionId 当前session
     * @param requestId 当前请求的id
     * @param text 识别的结果
     * @param isLast 当前结果是否是最终结果
     */
    void onStreamQueryText(String sessionId, String requestId, String text, boolean isLast);

    /**
     * 处理端上识别完整请求的回调
     * @param sessionId 当前session
     * @param requestId 当前请求的id
     * @param text 识别的结果
     */
    void onCompleteQueryText(String sessionId, String requestId, String text);

    /**
     * 处理端上理解返回给用户的回复
     * 中间结果表示返回值
     * @param sessionId 当前session
     * @param requestId 当前请求的id
     * @param text 返回的结果
     * @param isLast 当前结果是否是最终结果
     */
    void onStreamRespText(String sessionId, String requestId, String text, boolean isLast);

    /**
     * 处理端上理解返回给用户的完整回复
     * @param sessionId 当前session
     * @param requestId 当前请求的id
     * @param text 返回的结果
     */
    void onCompleteRespText(String sessionId, String requestId, String text);

    /**
     * 处理端上理解返回给用户的回复
     *
     * @param responseInfo 需要处理的完整服务端返回数据
     */
    void output(LUISDKResponseInfo responseInfo);

    /**
     *  实时事件的状态标志，都是在onRealTimeStatusChange中使用
     */
    @MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "智能交互xUI", BundleName = "multiplatform-phone-product_xui")
    public interface LUISDKRealTimeStatus {

        // 错误和清空的状态
        public static final int LUISDKCardStatusError = 0;

        // 开始的状态
        public static final int LUISDKCardStatusStart = 1;

        // 结束的状态
        public static final int LUISDKCardStatusEnd   = 2;
    }
}
