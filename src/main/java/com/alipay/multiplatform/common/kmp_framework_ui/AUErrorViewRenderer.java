/*
 * Stores the arguments of one AUNormalErrorView call in fields and replays them when invoked with
 * a Composer, so the same error view can be drawn again from the stored values. The kind field
 * picks one of three AUNormalErrorView overloads, which differ only in the type of the icon value:
 * a Function2 slot, a String, or a DrawableResource. Each constructor and invoke first checks the
 * static patchRedirect, and when a patch answers, its result replaces the normal body. The icon
 * must match kind, since invoke casts it without checking.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.error.AUErrorViewKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.DrawableResource;

public final class AUErrorViewRenderer implements Function2 {
    /**
     * Static patch hook shared by every instance; while it is null, each constructor and invoke
     * runs its own body below.
     */
    public static ChangeQuickRedirect patchRedirect;
    public boolean showIcon;
    public Function0 onClose;
    public Function0 onPrimary;
    /**
     * Passed unchanged as the last argument of every AUNormalErrorView overload.
     */
    public int defaultFlags;
    public int changed;
    // Selects which icon variant invoke() renders.
    public final int kind;
    public Function0 onSecondary;
    public String actionText;
    public String subtitle;
    public String tertiaryText;
    public String secondaryText;
    /**
     * Held as Object because its runtime type depends on kind: Function2 for 0, String for 1,
     * DrawableResource for any other value.
     */
    public Object icon;
    public String title;

    /**
     * Form for the composable icon slot: it fixes kind to 0, so invoke later casts icon to
     * Function2.
     */
    public AUErrorViewRenderer(Function0 onPrimary, Function0 onSecondary, Function0 onClose, String title, String subtitle, String actionText, String secondaryText, String tertiaryText, boolean showIcon, Function2 icon, int changed, int defaultFlags) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {onPrimary, onSecondary, onClose, title, subtitle, actionText, secondaryText, tertiaryText, showIcon, icon, changed, defaultFlags};
            // The id "1" identifies this constructor to the patch proxy; a non-null
            // ConstructorCode means the patch handles construction, and only kind is taken from
            // its field 0 before returning.
            ConstructorCode code = PatchProxy.proxy(redirect, "1", objects);
            if (!(code == null)) {
                this.kind = (int)(code.getFieldValue(0));
                code.afterSuper(this);
                return;
            }
        }

        this.kind = 0;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onClose = onClose;
        this.title = title;
        this.subtitle = subtitle;
        this.actionText = actionText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.showIcon = showIcon;
        this.icon = icon;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * General form in which the caller supplies kind; icon comes before showIcon here, the reverse
     * of the other constructor.
     */
    public AUErrorViewRenderer(Function0 onPrimary, Function0 onSecondary, Function0 onClose, String title, String subtitle, String actionText, String secondaryText, String tertiaryText, Object icon, boolean showIcon, int changed, int defaultFlags, int kind) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {onPrimary, onSecondary, onClose, title, subtitle, actionText, secondaryText, tertiaryText, icon, showIcon, changed, defaultFlags, kind};
            ConstructorCode code = PatchProxy.proxy(redirect, "0", objects);
            if (!(code == null)) {
                // When patched, every field is read back from the ConstructorCode by index, 0 for
                // kind through 12 for icon, so these indexes must stay in step with the patch's
                // field layout.
                this.kind = (int)(code.getFieldValue(0));
                this.onPrimary = (Function0)(code.getFieldValue(1));
                this.onSecondary = (Function0)(code.getFieldValue(2));
                this.onClose = (Function0)(code.getFieldValue(3));
                this.title = (String)(code.getFieldValue(4));
                this.subtitle = (String)(code.getFieldValue(5));
                this.actionText = (String)(code.getFieldValue(6));
                this.secondaryText = (String)(code.getFieldValue(7));
                this.tertiaryText = (String)(code.getFieldValue(8));
                this.showIcon = (boolean)(code.getFieldValue(9));
                this.changed = (int)(code.getFieldValue(10));
                this.defaultFlags = (int)(code.getFieldValue(11));
                this.icon = code.getFieldValue(12);
                code.afterSuper(this);
                return;
            }
        }

        this.kind = kind;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onClose = onClose;
        this.title = title;
        this.subtitle = subtitle;
        this.actionText = actionText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.icon = icon;
        this.showIcon = showIcon;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {composerArg, changedArg, Object.class, Object.class, Object.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, redirect, "2");
            // If the patch reports the call as supported, its result is returned and nothing is
            // drawn here.
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }

        switch (this.kind) {
            case 0:
                Composer composer = (Composer)composerArg;
                // changed | 1 sets the lowest bit before updateChangedFlags is applied, so a
                // stored changed of 6 reaches the view as updateChangedFlags(7).
                AUErrorViewKt.AUNormalErrorView(this.onPrimary, this.onSecondary, this.onClose, this.title, this.subtitle, this.actionText, this.secondaryText, this.tertiaryText, this.showIcon, (Function2)this.icon, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                break;
            case 1:
                composer = (Composer)composerArg;
                AUErrorViewKt.AUNormalErrorView(this.onPrimary, this.onSecondary, this.onClose, this.title, this.subtitle, this.actionText, this.secondaryText, this.tertiaryText, (String)this.icon, this.showIcon, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                break;
            // Every kind other than 0 or 1 lands here, so a kind of 2 or 9 alike treats icon as a
            // DrawableResource, and an icon of another type fails at the cast with
            // ClassCastException.
            default:
                composer = (Composer)composerArg;
                AUErrorViewKt.AUNormalErrorView(this.onPrimary, this.onSecondary, this.onClose, this.title, this.subtitle, this.actionText, this.secondaryText, this.tertiaryText, (DrawableResource)this.icon, this.showIcon, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        }

        // Unit.INSTANCE is the value a Kotlin Function2 returning Unit must produce.
        return Unit.INSTANCE;
    }
}
