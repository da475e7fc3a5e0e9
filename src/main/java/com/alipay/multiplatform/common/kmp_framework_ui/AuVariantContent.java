/*
 * Stores the arguments of one call to one of four composables and replays that call when invoke is
 * handed a Composer, with kind picking which composable is called. The five-argument constructor
 * takes kind from its caller, while the four-argument one always sets kind 3, which reaches the
 * error status bar. primary and secondary are untyped slots whose types depend on kind, and the
 * two flag fields are forwarded to whichever composable is chosen.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.bar.AUStatusBarKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAlipayLogoKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUScaffoldKt;
import com.alipay.multiplatform.kmp.widgets.antui.keyboard.AUNumberKeyboardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AuVariantContent implements Function2 {
    public static ChangeQuickRedirect changeRedirect;
    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * Forwarded, with its lowest bit set and passed through updateChangedFlags, as the changed
     * argument of the wrapped call.
     */
    public int updateFlags;
    /**
     * Forwarded unchanged as the last argument of the wrapped call.
     */
    public int changedFlags;
    public Object primary;
    public Object secondary;

    /**
     * Nothing ties kind to the types of primary and secondary except the casts in invoke; for
     * example, kind 1 needs a String primary and a Function0 secondary.
     */
    public AuVariantContent(Object primary, Object secondary, int updateFlags, int changedFlags, int kind) {
        if (changeRedirect != null) {
            Object[] objs = new Object[]{primary, secondary, Integer.valueOf(updateFlags), Integer.valueOf(changedFlags), Integer.valueOf(kind)};
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "0", objs);
            if (code != null) {
                // All five fields are restored by index from the ConstructorCode, in the order
                // kind, updateFlags, changedFlags, primary, secondary.
                this.kind = (Integer) code.getFieldValue(0);
                this.updateFlags = (Integer) code.getFieldValue(1);
                this.changedFlags = (Integer) code.getFieldValue(2);
                this.primary = code.getFieldValue(3);
                this.secondary = code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.updateFlags = updateFlags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        if (changeRedirect != null) {
            Object[] objs = new Object[]{p0, p1, Object.class, Object.class, Object.class};
            PatchProxyResult proxy = PatchProxy.proxy(objs, this, changeRedirect, "2");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        int i2 = kind;
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Cases 0 to 2 are reachable only through the five-argument constructor; any other value,
        // including 3 from the four-argument constructor, reaches default.
        switch (i2) {
            case 0:
                Modifier mod = (Modifier) primary;
                x.v1.j0 logoColor = (x.v1.j0) secondary;
                AUAlipayLogoKt.AUAlipayLogo_ZLcQsz0(mod, logoColor, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((updateFlags | 1)), changedFlags);
                return Unit.INSTANCE;
            case 1:
                Function0 onClose = (Function0) secondary;
                String title = (String) primary;
                // Kind 1 reads primary as the title and secondary as the close callback.
                AUNumberKeyboardKt.KeyBoardTopBar(title, onClose, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((updateFlags | 1)), changedFlags);
                return Unit.INSTANCE;
            case 2:
                Modifier modifier = (Modifier) primary;
                // Kind 2 forwards secondary to AUScaffold as its Function3 content.
                Function3 content = (Function3) secondary;
                AUScaffoldKt.AUScaffold(modifier, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((updateFlags | 1)), changedFlags);
                return Unit.INSTANCE;
            default:
                // Here primary is the Modifier and secondary the page name, so the String goes
                // first in the call and the Modifier second.
                Modifier modifier2 = (Modifier) primary;
                String pageName = (String) secondary;
                AUStatusBarKt.AUErrorStatusBar(pageName, modifier2, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((updateFlags | 1)), changedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Parameter names follow the slot they fill, not their position: the first argument, a String,
     * lands in secondary, and the Modifier lands in primary.
     */
    public AuVariantContent(String secondary, Modifier primary, int updateFlags, int changedFlags) {
        if (changeRedirect != null) {
            Object[] objs = new Object[]{secondary, primary, Integer.valueOf(updateFlags), Integer.valueOf(changedFlags)};
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "1", objs);
            if (code != null) {
                // Only the final kind must be set before this early return, so it is the only
                // field read back.
                kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        kind = 3;
        this.secondary = secondary;
        this.primary = primary;
        this.updateFlags = updateFlags;
        this.changedFlags = changedFlags;
    }
}
