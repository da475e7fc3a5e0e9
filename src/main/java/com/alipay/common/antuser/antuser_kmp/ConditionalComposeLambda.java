/*
 * Captures a variant and a set of Compose change flags, and when invoked with a composer draws one
 * of two backgrounds through BackgroundRenderViewKt. Variant 0 calls LottieBackground and any
 * other value, for example 1 or -3, calls ImageBackground. The flags passed on come from the
 * captured modifierFlags, not from the invocation's second argument.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that renders one of two backgrounds depending on the variant.
 */
public final class ConditionalComposeLambda implements Function2 {
    /**
     * When a patch redirect is installed and the proxy returns constructor code, the fields are
     * filled from its values instead (index 0 to variant, index 1 to modifierFlags) and the
     * assignments below are skipped.
     */
    public ConditionalComposeLambda(int modifierFlags, int variant) {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Integer.valueOf(modifierFlags), Integer.valueOf(variant)});
            if (patchProxy != null) {
                this.variant = ((Integer) patchProxy.getFieldValue(0)).intValue();
                this.modifierFlags = ((Integer) patchProxy.getFieldValue(1)).intValue();
                patchProxy.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.modifierFlags = modifierFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // If a redirect is set and reports the call supported, its result is returned and the
        // whole body below is skipped.
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        int i = this.variant;
        // Casting obj, and checking obj2 on the next line, throws for a null or wrongly typed
        // argument; the integer value itself is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        if (i != 0) {
            // The low bit is set on the captured flags before updateChangedFlags, so modifierFlags
            // 6 becomes 7 before it is adjusted and passed on.
            BackgroundRenderViewKt.ImageBackground(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.modifierFlags | 1));
            return Unit.INSTANCE;
        }
        BackgroundRenderViewKt.LottieBackground(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.modifierFlags | 1));
        return Unit.INSTANCE;
    }
    public final int variant;
    public final int modifierFlags;
    public static ChangeQuickRedirect $change;
}
