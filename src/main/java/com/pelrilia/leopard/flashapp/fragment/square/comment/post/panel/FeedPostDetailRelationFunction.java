/*
 * A Kotlin four-argument function that binds a FeedPostDetailPanelComponent and its RelationState.
 * When invoked, it casts its arguments to String, UserRelationTypeInfo, UserRelationCountInfo and
 * Boolean, then returns the result of the static
 * FeedPostDetailPanelComponent.handleRelationResult. The shared static changeQuickRedirect hook is
 * checked first, and its result is returned instead when PatchProxy marks the call as supported.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationCountInfo;
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationTypeInfo;

import kotlin.jvm.functions.Function4;

public final class FeedPostDetailRelationFunction implements Function4 {

    /**
     * Static hook. While it is null, invoke always runs the plain body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedPostDetailPanelComponent component;

    public FeedPostDetailPanelComponent.RelationState relationState;

    public FeedPostDetailRelationFunction(FeedPostDetailPanelComponent feedPostDetailPanelComponent, FeedPostDetailPanelComponent.RelationState relationState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{feedPostDetailPanelComponent, relationState});
            // A returned ConstructorCode ends construction there, so component and relationState
            // both stay null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = feedPostDetailPanelComponent;
        this.relationState = relationState;
    }

    @Override // kotlin.jvm.functions.Function4
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments first, then their types, then the return type.
            Object[] args = new Object[9];
            // For example, argument obj2 sits at index 1 and its type at index 5, and index 8
            // holds the Object return type. The interleaved order of assignment does not matter
            // because all nine slots are filled before the call.
            args[0] = obj;
            args[4] = Object.class;
            args[1] = obj2;
            args[5] = Object.class;
            args[2] = obj3;
            args[6] = Object.class;
            args[3] = obj4;
            args[7] = Object.class;
            args[8] = Object.class;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Each cast throws ClassCastException if an argument has another type. Null arguments pass
        // the casts unchanged.
        return FeedPostDetailPanelComponent.handleRelationResult(this.component, this.relationState, (String) obj, (UserRelationTypeInfo) obj2, (UserRelationCountInfo) obj3, (Boolean) obj4);
    }
}
