package com.alipay.xui.response;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.api.LUIResponseInfo;

/**
 * MCP message callback
 *
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public interface XUIMcpMessageCallback {
    /**
     * Receives an LUIResponseInfo, not one of the XUI response types in this package.
     */
    void onCallback(LUIResponseInfo luiResponseInfo);

    /** The tool call failed; nothing is sent back unless an implementation answers. */
    default void onFailed(LUIResponseInfo luiResponseInfo) {
    }
}
