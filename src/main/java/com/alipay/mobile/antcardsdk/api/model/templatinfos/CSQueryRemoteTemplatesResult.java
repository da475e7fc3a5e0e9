package com.alipay.mobile.antcardsdk.api.model.templatinfos;

import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * Description: 远程模板结果
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class CSQueryRemoteTemplatesResult {

    /**
     * 是否成功
     */
    public boolean success;
    /**
     * 返回的模板列表信息
     */
    public List<CSTemplateInfo> templateInfos;
}
