/*
 * Holds one parsed tag: its unit id, tag name, fastjson parameters, and whether parsing should
 * continue to a further item.
 */
package com.alipay.xui.model;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-common-product_xui_api", ExportJarName = "api",  Level = "base-component", Product = "智能交互xUI")
public class XUISchemaItem {

    //包名
    public String unitId;
    //标签名
    public String name;
    //标签参数
    public JSONObject params;

    //判断是否有下一个解析schemdaItem，如果有标签的话，则为true,继续流程，如果在标签内容中，为false
    public boolean hasNext;
}
