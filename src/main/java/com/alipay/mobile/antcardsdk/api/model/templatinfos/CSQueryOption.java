/*
 * Holds the input for a template query: the bizCode to look up and a CSTemplateInfoHandler
 * supplied along with it.
 */
package com.alipay.mobile.antcardsdk.api.model.templatinfos;

import com.alipay.mobile.antcardsdk.api.CSTemplateInfoHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class CSQueryOption {

    /**
     * 查询的bizCode
     */
    public String bizCode;

    /**
     * 模板信息处理器
     */
    public CSTemplateInfoHandler templateInfoHandler;
}
