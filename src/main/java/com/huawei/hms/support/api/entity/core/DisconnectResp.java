/*
 * Carries no data: an empty message entity whose constructor only hands off to a ConstructorCode
 * when the shared static redirect is set and PatchProxy returns one.
 */
package com.huawei.hms.support.api.entity.core;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.huawei.hms.core.aidl.IMessageEntity;

@MpaasClassInfo(BundleName = "android-phone-thirdparty-huaweipush", ExportJarName = "api", Level = "base-component", Product = "PUSH")
public class DisconnectResp implements IMessageEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DisconnectResp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A null result leaves construction as the plain empty default.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
