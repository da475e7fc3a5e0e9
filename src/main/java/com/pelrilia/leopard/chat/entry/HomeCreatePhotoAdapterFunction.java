/*
 * Binds one HomeCreatePhotoAdapter into a Kotlin Function0 whose invoke returns the result of
 * HomeCreatePhotoAdapter.VH.runPhotoAdapterCallback for that adapter. The constructor and invoke
 * each consult $redirectTarget first, so a loaded patch can replace either of them.
 */
package com.pelrilia.leopard.chat.entry;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreatePhotoAdapter;

import kotlin.jvm.functions.Function0;

public final class HomeCreatePhotoAdapterFunction implements Function0 {
    // Non-null when a hot patch redirects methods of this class.
    public static ChangeQuickRedirect $redirectTarget;
    public HomeCreatePhotoAdapter photoAdapter;

    public HomeCreatePhotoAdapterFunction(HomeCreatePhotoAdapter photoAdapter) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{photoAdapter});
            if (code != null) {
                // A non-null ConstructorCode hands construction to the patch, and returning skips
                // the photoAdapter assignment.
                code.afterSuper(this);
                return;
            }
        }
        this.photoAdapter = photoAdapter;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // Only a result flagged isSupported replaces the call; otherwise
                // runPhotoAdapterCallback runs with the stored adapter.
                return result.result;
            }
        }
        return HomeCreatePhotoAdapter.VH.runPhotoAdapterCallback(photoAdapter);
    }
}
