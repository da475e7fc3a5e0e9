/*
 * Holds every argument of one AUPop_FGpZiu0 call so that the pop tip can be drawn again later from
 * nothing but a Composer. The constructor stores the arguments, and invoke replays them with the
 * Composer it receives. When changeQuickRedirect is set, PatchProxy is offered each step first and
 * may take it over.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopTipViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.TriangleLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Acts as a two-argument function whose first argument must be a Composer; the body never reads
 * the second argument.
 */
public final class AUPopTipContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AUPopState popState;
    public Modifier modifier;
    public Function0 onDismiss;
    public float offsetX;
    public TriangleLocation triangleLocation;
    public long color;
    public float width;
    public float height;
    public float arrowSize;
    public Function2 content;
    /**
     * Compose change mask. invoke sets bit 0 on it before passing it on, while defaultBits is
     * passed through unchanged.
     */
    public int changedBits;
    public int defaultBits;

    public AUPopTipContent(AUPopState popState, Modifier modifier, Function0 onDismiss, float offsetX, TriangleLocation triangleLocation, long color, float width, float height, float arrowSize, Function2 content, int changedBits, int defaultBits) {
        ConstructorCode redirectParams = null;
        // The constructor is offered to PatchProxy under id "0" only when a redirect is installed.
        // A non-null ConstructorCode makes it call afterSuper and return, which skips every store
        // below and leaves all fields at their Java defaults.
        if (changeQuickRedirect != null) {
            redirectParams = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{popState, modifier, onDismiss, Float.valueOf(offsetX), triangleLocation, Long.valueOf(color), Float.valueOf(width), Float.valueOf(height), Float.valueOf(arrowSize), content, Integer.valueOf(changedBits), Integer.valueOf(defaultBits)});
        }
        if (redirectParams != null) {
            redirectParams.afterSuper(this);
            return;
        }
        this.popState = popState;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.offsetX = offsetX;
        this.triangleLocation = triangleLocation;
        this.color = color;
        this.width = width;
        this.height = height;
        this.arrowSize = arrowSize;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments and three Object.class entries go to PatchProxy under id "1"; when
        // isSupported is true, its result replaces the whole call.
        if (changeQuickRedirect != null) {
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult proxy;
            if ((proxy = PatchProxy.proxy(args, this, changeQuickRedirect, "1")).isSupported) {
                return proxy.result;
            }
        }
        // obj is cast to Composer, so any other type throws ClassCastException. Bit 0 is ORed in
        // before updateChangedFlags, so a stored changedBits of 6 goes in as 7.
        AUPopTipViewKt.AUPop_FGpZiu0(this.popState, this.modifier, this.onDismiss, this.offsetX, this.triangleLocation, this.color, this.width, this.height, this.arrowSize, this.content, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
        return Unit.INSTANCE;
    }

}
