/*
 * Relays the result of a MarsNativeBuilder availability check to a wrapped callback, logging the
 * ready flag first. A patch redirect can take over either the construction or the relay.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesShutterTabMarsView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mars.player.MarsNativeBuilder;

public final class MarsReadyCallback implements MarsNativeBuilder.IsMarsAvailableCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held as the availability-callback interface; the constructor only accepts a
     * MarsAnimStartCallback, which therefore implements it.
     */
    public MarsNativeBuilder.IsMarsAvailableCallback callback;
    
    public MarsReadyCallback(MarsAnimStartCallback callback){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }
    
    @Override
    public final void onResult(boolean ready) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(ready), this, redirect, "1", boolean.class, void.class).isSupported) {
            return;
        }
        int NO_STATE = EmeraldEyesShutterTabMarsView.NO_STATE;
        LogCatLog.d("EmeraldEyesShutterTabMarsView", "checkIsReady, ready=" + ready);
        // The result is forwarded unchanged on the calling thread; with no callback set this
        // throws NullPointerException.
        callback.onResult(ready);
    }
}
