/*
 * A no-argument Kotlin function object that captures an STSServiceImpl and a long value. invoke
 * passes both to STSServiceImpl.runTimedCall and returns its result. Both fields are assigned only
 * on the unpatched constructor path.
 */
package com.alipay.multimodal.speechservice.sts;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class TimedServiceCall implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public STSServiceImpl serviceImpl;

    /**
     * Stored as given and passed unchanged to runTimedCall; no range check is made here.
     */
    public long time;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // A supported patch result replaces the runTimedCall result entirely.
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect2, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return STSServiceImpl.runTimedCall(this.serviceImpl, this.time);
    }

    public TimedServiceCall(STSServiceImpl sTSServiceImpl, long j) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{sTSServiceImpl, Long.valueOf(j)});
            // If patch code takes over construction, neither field is set here, so they keep null
            // and 0 unless that code assigns them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.serviceImpl = sTSServiceImpl;
        this.time = j;
    }
}
