/*
 * Wraps the chat items of one stream response, filled by XUIResponseInfo.buildStreamResponseInfo.
 */
package com.alipay.xui.response;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo( BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUIStreamResponseInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Always non-null when built there, in PB order, and empty when the PB or its chat list is
     * missing.
     */
    public List<XUIStreamChatInfo> chatList;

    public XUIStreamResponseInfo() {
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
