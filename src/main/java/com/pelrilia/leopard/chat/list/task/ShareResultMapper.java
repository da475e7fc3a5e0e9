/*
 * A one-argument Kotlin function that holds a component and a share id. invoke casts its argument
 * to ShareInfoQueryResultPB and passes it with those two to ShareBackComponent.scheduleShareChat,
 * returning that result.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ShareBackComponent;

import kotlin.jvm.functions.Function1;

public final class ShareResultMapper implements Function1 {
    // Hotfix hook: when set, a patch may take over each method below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShareBackComponent component;
    public String shareId;

    public ShareResultMapper(ShareBackComponent component, String shareId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Proxy arguments follow constructor order: component, then shareId.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, shareId});
            // A non-null ConstructorCode returns after afterSuper and leaves both fields unset.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.shareId = shareId;
    }

    @Override
    public final Object invoke(Object shareInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(shareInfo, this, redirect, "1", Object.class, Object.class);
            // When the patch reports support, its result is returned and scheduleShareChat is not
            // called.
            if (result.isSupported) {
                return result.result;
            }
        }
        // A null argument passes the cast, and any type other than ShareInfoQueryResultPB throws
        // ClassCastException.
        return ShareBackComponent.scheduleShareChat(component, shareId, (ShareInfoQueryResultPB) shareInfo);
    }
}
