/*
 * Captures a boolean flag and an int style index. When called as a two-argument Kotlin function
 * with a Composer and an Integer, it forwards all four to
 * SystemNavBarAppearance_androidKt.invokeSystemNavBarAppearance and returns the result. The
 * constructor takes the flag first while the fields are declared index first. The delegate call
 * follows flag, then index.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.service.edge.SystemNavBarAppearance_androidKt;

import kotlin.jvm.functions.Function2;

public final class NavBarAppearanceLambda implements Function2 {
    public int styleIndex;
    public boolean flag;
    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect $redirectTarget$;
    public NavBarAppearanceLambda(boolean flag, int styleIndex) {
        ChangeQuickRedirect redirect = $redirectTarget$;
        // An early return after afterSuper leaves flag false and styleIndex zero.
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{flag, styleIndex});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.flag = flag;
        this.styleIndex = styleIndex;
    }
    @Override
    public final Object invoke(Object composer, Object changed) {
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            // Arguments, then parameter types, then the return type.
            Object[] args = new Object[]{composer, changed, Object.class, Object.class, Object.class};
            // A supported result replaces the navigation bar call.
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(args, this, redirect, "1");
            if (localPatchProxyResult.isSupported) {
                return localPatchProxyResult.result;
            }
        }
        // Non-Composer or non-Integer arguments make these casts throw ClassCastException.
        return SystemNavBarAppearance_androidKt.invokeSystemNavBarAppearance(this.flag, this.styleIndex, (Composer)composer, (Integer)changed);
    }
}
