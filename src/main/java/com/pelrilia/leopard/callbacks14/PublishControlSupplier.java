/*
 * Defers starting a publish task: invoke calls PublishFunctionControl.startPublishTask on the
 * control object captured at construction. The static redirect hook is checked first in the
 * constructor and in invoke, and it can replace either body.
 */
package com.pelrilia.leopard.callbacks14;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.publish.PublishFunctionControl;

import kotlin.jvm.functions.Function0;

public final class PublishControlSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PublishFunctionControl control;

    public PublishControlSupplier(PublishFunctionControl control) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{control});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Set only when the hook does not take over construction.
        this.control = control;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each invoke starts the task again, because this class keeps no record of earlier runs.
        return PublishFunctionControl.startPublishTask(this.control);
    }
}
