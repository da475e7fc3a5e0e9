/*
 * Lazily builds one of three Tecla services for a given TeclaContext: a zero-argument Function0
 * whose invoke calls create on the chosen service's Companion. Each invoke calls create again and
 * nothing is cached here, so callers that want a single instance must keep the result. The
 * redirect hook is consulted before construction and before each invoke.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageService;
import com.alipay.multiplatform.common.tecla_interface.callee.MultimediaFileService;
import com.alipay.multiplatform.common.tecla_interface.callee.PhotoBrowser;

import kotlin.jvm.functions.Function0;

public final class TeclaServiceProvider implements Function0 {
    /**
     * Passed to create unchanged; the provider never inspects it.
     */
    public final TeclaContext context;
    // 0 image service, 1 multimedia file service, anything else photo browser.
    public final int kind;
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        int kind = this.kind;
        // Kind 0 yields ImageService and 1 yields MultimediaFileService; any other value, e.g. 2
        // or -1, yields PhotoBrowser, so an unrecognized kind does not throw here.
        if (kind != 0) {
            if (kind != 1) {
                return PhotoBrowser.Companion.create(this.context);
            }
            return MultimediaFileService.Companion.create(this.context);
        }
        return ImageService.Companion.create(this.context);
    }

    public TeclaServiceProvider(TeclaContext context, int kind) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{context, Integer.valueOf(kind)});
            if (constructorCode != null) {
                // ConstructorCode lists kind at field 0 and context at field 1, the reverse of the
                // parameter order.
                this.kind = (Integer) constructorCode.getFieldValue(0);
                this.context = (TeclaContext) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.context = context;
    }
}
