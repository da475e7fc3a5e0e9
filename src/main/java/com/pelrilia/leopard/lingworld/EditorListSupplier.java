/*
 * Zero-argument Kotlin function holding an activity and a string. Each invoke forwards both to
 * LingWorldEditorListActivity.invokeSelectPictureAndFinish and returns its result. When the patch
 * redirect is set and reports the call as supported, the patch's result is returned and the
 * activity method is not called.
 */
package com.pelrilia.leopard.lingworld;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.lingworld.LingWorldEditorListActivity;

import kotlin.jvm.functions.Function0;

public final class EditorListSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LingWorldEditorListActivity activity;

    public String value;

    /**
     * The two fields are assigned only when no patch takes over construction; otherwise both stay
     * null.
     */
    public EditorListSupplier(LingWorldEditorListActivity lingWorldEditorListActivity, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lingWorldEditorListActivity, str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = lingWorldEditorListActivity;
        this.value = str;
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
        // The same stored pair is passed on every call, so invoking this function twice repeats
        // the activity call with identical arguments.
        return LingWorldEditorListActivity.invokeSelectPictureAndFinish(this.activity, this.value);
    }
}
