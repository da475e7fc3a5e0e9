/*
 * Describes a text query that can hold one query string or a list of sub-queries, each with its
 * own item id, type and parameters.
 */
package com.alipay.xui.request;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * 多文本查询
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUITextQueryInfo {

    /**
     * 查询内容
     */
    public String query;
    /**
     * 子查询列表
     */
    public List<XUITextQueryItemInfo> queryList;
    /**
     * 唯一的ID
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

    public String version;
}
