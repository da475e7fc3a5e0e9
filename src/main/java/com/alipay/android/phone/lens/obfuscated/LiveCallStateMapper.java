/*
 * Kotlin Function1 that maps a LiveCallComponentState through a LiveCallViewModel helper. The mode
 * field chooses which helper runs, and the flag field is passed as that helper's first argument.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.container.LiveCallComponentState;
import com.pelrilia.leopard.livecall.container.LiveCallViewModel;

import kotlin.jvm.functions.Function1;

public final class LiveCallStateMapper implements Function1 {
    public static ChangeQuickRedirect redirectTarget;
    public final boolean flag;
    /**
     * A mode of 0 selects applyMicOffFlag; every other value selects applyMicStateFlags.
     */
    public final int mode;

    public LiveCallStateMapper(int mode, boolean flag) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Integer.valueOf(mode), Boolean.valueOf(flag)});
            if (code != null) {
                // With proxy-supplied constructor code, the final fields come from it by index: 0
                // for mode and 1 for flag.
                this.mode = (Integer) code.getFieldValue(0);
                this.flag = (Boolean) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // For example, mode 0 with flag true returns applyMicOffFlag(true, state), while mode 1 or
        // -3 returns applyMicStateFlags(true, state). The argument must be a
        // LiveCallComponentState, or the cast throws.
        switch (this.mode) {
            case 0:
                return LiveCallViewModel.applyMicOffFlag(this.flag, (LiveCallComponentState) obj);
            default:
                return LiveCallViewModel.applyMicStateFlags(this.flag, (LiveCallComponentState) obj);
        }
    }
}
