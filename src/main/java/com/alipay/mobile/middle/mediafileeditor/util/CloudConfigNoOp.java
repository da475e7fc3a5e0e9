/*
 * Supplies an ICloudConfig whose only read, getPublishHintConfig, logs the call and returns an
 * empty string, unless the patchRedirect hook answers the call first.
 */
package com.alipay.mobile.middle.mediafileeditor.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.middle.fbutils.BundleLogger;

@MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "拍呗")
public class CloudConfigNoOp implements ICloudConfig {
    // Hot-patch hook; when set, each method may be served by a patched implementation.
    public static ChangeQuickRedirect patchRedirect;
    private BundleLogger mLogger;

    public CloudConfigNoOp() {
        // The early return after afterSuper skips the logger assignment below, so mLogger is built
        // only when no ConstructorCode comes back.
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mLogger = new BundleLogger("CloudConfigNoOp");
    }

    @Override
    public String getPublishHintConfig() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "1", String.class);
            if (proxy.isSupported) {
                // The patched result is cast to String and returned as it is, null included.
                return (String) proxy.result;
            }
        }
        this.mLogger.i("getPublishHintConfig() called");
        // The unpatched answer is an empty string, not null.
        return "";
    }
}
