/*
 * Unchecked exception for failures while producing child items. It extends NullPointerException,
 * so code that already catches that type also catches this one. The constructor keeps the message
 * and can let a set redirect run more code after the super call.
 */
package com.chad.library.adapter.base.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 子Item生成异常类
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
public class ItemProviderException extends NullPointerException{

    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemProviderException(String s) {
        super(s);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = {s};
            // The message goes in an array so the redirect receives the constructor arguments; a
            // null result means nothing more runs.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", os);
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
