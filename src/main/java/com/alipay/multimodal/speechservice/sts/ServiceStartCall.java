/*
 * A no-argument Kotlin function object that runs the service start step for a captured
 * STSServiceImpl. invoke passes the instance to STSServiceImpl$startEvent$1.runServiceStart and
 * returns that result. A patch hook can replace either the constructor or invoke.
 */
package com.alipay.multimodal.speechservice.sts;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class ServiceStartCall implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by the unpatched constructor. When patch code handles construction, the field stays
     * null unless that code assigns it.
     */
    public STSServiceImpl serviceImpl;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // A supported patch result is returned as-is, in place of the delegate call.
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect2, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return STSServiceImpl$startEvent$1.runServiceStart(this.serviceImpl);
    }

    public ServiceStartCall(STSServiceImpl sTSServiceImpl) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{sTSServiceImpl});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.serviceImpl = sTSServiceImpl;
    }
}
