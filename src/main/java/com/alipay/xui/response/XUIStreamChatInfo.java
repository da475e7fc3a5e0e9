/*
 * Describes one chat item of a stream response, filled per PB item by
 * XUIResponseInfo.buildStreamResponseInfo.
 */
package com.alipay.xui.response;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo( BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUIStreamChatInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Never null when built there: a missing id becomes "". This value is also the key of the
     * children cache used for incremental merging.
     */
    public String itemId;
    public boolean hasNext;
    /**
     * 组件类型
     */
    public String cardType;
    public XUIStreamContentInfo content;
    public Map<String, String> extInfo;

    public XUIStreamChatInfo() {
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
