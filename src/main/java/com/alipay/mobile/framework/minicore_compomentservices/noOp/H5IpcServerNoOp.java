/*
 * Fallback for H5IpcServerCompService that does no work: process ignores its model and returns 0.
 * The constructor only hands control to a hot-patch redirect when one is set.
 */
package com.alipay.mobile.framework.minicore_compomentservices.noOp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.minicore_compomentservices.api.H5IpcServerCompService;
import com.alipay.mobile.framework.minicore_compomentservices.api.IH5IpcSchemeModel;

/**
* @ClassName: H5IpcServerNoOp
* @Description: h5的ipc服务组件的空实现
*/
@MpaasClassInfo(BundleName = "multiplatform-common-minicore_compomentservices", ExportJarName = "api", Level = "framework", Product = "客户端技术栈-框架-框架")
public class H5IpcServerNoOp implements H5IpcServerCompService {

    /** Hot-patch redirect, set by the patch framework when a patch is loaded. */
    public static ChangeQuickRedirect changeQuickRedirect;

    public H5IpcServerNoOp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch redirect is present and yields constructor code, that code runs against
        // this instance and the constructor returns early; otherwise construction does nothing
        // more.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public int process(IH5IpcSchemeModel h5IpcSchemeModel) {
        // The model argument is never read, so a null model also yields 0.
        return 0;
    }
}
