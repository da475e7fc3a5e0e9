/*
 * Logs the result of a FusionRt call, and the action code given at construction decides the
 * message. Action 0 logs under the stopRoleConnect label. Action 1 logs at error level only when
 * the result's code is non-zero. Any other value logs under the startRoleConnect label. The
 * constructor and onFinish first defer to the static changeRedirect through PatchProxy.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.fusionrt.bean.Type;
import com.alipay.android.phone.fusionrt.interf.ICallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class FusionRtResultCallback implements ICallback {
    public static ChangeQuickRedirect changeRedirect;
    public final int action;

    public FusionRtResultCallback(int action) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
    }

    @Override
    public final void onFinish(Type.Result result) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(result, this, redirect, "1", Type.Result.class, void.class).isSupported) {
            return;
        }
        // For example, action 1 with result code 0 logs nothing, while action 1 with code 3 logs
        // the name, code and msg. Actions 0 and 2 log whatever the code is.
        switch (this.action) {
            case 0:
                LogCatLog.d("FusionRtTransportManager", "stopRoleConnect, result=" + result);
                break;
            case 1:
                // Only this branch calls methods on result. The other branches only concatenate
                // it, and that prints "null" for a null result.
                if (result.code() != 0) {
                    LogCatLog.e("FusionRtTransportManager", "sendVideoFrameAndBizData onResult:" + result.name() + ",code:" + result.code() + ",msg:" + result.msg());
                }
                break;
            default:
                LogCatLog.d("FusionRtTransportManager", "startRoleConnect, result=" + result);
                break;
        }
    }
}
