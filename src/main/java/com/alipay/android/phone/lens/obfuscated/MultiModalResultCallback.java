package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.multimedia.rtcapi.interf.callback.IResultCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalInputCMD;

/**
 * Only writes debug logs and changes no state. kind is assigned after construction and defaults to
 * 0. Built with a MultiModalInputCMD, it is the callback for a command sent over the data channel
 * and logs that outcome instead.
 */
public final class MultiModalResultCallback implements IResultCallback {
    public static ChangeQuickRedirect mediaResultRedirect;

    // 0 logs the media publish result, non-zero logs failed video frame sends
    public int kind;

    public static ChangeQuickRedirect changeQuickRedirect;
    public MultiModalInputCMD inputCMD;

    public MultiModalResultCallback() {
    }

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
        ChangeQuickRedirect redirect = mediaResultRedirect;
        if (redirect != null
                && PatchProxy.proxy(result, this, redirect, "0", IResultCallback.Result.class, void.class).isSupported) {
            return;
        }
        if (this.inputCMD != null) {
            ChangeQuickRedirect commandRedirect = changeQuickRedirect;
            if (commandRedirect != null
                    && PatchProxy.proxy(result, this, commandRedirect, "1", IResultCallback.Result.class, void.class).isSupported) {
                return;
            }
            // Requires result to be non-null, or NullPointerException is thrown while the log line
            // is built.
            LogCatLog.d("MultiModalTransportManager",
                    "sendBizCommandByDataChannel onResult:" + result.name() + ",code:" + result.resultCode() + ",msg:"
                    + result.resultMsg() + ",inputCMD:" + this.inputCMD.name());
            return;
        }
        // For frame sends, only non-zero result codes are logged. The publish result is logged
        // whatever its code, when a result is present.
        if (this.kind != 0) {
            if (result.resultCode() != 0) {
                LogCatLog.d("MultiModalTransportManager", "sendVideoFrameAndBizData onResult:" + result.name() + ",code:" + result.resultCode() + ",msg:" + result.resultMsg());
            }
        } else if (result != null) {
            LogCatLog.d("MultiModalTransportManager", "startMediaPublish, resultCode=" + result.resultCode() + ", resultMsg=" + result.resultMsg());
        }
    }
}
