/*
 * One entry of XUITextQueryInfo's query list, repeating the parent's query, itemId, queryType and
 * queryParams fields but without a list or version.
 */
package com.alipay.xui.request;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 多文本查询的子属性
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUITextQueryItemInfo {
    public String query;
    /**
     * 子ID
     */
    public String itemId;
    /**
     * 查询类型
     */
    public String queryType;
    /**
     * 参数内容
     */
    public String queryParams;
}
