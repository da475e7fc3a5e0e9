/*
 * Captures every argument of one Torch composable call so that Compose can run it again later. The
 * constructor stores the parameters. invoke then receives the Composer as its first argument and
 * calls TorchKt.Torch with the same stored values and the adjusted change masks. It does not read
 * its second argument. The static quickRedirect hook can take over either step.
 */
package com.alipay.multiplatform.common.kmp_framework_auto_tracker;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchKt;
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams;
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.extra.ExtraData;
import app.lifecycle.LifecycleOwner;

public final class TorchComposable implements Function2 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * These fields mirror Torch's parameters in call order and are passed back to it unchanged.
     */
    public TorchParams params;
    public TorchState state;
    public Modifier modifier;
    public boolean enabled;
    public boolean visible;
    public boolean active;
    public Function2 leadingContent;
    public Function2 trailingContent;
    public LifecycleOwner extra;
    public ExtraData extraData;
    public List items;
    public Function2 onAction;
    /**
     * changed and changedDefault are the Compose change masks of the original call. Each goes
     * through updateChangedFlags before being passed on.
     */
    public int changed;
    public int changedDefault;
    /**
     * Passed through unchanged as Torch's last argument.
     */
    public int flags;

    public TorchComposable(TorchParams params, TorchState state, Modifier modifier, boolean enabled, boolean visible, boolean active, Function2 leadingContent, Function2 trailingContent, LifecycleOwner extra, ExtraData extraData, List items, Function2 onAction, int changed, int changedDefault, int flags) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // If the hook returns ConstructorCode, afterSuper finishes construction and none of
            // the assignments below run. The fields then keep their Java defaults unless the hook
            // sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{params, state, modifier, Boolean.valueOf(enabled), Boolean.valueOf(visible), Boolean.valueOf(active), leadingContent, trailingContent, extra, extraData, items, onAction, Integer.valueOf(changed), Integer.valueOf(changedDefault), Integer.valueOf(flags)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.params = params;
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.active = active;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.extra = extra;
        this.extraData = extraData;
        this.items = items;
        this.onAction = onAction;
        this.changed = changed;
        this.changedDefault = changedDefault;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // If the hook reports isSupported, its result is returned and Torch is not called.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast throws if the first argument is not a Composer.
        Composer composer = (Composer) obj;
        String tag = TorchKt.TAG_TORCH;
        // OR-ing 1 into changed sets its lowest bit before updateChangedFlags. For example, a
        // stored changed of 6 is passed in as 7.
        TorchKt.Torch(this.params, this.state, this.modifier, this.enabled, this.visible, this.active, this.leadingContent, this.trailingContent, this.extra, this.extraData, this.items, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedDefault), this.flags);
        // Unit is the function's result because Torch is called only for its effect on the
        // composition.
        return Unit.INSTANCE;
    }
}
