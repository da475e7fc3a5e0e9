package com.pelrilia.leopard.infra.logger;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public final class R {
    public static ChangeQuickRedirect patchRedirect;

    public R() {
        ConstructorCode codeConstructorCode;
        if (patchRedirect == null || (codeConstructorCode = PatchProxy.proxy(patchRedirect, "0")) == null) {
            return;
        }
        codeConstructorCode.afterSuper(this);
    }
}
