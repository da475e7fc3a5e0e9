/*
 * Adapts LottieLoader_androidKt.isJsonFile to java.io.FilenameFilter, so File.list or
 * File.listFiles with this filter keeps only the names that function accepts. It has no state, and
 * each accept call forwards the directory and name unchanged.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.framework.antui.lottie.LottieLoader_androidKt;

import java.io.File;
import java.io.FilenameFilter;

public final class LottieFileFilter implements FilenameFilter {
    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect $redirectTarget$;
    public LottieFileFilter() {
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            // No fields exist, so this branch only runs afterSuper before returning.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }
    @Override
    public final boolean accept(File dir, String name) {
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            // Arguments, then parameter types, then the return type.
            Object[] args = new Object[]{dir, name, File.class, String.class, boolean.class};
            PatchProxyResult war = PatchProxy.proxy(args, this, redirect, "1");
            if (war.isSupported) {
                // The result is cast to Boolean and unboxed, so it must be a non-null Boolean or
                // this line throws.
                return (Boolean)war.result;
            }
        }
        return LottieLoader_androidKt.isJsonFile(dir, name);
    }
}
