/*
 * Binds a real-time network result callback to context captured at construction and routes each
 * result by type. Types 0 and 1 pass the target as a ModuleMsg to handleModuleMsgResult or
 * handleModuleMsgReply, and any other value passes it as a byte array to handleDataResult. The
 * target's runtime type must match the type code, or the cast in onResult throws
 * ClassCastException.
 */
package com.alipay.android.phone.mobilecommon.ismis.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multimodal.channel.RTNetChannelImpl;
import com.alipay.multimodal.modulemanager.ModuleMsg;
import com.alipay.rtnet.realtime.IRtResultCallback;

public final class RtResultHandler implements IRtResultCallback {
    // Hot-patch redirect; when set, an installed patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int type;
    public final Object target;

    public RtResultHandler(int type, Object target) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(type), target});
            if (code != null) {
                // The final fields are read back from the patch's ConstructorCode in declaration
                // order, because they cannot be left unassigned.
                this.type = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.target = target;
    }

    @Override // com.alipay.rtnet.realtime.IRtResultCallback
    public final void onResult(IRtResultCallback.Result result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(result, this, redirect, "1", IRtResultCallback.Result.class, void.class).isSupported) {
            return;
        }
        switch (this.type) {
            case 0:
                RTNetChannelImpl.handleModuleMsgResult((ModuleMsg) this.target, result);
                return;
            case 1:
                RTNetChannelImpl.handleModuleMsgReply((ModuleMsg) this.target, result);
                return;
            default:
                // Example: new RtResultHandler(2, bytes) routes each result to
                // handleDataResult(bytes, result).
                RTNetChannelImpl.handleDataResult((byte[]) this.target, result);
                return;
        }
    }
}
