package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * @ClassName: ACIDownloadHandler
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIDownloadHandler {

    /**
     * RPC请求接口
     * @param rpcId
     * @param args
     * @param callback
     */
    void startRPC(String rpcId, String args, RPCCallback callback);

    /**
     * CDN请求接口
     * @param address
     * @param options
     * @param callback
     */
    void startCDN(String address, Map<String, Object> options, RPCCallback callback);

    /**
     * 下载文件接口
     * @param downloadRequest
     * @param downloadCallback
     */
    void downloadFile(ACIDownloadRequest downloadRequest, ACIDownloadCallback downloadCallback);

    /**
     * 加载文件缓存
     * @param downloadRequest
     * @return
     */
    byte[] loadCacheForFile(ACIDownloadRequest downloadRequest);

    /**
     * 删除文件
     * @param filePath
     * @return
     */
    boolean deleteFile(String filePath);

    /**
     * @param downloadRequest
     * @return
     */
    boolean onlyTriggerHandlerLoad(ACIDownloadRequest downloadRequest);

    /**
     * Shared by startRPC and startCDN, so both report through the same result map and error type.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
    public static interface RPCCallback {
        /**
         *
         * @param result rpc内容
         * @param rpcError rpc请求
         */
        void callback(Map<String, Object> result, RPCError rpcError);
    }

    /**
     * Plain holder with public mutable fields and no constructor.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
    public static class RPCError {

        /**
         * Stays 0 if never set.
         */
        public int errorCode;
        public String errorMessage;
    }

}
