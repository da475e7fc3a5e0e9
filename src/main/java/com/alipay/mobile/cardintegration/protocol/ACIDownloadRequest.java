/*
 * Holds the fields that describe one download request as public mutable fields, with no
 * constructor or validation. Any field not assigned stays null.
 */
package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * @ClassName: ACIDownloadRequest
 * @Description: 下载请求信息
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class ACIDownloadRequest {
    public String templateName;
    public String version;
    public String filedId;
    public String businessId;
    public String bizType;
    public Map<String,Object> option;
    public String md5;
}
