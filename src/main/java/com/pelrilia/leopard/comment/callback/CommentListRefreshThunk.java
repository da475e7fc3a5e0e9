package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that defers CommentListComponent.refreshList for the captured list.
 */
public final class CommentListRefreshThunk implements Function0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentListComponent list;

    /**
     * If constructor code comes back from the proxy, list is never assigned and stays null.
     */
    public CommentListRefreshThunk(CommentListComponent list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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
            // A supported patch result replaces the refresh and is returned unchanged.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return CommentListComponent.refreshList(list);
    }

}
