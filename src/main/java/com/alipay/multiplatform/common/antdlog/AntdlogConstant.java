/*
 * Holds the log tag that the antdlog classes pass to AntDlog on each info, warn and error call.
 */
package com.alipay.multiplatform.common.antdlog;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-common-antdlog", ExportJarName = "api", Level = "lib", Product = "日志")
public class AntdlogConstant {
    
    public static ChangeQuickRedirect changeRedirect;
    /**
     * The classes in this package log only under this tag, so changing it renames the tag on all
     * of their messages.
     */
    public static final String        TAG  = "dlog_internal";

    public AntdlogConstant() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
