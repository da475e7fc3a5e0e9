/*
 * Receives the outcome of a video query and only logs its result code, message and query id under
 * the XUITransportManager tag; it holds no state and triggers nothing further.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.xui.runtime.component.lens.XUILensResultCallback;

public final class VideoQueryResultCallback implements XUILensResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onResult(int resultCode, String resultMsg, String queryId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Proxy layout: the three values, then their types, then void.class in the last slot.
            Object[] args = new Object[7];
            args[0] = resultCode;
            args[3] = int.class;
            args[1] = resultMsg;
            args[4] = String.class;
            args[2] = queryId;
            args[5] = String.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "0").isSupported) {
                return;
            }
        }
        // Null strings print as null through concatenation, so any combination of arguments is
        // logged.
        LogCatLog.d("XUITransportManager", "queryVideo resultCode:" + resultCode + " resultMsg:" + resultMsg + " queryId:" + queryId);
    }
}
