/*
 * Holds the arguments of one AntUI banner call so the Compose runtime can call it again as a
 * two-argument function of a Composer and a changed value. The constructor only stores the ten
 * values. invoke casts its first argument to Composer, rebuilds the first changed mask and passes
 * every stored field back to AUBanner_n0MH7yg, then returns Unit. The second invoke argument is
 * never read. When the static $patchRedirect is set, both members first offer the call to
 * PatchProxy and skip their own work if the patch takes it.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.banner.AUBannerViewKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Recompose callback that calls {@link AUBannerViewKt#AUBanner_n0MH7yg} again with the captured arguments.
 */
public final class AUBannerContent implements Function2 {
    // Hot-patch hook; when set, a loaded patch may take over the members of this class.
    public static ChangeQuickRedirect $patchRedirect;
    public List items;
    public long backgroundColor;
    public long textColor;
    public Modifier modifier;
    public float cornerRadius;
    public long indicatorColor;
    public boolean autoPlay;
    public Function3 itemContent;
    /**
     * Changed mask for the first parameter group. invoke rewrites a copy of it through
     * updateChangedFlags each time, so the stored value stays the same across repeated invokes.
     */
    public int changedFlags;
    public int changedFlags2;

    public AUBannerContent(List items, long backgroundColor, long textColor, Modifier modifier, float cornerRadius,
            long indicatorColor, boolean autoPlay, Function3 itemContent, int changedFlags, int changedFlags2) {
        // The hook is read once into a local, so the null test and the proxy call see the same
        // value. If the proxy returns a ConstructorCode, this constructor assigns none of the
        // fields below.
        ChangeQuickRedirect redirect = $patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{items, Long.valueOf(backgroundColor), Long.valueOf(textColor), modifier,
                    Float.valueOf(cornerRadius), Long.valueOf(indicatorColor), Boolean.valueOf(autoPlay), itemContent,
                    Integer.valueOf(changedFlags), Integer.valueOf(changedFlags2)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.items = items;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.modifier = modifier;
        this.cornerRadius = cornerRadius;
        this.indicatorColor = indicatorColor;
        this.autoPlay = autoPlay;
        this.itemContent = itemContent;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = $patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, redirect,
                    "1");
            // When the patch handles the call, its result is returned as is and the banner is not
            // composed here.
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        // Bit 0 is set only on changedFlags before updateChangedFlags, so 0b0100 becomes 0b0101.
        // changedFlags2 reaches AUBanner_n0MH7yg without passing through updateChangedFlags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        AUBannerViewKt.AUBanner_n0MH7yg(this.items, backgroundColor, this.textColor, modifier, cornerRadius,
                indicatorColor, autoPlay, itemContent, composer, changed, changedFlags2);
        return Unit.INSTANCE;
    }
}
