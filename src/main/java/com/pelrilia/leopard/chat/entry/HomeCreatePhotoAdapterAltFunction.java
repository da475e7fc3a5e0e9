/*
 * Binds one HomeCreatePhotoAdapter into a Kotlin Function0 whose invoke returns the result of
 * HomeCreatePhotoAdapter.VH.runPhotoAdapterAltCallback for that adapter. The constructor and
 * invoke each check $redirectTarget first, so a loaded patch can replace either of them.
 */
package com.pelrilia.leopard.chat.entry;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreatePhotoAdapter;

import kotlin.jvm.functions.Function0;

public final class HomeCreatePhotoAdapterAltFunction implements Function0 {
    // Non-null when a hot patch redirects methods of this class.
    public static ChangeQuickRedirect $redirectTarget;
    public HomeCreatePhotoAdapter photoAdapter;

    public HomeCreatePhotoAdapterAltFunction(HomeCreatePhotoAdapter photoAdapter) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{photoAdapter});
            if (code != null) {
                // When the patch returns a ConstructorCode, afterSuper runs and the early return
                // leaves photoAdapter unassigned by this constructor.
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
                // A supported patch result is returned directly, and runPhotoAdapterAltCallback is
                // then not called.
                return result.result;
            }
        }
        return HomeCreatePhotoAdapter.VH.runPhotoAdapterAltCallback(photoAdapter);
    }
}
