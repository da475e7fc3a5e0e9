/*
 * InvocationHandler whose invoke passes proxy, method and args to a lambda method on
 * MMCaptureFragment tied to createPhotoSelectListenerProxy, and returns whatever that method
 * returns. When the static changeQuickRedirect hook is set, the call is first offered to
 * PatchProxy under key "1", and a supported result is returned in its place.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda2 implements InvocationHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MMCaptureFragment fragment;

    public MMCaptureFragment$$ExternalSyntheticLambda2(MMCaptureFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On this early return fragment is not assigned here and stays null unless afterSuper sets
            // it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0-2 hold the three arguments, slots 3-5 hold their declared types in the same
            // order, and slot 6 holds the Object return type; the interleaved assignment order
            // does not change that layout.
            Object[] params = new Object[7];
            params[0] = proxy;
            params[3] = Object.class;
            params[1] = method;
            params[4] = Method.class;
            params[2] = args;
            params[5] = Object[].class;
            params[6] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(params, this, redirect, "1");
            if (result.isSupported) {
                // The patched value is returned as is, null included, and the fragment method is
                // skipped.
                return result.result;
            }
        }
        return fragment._lambda$createPhotoSelectListenerProxy$16$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(proxy,
                method, args);
    }
}
