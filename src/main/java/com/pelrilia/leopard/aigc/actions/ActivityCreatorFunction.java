/*
 * Binds an AigcCreativeActivity and a ListComponent into a one-argument Kotlin function over a
 * ComponentCreator. On invoke, the captured activity and list plus the incoming creator go to
 * AigcCreativeActivity.createListEntries, and its return value is passed back. The constructor and
 * invoke each check the shared patch hook first and return early when it takes over.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function1;

public final class ActivityCreatorFunction implements Function1 {
    // Hot-patch hook; when set, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AigcCreativeActivity activity;
    /**
     * Captured alongside the activity and passed as the second argument to createListEntries.
     */
    public ListComponent list;

    public ActivityCreatorFunction(AigcCreativeActivity aigcCreativeActivity, ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments are packed in the constructor's own parameter order, activity then list.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{aigcCreativeActivity, listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = aigcCreativeActivity;
        this.list = listComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A null creator passes the cast. Any type other than ComponentCreator raises
        // ClassCastException before createListEntries runs.
        return AigcCreativeActivity.createListEntries(this.activity, this.list, (ComponentCreator) obj);
    }
}
