/*
 * A Function1 bound to one PostCollectionComponent. On invoke it casts the argument to
 * ContentRecResultPB and hands the component and result to
 * PostCollectionComponent.Companion.handleFetchSuccess. Unless a patch handles the call, it then
 * returns Unit.INSTANCE.
 */
package com.pelrilia.leopard.instance;

import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.PostCollectionComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that passes a fetch result to PostCollectionComponent.handleFetchSuccess for the component
 * captured at construction.
 */
public final class PostCollectionFetchSuccessFunction implements Function1<Object, Object> {
    /** Hot-patch redirect for this class. */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; it stays null when patch constructor code runs instead.
     */
    public PostCollectionComponent component;

    public PostCollectionFetchSuccessFunction(PostCollectionComponent postCollectionComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "0" with the component as the only argument.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{postCollectionComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = postCollectionComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "1" with obj as the sole argument, parameter and return type Object.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // obj must be a ContentRecResultPB or null; any other type throws ClassCastException
        // before handleFetchSuccess runs.
        PostCollectionComponent.Companion.handleFetchSuccess(this.component, (ContentRecResultPB) obj);
        // The default path always yields Unit.INSTANCE, whatever handleFetchSuccess does with the
        // result.
        return Unit.INSTANCE;
    }
}
