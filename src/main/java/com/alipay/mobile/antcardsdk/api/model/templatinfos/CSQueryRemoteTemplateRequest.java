package com.alipay.mobile.antcardsdk.api.model.templatinfos;

import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Description: 远程模板请求
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class CSQueryRemoteTemplateRequest {
    /**
     * 模板的rpcVersion
     */
    public String rpcVersion;
    /**
     * 模板的ID
     */
    public String templateId;
    /**
     * 模板的version
     */
    public String version;
    /**
     * 模板的版本
     */
    public String templateVersion;
    /**
     * 要查询的模板的info
     */
    public CSTemplateInfo templateInfo;
}
