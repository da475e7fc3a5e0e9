/*
 * Forwards the real-time network's environment-check result to
 * RTNetChannelImpl.handleEnvCheckResult, together with the channel captured at construction. A
 * patch installed through changeQuickRedirect may intercept either construction or the callback.
 */
package com.alipay.android.phone.mobilecommon.ismis.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multimodal.channel.RTNetChannelImpl;
import com.alipay.rtnet.realtime.IRtEnvCheckResultCallback;

public final class EnvCheckCallback implements IRtEnvCheckResultCallback {
    // Hot-patch redirect; when set, an installed patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Channel passed along with each result. It stays null when a patch handled construction,
     * since the assignment is skipped.
     */
    public RTNetChannelImpl channel;

    public EnvCheckCallback(RTNetChannelImpl channel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{channel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.channel = channel;
    }

    @Override // com.alipay.rtnet.realtime.IRtEnvCheckResultCallback
    public final void onCheckResult(IRtEnvCheckResultCallback.RtCheckResult checkResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch consumes the result entirely; otherwise the result falls through to
        // the channel handler.
        if (redirect != null && PatchProxy.proxy(checkResult, this, redirect, "1",
                IRtEnvCheckResultCallback.RtCheckResult.class, void.class).isSupported) {
            return;
        }
        RTNetChannelImpl.handleEnvCheckResult(this.channel, checkResult);
    }
}
