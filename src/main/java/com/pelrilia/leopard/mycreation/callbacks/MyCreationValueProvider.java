/*
 * Kotlin no-argument supplier that returns FlashAppMyCreationActivity.getFlashAppInfo for the
 * activity captured at construction. The patch redirect, when set and reporting support, supplies
 * the returned value instead.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

import kotlin.jvm.functions.Function0;

public final class MyCreationValueProvider implements Function0 {
    public FlashAppMyCreationActivity activity;
    // Hot-patch redirect; when set, a patch may take over the members below.
    public static ChangeQuickRedirect patchRedirect;

    public MyCreationValueProvider(FlashAppMyCreationActivity flashAppMyCreationActivity) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{flashAppMyCreationActivity});
            // A ConstructorCode from the patch runs afterSuper and returns early, leaving activity
            // unassigned here.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.activity = flashAppMyCreationActivity;
    }

    @Override
    public final Object invoke() {
        if (patchRedirect != null) {
            // The proxy receives this instance, key "1" and the Object return type; an unsupported
            // result falls through to getFlashAppInfo.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Each invoke reads from the activity afresh, and no value is held by this wrapper.
        return FlashAppMyCreationActivity.getFlashAppInfo(this.activity);
    }
}
