/*
 * Carries the outcome of one download: the request that was made plus an integer result code, set
 * through setters and read back through getters. The code is meant to be one of the constants
 * below, but nothing here checks that.
 */
package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Description: 下载结果
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class ACIDownloadResult {
    
    /**
     * Because resultCode is an int field that defaults to 0, a result whose code was never set
     * reads as CODE_SUCCESS.
     */
    public static final int CODE_SUCCESS = 0; //成功
    public static final int CODE_ERR_EXCEPTION = 1;//发生异常
    public static final int CODE_ERR_RSP_NULL = 2; //返回为null
    public static final int CODE_ERR_FILE_SIZE_ZERO= 3;//文件大小为0
    public static final int CODE_ERR_FILE_MD5_WRONG = 4; //文件的MD5不匹配
    public static final int CODE_ERR_TASK_CANCELED = 5; //taskID被取消
    public static final int CODE_ERR_FILE_SIZE_WRONG = 6;//文件大小不一致
    public static final int CODE_ERR_PATH_EMPTY = 7; //路径为空
    public static final int CODE_ERR_VIEW_REUSED = 8; //view已被复用
    public static final int CODE_ERR_NO_NETWORK = 9;  //无网络
    public static final int CODE_ERR_NETWORK_ERR = 10;  //网络异常
    public static final int CODE_ERR_FILE_ID_NOT_EXIST = 11; //fileid 不存在
    public static final int CODE_ERR_SPACE_NOT_ENOUGH = 12; //空间不足
    public static final int CODE_ERR_ENCRYPT_FAIL = 13; //加密失败
    /**
     * This code sits apart from the sequential codes 0 to 13, so a range check over 1 to 13 will
     * not include it.
     */
    public static final int CODE_ERR_CURRENT_LIMITED = 2000; //限流

    /**
     * 原始下载请求
     */
    private ACIDownloadRequest request;

    /**
     * 下载结果码
     * @see ACIDownloadResult
     */
    private int resultCode;

    public ACIDownloadRequest getRequest() {
        return request;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setRequest(ACIDownloadRequest request) {
        this.request = request;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
