/*
 * Holds every argument of one AUBlade_nbWgWpA call and replays it when invoke receives a Composer.
 * All fields are final and set once in the constructor, either from its arguments or from a
 * ConstructorCode returned by PatchProxy. Both branches of invoke make the same call with the same
 * arguments, so kind does not change what is rendered.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUBladeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BladeContent implements Function2 {
    public static ChangeQuickRedirect changeRedirect;
    public final int kind;
    public final List items;
    public final Function1 onItemClick;
    public final Modifier modifier;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * firstSize and secondSize are passed to the wrapped call in that order, as its sixth and
     * seventh arguments.
     */
    public final float firstSize;
    public final float secondSize;
    /**
     * Changed mask; invoke sets its lowest bit and passes it through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Passed unchanged as the last argument of the wrapped call.
     */
    public final int defaultMask;

    public BladeContent(List items, Function1 onItemClick, Modifier modifier, boolean firstFlag, boolean secondFlag, float firstSize, float secondSize, int changedFlags, int defaultMask, int kind) {
        if (changeRedirect != null) {
            Object[] objs = new Object[]{items, onItemClick, modifier, Boolean.valueOf(firstFlag), Boolean.valueOf(secondFlag), Float.valueOf(firstSize), Float.valueOf(secondSize), Integer.valueOf(changedFlags), Integer.valueOf(defaultMask), Integer.valueOf(kind)};
            // Because every field is final, each must be assigned on the early-return path, so all
            // ten are read back by index in declaration order, starting with kind at 0 and ending
            // with defaultMask at 9.
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "0", objs);
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.items = (List) code.getFieldValue(1);
                this.onItemClick = (Function1) code.getFieldValue(2);
                this.modifier = (Modifier) code.getFieldValue(3);
                this.firstFlag = (Boolean) code.getFieldValue(4);
                this.secondFlag = (Boolean) code.getFieldValue(5);
                this.firstSize = (Float) code.getFieldValue(6);
                this.secondSize = (Float) code.getFieldValue(7);
                this.changedFlags = (Integer) code.getFieldValue(8);
                this.defaultMask = (Integer) code.getFieldValue(9);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.items = items;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        if (changeRedirect != null) {
            Object[] objs = new Object[]{p0, p1, Object.class, Object.class, Object.class};
            // If PatchProxy reports isSupported, its result is returned and AUBlade_nbWgWpA is not
            // called.
            PatchProxyResult proxy = PatchProxy.proxy(objs, this, changeRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Kind 0 and every other value lead to the same AUBlade_nbWgWpA call.
        if (kind == 0) {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changedFlags | 1));
            // p0 must be the Composer; any other type fails the cast with ClassCastException.
            AUBladeKt.AUBlade_nbWgWpA(items, onItemClick, modifier, firstFlag, secondFlag, firstSize, secondSize, (Composer) p0, flags, defaultMask);
            return Unit.INSTANCE;
        }
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changedFlags | 1));
        AUBladeKt.AUBlade_nbWgWpA(items, onItemClick, modifier, firstFlag, secondFlag, firstSize, secondSize, (Composer) p0, flags, defaultMask);
        return Unit.INSTANCE;
    }
}
