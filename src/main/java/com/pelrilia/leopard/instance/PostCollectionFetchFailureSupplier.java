/*
 * A Function0 that holds a PostCollectionComponent and a flag. On invoke it hands both to
 * PostCollectionComponent.Companion.handleFetchFailure and returns Unit.INSTANCE. A patch set in
 * the static changeQuickRedirect can replace either the constructor or invoke.
 */
package com.pelrilia.leopard.instance;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.PostCollectionComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that reports a failed fetch to PostCollectionComponent.handleFetchFailure with the captured
 * component and flag.
 */
public final class PostCollectionFetchFailureSupplier implements Function0<Object> {
    /** Hot-patch redirect for this class. */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null, and enabled false, when patch constructor code runs in place of the assignments.
     */
    public PostCollectionComponent component;
    public boolean enabled;

    public PostCollectionFetchFailureSupplier(PostCollectionComponent postCollectionComponent, boolean enabled) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed so it fits the Object[] argument array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{postCollectionComponent, Boolean.valueOf(enabled)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = postCollectionComponent;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "1" with no arguments and return type Object.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The flag is passed exactly as it was captured.
        PostCollectionComponent.Companion.handleFetchFailure(this.component, this.enabled);
        return Unit.INSTANCE;
    }
}
