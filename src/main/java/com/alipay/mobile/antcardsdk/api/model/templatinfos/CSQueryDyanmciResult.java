/*
 * Carries the result of a dynamic template query: a success flag, the template info, and the
 * binary template content described by an address, a length and a byte array.
 */
package com.alipay.mobile.antcardsdk.api.model.templatinfos;

import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class CSQueryDyanmciResult {
    /**
     * 是否请求成功
     */
    public boolean success;
    /**
     * 请求到的模板信息
     */
    public CSTemplateInfo templateInfo;
    /**
     * 模板内容的内存地址
     */
    public long rawAddress;
    /**
     * 二进制模板内容的长度
     */
    public long rawLen;
    /**
     * 二进制模板内容
     */
    public byte[] rawBytes;
}
