/*
 * Captures a FeedPostDetailContentComponent, a text, an int flag and an extra string, and exposes
 * them as a Kotlin two-argument function. When invoked with a FlashAppUserRelationType and a
 * Boolean, it forwards all six values to FeedPostDetailContentComponent.handleRelationResult, the
 * captured ones first, and returns the result. A non-null patch redirect is consulted before
 * construction and before each call.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType;

import kotlin.jvm.functions.Function2;

public final class FeedPostDetailRelationFunction implements Function2 {
    public static ChangeQuickRedirect patchRedirect;
    public FeedPostDetailContentComponent detailComponent;

    public String extra;

    /**
     * Boxed with Integer.valueOf when it goes to the constructor patch, because the patch receives
     * an Object array.
     */
    public int relationFlag;

    public String text;

    public FeedPostDetailRelationFunction(FeedPostDetailContentComponent detailComponent, String text, int relationFlag, String extra) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A hotfix patch may take over construction
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{detailComponent, text, Integer.valueOf(relationFlag), extra});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.detailComponent = detailComponent;
        this.text = text;
        this.relationFlag = relationFlag;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object first, Object second) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // Arguments followed by their parameter and return types
            Object[] args = new Object[5];
            // The slots are filled out of order, but each is written exactly once. The array ends
            // as first, second, Object.class, Object.class, Object.class.
            args[0] = first;
            args[2] = Object.class;
            args[1] = second;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // first must be a FlashAppUserRelationType and second a Boolean or null, otherwise the
        // casts throw ClassCastException before the handler runs.
        return FeedPostDetailContentComponent.handleRelationResult(this.detailComponent, this.text, this.relationFlag, this.extra, (FlashAppUserRelationType) first, (Boolean) second);
    }
}
