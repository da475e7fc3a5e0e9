/*
 * A no-argument Kotlin function over one ListComponent. invoke returns the result of
 * ListComponent.createDataComponent for that list, unless a patch supplies its own result first.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

import kotlin.jvm.functions.Function0;

public final class ListSnapshotSupplier implements Function0 {
    // Hotfix hook: when set, a patch may take over each method below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent list;

    public ListSnapshotSupplier(ListComponent list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When ConstructorCode is returned, afterSuper runs and the constructor exits before
            // list is set.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{list});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.list = list;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported patch result is returned in place of calling createDataComponent.
            if (result.isSupported) {
                return result.result;
            }
        }
        // If the constructor exited early, list may still be null when it is passed here.
        return ListComponent.createDataComponent(list);
    }
}
