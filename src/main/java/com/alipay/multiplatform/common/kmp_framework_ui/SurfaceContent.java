/*
 * Stores the arguments of a clickable surface composable and replays them through Surface_LPr_se0
 * when invoked with a Composer and an Int. Construction only captures the click callback,
 * modifier, enabled state, shape, colors, border slot, elevation, interaction source and content.
 * invoke forwards them in that order, adding normalized changed flags and the stored default
 * flags. A static hot-patch hook may replace either step.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.internal.AUSurfaceKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import external.surface.ButtonContentSlot;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SurfaceContent implements Function2 {
    /**
     * Static hot-patch hook shared by every instance; when it is null, both methods run their own
     * code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 onClick;
    public Modifier modifier;
    public boolean enabled;
    public Shape shape;
    /**
     * Both colors are held as long values and passed straight through to the target, with no
     * conversion here.
     */
    public long color;
    public long contentColor;
    public ButtonContentSlot borderStroke;
    public float elevation;
    public MutableInteractionSource interactionSource;
    public Function2 content;
    /**
     * changedFlags is normalized before each replay, while defaultFlags is forwarded exactly as
     * stored.
     */
    public int changedFlags;
    public int defaultFlags;

    public SurfaceContent(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, long color, long contentColor, ButtonContentSlot borderStroke, float elevation, MutableInteractionSource interactionSource, Function2 content, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // An installed hot patch may take over construction.
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{onClick, modifier, Boolean.valueOf(enabled), shape, Long.valueOf(color), Long.valueOf(contentColor), borderStroke, Float.valueOf(elevation), interactionSource, content, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            // With patch construction code, the plain field assignments below are skipped, so the
            // fields keep their default values unless afterSuper sets them.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.color = color;
        this.contentColor = contentColor;
        this.borderStroke = borderStroke;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // An installed hot patch may replace this call.
        if (changeQuickRedirect2 != null) {
            // Both invoke arguments, followed by three Object.class entries, go to the dispatcher
            // under id "1".
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect2, "1");
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // The second argument must be a non-null Integer or the cast below throws; its value is
        // otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting the low bit before normalizing forces the replayed surface call instead of
        // letting it skip on unchanged arguments.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AUSurfaceKt.Surface_LPr_se0(this.onClick, this.modifier, this.enabled, this.shape, this.color, this.contentColor, this.borderStroke, this.elevation, this.interactionSource, this.content, composer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
