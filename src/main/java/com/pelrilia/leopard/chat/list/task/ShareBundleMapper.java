/*
 * A one-argument Kotlin function that holds a component, a Bundle and a share id. invoke casts its
 * argument to ShareInfoQueryResultPB and passes it with those three to
 * ShareBackComponent.handleEditFlashAppSync, returning that result.
 */
package com.pelrilia.leopard.chat.list.task;

import android.os.Bundle;

import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ShareBackComponent;

import kotlin.jvm.functions.Function1;

public final class ShareBundleMapper implements Function1 {
    // Hotfix hook: when set, a patch may take over each method below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bundle bundle;
    public ShareBackComponent component;
    public String shareId;

    public ShareBundleMapper(ShareBackComponent component, Bundle bundle, String shareId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Proxy arguments follow constructor order: component, bundle, shareId.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, bundle, shareId});
            // If ConstructorCode comes back, afterSuper runs and no field is assigned.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.bundle = bundle;
        this.shareId = shareId;
    }

    @Override
    public final Object invoke(Object shareInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(shareInfo, this, redirect, "1", Object.class, Object.class);
            // A supported patch result replaces the call to handleEditFlashAppSync.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast lets null through, while any other type throws ClassCastException. The call
        // order differs from the constructor's and puts the invoke argument last.
        return ShareBackComponent.handleEditFlashAppSync(component, bundle, shareId, (ShareInfoQueryResultPB) shareInfo);
    }
}
