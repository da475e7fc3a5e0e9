package com.dalvebex.cube.platform.handler;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

/**
 * 容器基础能力-Cube引擎内部数据网络请求
 *
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
public interface ICKRequestHandler {

    /**
     * 网络请求传递参数时的应用唯一标识
     */
    String PARAM_KEY_APP_INSTANCE = "PARAM_KEY_APP_INSTANCE";

    /**
     * 网络请求传递参数时的页面唯一标识
     */
    String PARAM_KEY_PAGE_INSTANCE = "PARAM_KEY_PAGE_INSTANCE";

    /**
     * 网络请求接口
     */
    @MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
    interface ICKHttpRequest {
        /**
         * 网络请求 url
         * 
         * @return url地址
         */
        String getUrl();

        /**
         * 网络请求的方法
         * 
         * @return 方法类型
         */
        String getMethod();

        /**
         * 网络请求的body的bytes
         * 
         * @return 正文内容byte数组
         */
        byte[] getBody();

        /**
         * 网络请求的相关参数（header,cookie等）<br>
         * 
         * @return map结构
         */
        Map<String, Object> getParameters();

        /**
         * 网络请求的超时时间
         * 
         * @return 时间 ms
         */
        int getTimeouts();
    }

    /**
     * 网络请求结果接口
     */
    @MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
    interface ICKHttpResponse {
        /**
         * 获取网络结果自定义的错误码
         * 
         * @return 错误码
         */
        String getErrorCode();

        /**
         * 获取网络结果自定义的错误信息
         * 
         * @return 错误信息
         */
        String getErrorMessage();

        /**
         * 获取网络返回正文内容byte数组
         * 
         * @return 返回数据
         */
        byte[] getData();

        /**
         * 获取网络请求返回的状态码
         * 
         * @return 状态码
         */
        int getStatusCode();
    }

    /**
     * 异步网络请求监听器
     */
    @MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
    interface ICKOnHttpListener {
        /**
         * http开始请求回调
         */
        void onHttpStart();

        /**
         * http请求结果回调
         *
         * @param response
         */
        void onHttpFinish(ICKHttpResponse response);

        /**
         * Http Header回调
         *
         * @param httpCode
         * @param headerFields
         */
        void onHeadersReceived(int httpCode, Map<String, List<String>> headerFields);

        /**
         * 上传进度回调
         *
         * @param progress
         */
        void onHttpUploadProgress(int progress);
    }

    /**
     * 发送http请求，结果通过ICKOnHttpListener回调
     *
     * @param httpRequest 请求参数
     * @param httpListener 请求监听器
     */
    void sendRequest(ICKHttpRequest httpRequest, ICKOnHttpListener httpListener);

}
