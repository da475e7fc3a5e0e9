/*
 * Calls VoiceChatMod.animateCurveAngle with one of three argument pairs, chosen by a type code and
 * built from the mod's curveAngle and its source's curveStrength. Type 0 passes (curveAngle,
 * strength), type 1 passes (-strength, strength), and any other value passes (strength,
 * -strength). run sends the call to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and
 * otherwise calls __run_stub_private, the same body __run_stub reaches. The constructor and each
 * entry point first yield to the static changeQuickRedirect hook.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.VoiceChatMod;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class VoiceChatModRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 0 starts from the current angle, 1 passes the negative strength first, and anything else
     * passes the positive strength first.
     */
    public final int type;
    public final VoiceChatMod mod;

    public VoiceChatModRunnable(VoiceChatMod mod, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On the redirected path type and mod come from getFieldValue indices 0 and 1, so the
            // final fields are still assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mod, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.mod = (VoiceChatMod) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.mod = mod;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        int type = this.type;
        if (type == 0) {
            // Example with curveAngle 10 and curveStrength 30: the arguments are (10, 30).
            this.mod.animateCurveAngle(this.mod.curveAngle, this.mod.source.curveStrength);
        } else if (type != 1) {
            // With curveStrength 30, this branch passes (30, -30) and the type 1 branch below
            // passes (-30, 30). Both are read from source at run time, not at construction.
            this.mod.animateCurveAngle(this.mod.source.curveStrength, -this.mod.source.curveStrength);
        } else {
            this.mod.animateCurveAngle(-this.mod.source.curveStrength, this.mod.source.curveStrength);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With the flag bit set, DexAOPEntry gets the class and instance and the body is not
            // called here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceChatModRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Rethrown unchanged, checked throwables included.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
