/*
 * Pairs a list of action type strings with an output method that takes a response and returns a
 * boolean.
 */
package com.alipay.xui.session;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.response.XUIResponseInfo;

import java.util.List;

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "智能交互xUI", BundleName = "multiplatform-phone-product_xui")
public interface XUIActionType {
    public List<String> getActionType();
    public boolean output(XUIResponseInfo responseInfo);
}
