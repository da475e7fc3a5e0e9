package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.multimedia.rtcapi.interf.callback.IResultCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalInputCMD;

/**
 * Callback for a command sent over the data channel. It only logs the outcome and does nothing
 * else with it.
 */
public final class MultiModalResultCallback implements IResultCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MultiModalInputCMD inputCMD;

    public MultiModalResultCallback(MultiModalInputCMD cmd) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{cmd});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputCMD = cmd;
    }

    @Override
    public final void onResult(IResultCallback.Result result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(result, this, redirect, "1", IResultCallback.Result.class, void.class).isSupported) {
            return;
        }
        // Requires result and inputCMD to be non-null. Either being null throws
        // NullPointerException while the log line is built.
        LogCatLog.d("MultiModalTransportManager",
                "sendBizCommandByDataChannel onResult:" + result.name() + ",code:" + result.resultCode() + ",msg:"
                + result.resultMsg() + ",inputCMD:" + this.inputCMD.name());
    }
}
