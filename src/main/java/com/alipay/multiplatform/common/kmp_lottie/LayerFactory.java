/*
 * Produces a new ShapeContents from the owner's data each time invoke runs, unless the static
 * redirect hook supplies the result first. The index chosen at construction selects a switch case,
 * but every case, including the default for values outside 0 to 3, builds ShapeContents from the
 * same owner data. Nothing is cached, so repeated calls create separate instances.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class LayerFactory implements Function0<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int index;
    public final Parent owner;

    /**
     * A hook-supplied constructor result takes index from slot 0 and owner from slot 1 and skips
     * the plain assignments.
     */
    public LayerFactory(Parent owner, int index) {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            ConstructorCode code = PatchProxy.proxy(redirectController, "0", new Object[]{owner, Integer.valueOf(index)});
            if (code != null) {
                this.index = (Integer) code.getFieldValue(0);
                this.owner = (Parent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The owner's data is read at call time, so changes made to the owner after construction
        // are seen by later calls.
        switch (this.index) {
            case 0:
                return new ShapeContents(this.owner.data);
            case 1:
                return new ShapeContents(this.owner.data);
            case 2:
                return new ShapeContents(this.owner.data);
            case 3:
                return new ShapeContents(this.owner.data);
            default:
                return new ShapeContents(this.owner.data);
        }
    }
}
