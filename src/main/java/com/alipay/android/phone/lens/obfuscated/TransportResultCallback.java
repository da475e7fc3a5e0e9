/*
 * Receives the result of a lens request, records its queryId on the XUITransportManager and
 * releases a waiting thread through a CountDownLatch. A caller blocked on the latch can then read
 * the id.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.xui.runtime.component.lens.XUILensResultCallback;
import com.pelrilia.leopard.mmkit.multimodal.XUITransportManager;

import java.util.concurrent.CountDownLatch;

public final class TransportResultCallback implements XUILensResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public XUITransportManager transportManager;
    public CountDownLatch latch;

    @Override
    public final void onResult(int resultCode, String message, String queryId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The redirect array puts the three argument values in slots 0 to 2, their parameter
            // types in slots 3 to 5 and the void return type in slot 6.
            Object[] args = new Object[7];
            args[0] = resultCode;
            args[3] = int.class;
            args[1] = message;
            args[4] = String.class;
            args[2] = queryId;
            args[5] = String.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        LogCatLog.d("XUITransportManager", "sendBizCommandByDataChannel onResult code:" + resultCode + ",msg:" + message + " queryId:" + queryId);
        // queryId is stored before countDown, so a thread returning from latch.await is guaranteed
        // by CountDownLatch's memory ordering to see it. With a latch of count 1, this single call
        // releases the waiter.
        this.transportManager.queryId = queryId;
        this.latch.countDown();
    }

    public TransportResultCallback(XUITransportManager transportManager, CountDownLatch latch) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{transportManager, latch});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.transportManager = transportManager;
        this.latch = latch;
    }
}
