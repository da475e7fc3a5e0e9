/*
 * A stateless result callback that passes each real-time network result straight to the static
 * RTNetChannelImpl.handleRtResult, unless a patch intercepts onResult.
 */
package com.alipay.android.phone.mobilecommon.ismis.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multimodal.channel.RTNetChannelImpl;
import com.alipay.rtnet.realtime.IRtResultCallback;

public final class RtResultForwarder implements IRtResultCallback {
    // Hot-patch redirect; when set, an installed patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.alipay.rtnet.realtime.IRtResultCallback
    public final void onResult(IRtResultCallback.Result result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(result, this, redirect, "0", IRtResultCallback.Result.class, void.class).isSupported) {
            return;
        }
        // No channel or other context is passed along; handleRtResult receives only the result.
        RTNetChannelImpl.handleRtResult(result);
    }
}
