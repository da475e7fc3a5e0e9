/*
 * Request extension bean that carries a single business type string, set at construction and
 * changeable later through its setter.
 */
package com.alipay.mobile.alipassapp.biz.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product="卡包")
public class GetDynamicIdReqExt {
    private String bizType;

    public GetDynamicIdReqExt(String bizType) {
        this.bizType = bizType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
