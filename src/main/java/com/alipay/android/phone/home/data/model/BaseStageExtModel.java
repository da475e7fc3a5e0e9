/*
 * Base class holding a single success flag, which AppDelGuideInfo inherits. isSuccess and
 * setSuccess read and write the flag directly unless changeQuickRedirect is set and PatchProxy
 * reports that it handled key "1" or "2".
 */
package com.alipay.android.phone.home.data.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class BaseStageExtModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to false, so an object on which setSuccess was never called reports failure.
     */
    private boolean success;

    public BaseStageExtModel() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public boolean isSuccess() {
        if (changeQuickRedirect == null) {
            return this.success;
        }
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.success;
    }

    public void setSuccess(boolean success) {
        // The write is skipped only when a redirect is present and reports isSupported; otherwise
        // the flag is stored as given.
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(success), this, changeQuickRedirect, "2", Boolean.TYPE, Void.TYPE).isSupported) {
            this.success = success;
        }
    }
}
