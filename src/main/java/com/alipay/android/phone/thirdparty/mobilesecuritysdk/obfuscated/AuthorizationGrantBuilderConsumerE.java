/*
 * Exposes ASLTestUtil's third grant-setup step through the ASLTypes.BuilderConsumer interface,
 * applying it to whatever AuthorizationGrant builder the caller passes to accept.
 */
package com.alipay.android.phone.thirdparty.mobilesecuritysdk.obfuscated;

import com.alipay.asl.ASLTestUtil;
import com.alipay.asl.ASLTypes;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class AuthorizationGrantBuilderConsumerE implements ASLTypes.BuilderConsumer {
    public static ChangeQuickRedirect changeRedirect;

    public AuthorizationGrantBuilderConsumerE() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // com.alipay.asl.ASLTypes.BuilderConsumer
    public final void accept(Object obj) {
        // An installed hot patch may handle the call instead
        ChangeQuickRedirect redirect = changeRedirect;
        // Tag "1" identifies accept by its Object parameter and void return; the setup below is
        // skipped only when the patch reports isSupported.
        if (redirect != null && PatchProxy.proxy(obj, this, redirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        // Arguments that are not builders throw ClassCastException here; a null argument reaches
        // the setup call unchanged.
        ASLTestUtil.applyThirdGrantSetup((ASLTypes.AuthorizationGrant.Builder) obj);
    }
}
