/*
 * Holds the layout content of one stream chat item, as produced by
 * XUIResponseInfo.buildStreamContentInfo.
 */
package com.alipay.xui.response;

import com.alibaba.fastjson.JSONArray;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo( BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUIStreamContentInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, String> extInfo;
    /**
     * 描述切片的方式 full:全量更新   incremental：增量更新
     */
    public String dataType;
    // 协议内容
    public String protocol;
    // 布局
    public String layout;
    /**
     * Parsed from the PB's children text. After an incremental merge this is the array held in the
     * context cache, so later slices for the same item modify it. buildStreamContentInfo always
     * sets dataType to "full" on output.
     */
    public JSONArray children;

    public XUIStreamContentInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

}
