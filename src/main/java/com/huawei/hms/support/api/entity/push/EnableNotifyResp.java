/*
 * Empty message entity with no fields; its constructor reads the static redirect once and, only
 * when both it and the proxy's ConstructorCode are non-null, lets that code run afterSuper on the
 * new instance.
 */
package com.huawei.hms.support.api.entity.push;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.huawei.hms.core.aidl.IMessageEntity;

@MpaasClassInfo(BundleName = "android-phone-thirdparty-huaweipush", ExportJarName = "api", Level = "base-component", Product = "PUSH")
public class EnableNotifyResp implements IMessageEntity {
    /**
     * Null unless assigned, so construction skips the proxy call entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public EnableNotifyResp() {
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
