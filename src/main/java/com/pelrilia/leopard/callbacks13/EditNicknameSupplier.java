/*
 * Kotlin no-argument function that returns EditNicknameActivity.getComponent for the activity
 * captured at construction. A patch in changeQuickRedirect can answer under index "1" through the
 * no-argument PatchProxy overload and replace the returned value.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.person.EditNicknameActivity;

import kotlin.jvm.functions.Function0;

public final class EditNicknameSupplier implements Function0 {
    // Set by the hot-patch runtime to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public EditNicknameActivity activity;

    /**
     * If the patch gives a ConstructorCode, afterSuper runs and activity is not assigned by this
     * constructor.
     */
    public EditNicknameSupplier(EditNicknameActivity activity) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return EditNicknameActivity.getComponent(activity);
    }
}
