/*
 * Kotlin one-argument function that hands the EditNicknameActivity given at construction and a
 * ComponentBuilder to EditNicknameActivity.configureComponent, returning its result. A patch
 * installed in changeQuickRedirect can answer first under index "1".
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.person.EditNicknameActivity;

import kotlin.jvm.functions.Function1;

public final class EditNicknameBuilderFunction implements Function1 {
    // Set by the hot-patch runtime to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public EditNicknameActivity activity;

    /**
     * If a patch returns a ConstructorCode, afterSuper runs and activity is not assigned by this
     * constructor.
     */
    public EditNicknameBuilderFunction(EditNicknameActivity activity) {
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
    public final Object invoke(Object builder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(builder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return EditNicknameActivity.configureComponent(activity, (ComponentBuilder) builder);
    }
}
