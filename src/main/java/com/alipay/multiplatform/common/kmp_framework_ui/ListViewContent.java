/*
 * Keeps the arguments of one AUListView call (a list, a selected index, a Modifier and two flag
 * masks) and replays that call when invoke receives a Composer.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUListDialogKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListViewContent implements Function2 {
    public static ChangeQuickRedirect changeRedirect;
    public List items;
    /**
     * Stored from the constructor's selectedIndex and forwarded as the second argument of
     * AUListView; nothing here checks it against the size of items.
     */
    public int selectedPosition;
    public Modifier modifier;
    public int changedFlags;
    public int defaultMask;

    public ListViewContent(List items, int selectedIndex, Modifier modifier, int changedFlags, int defaultMask) {
        if (changeRedirect != null) {
            Object[] objs = new Object[]{items, Integer.valueOf(selectedIndex), modifier, Integer.valueOf(changedFlags), Integer.valueOf(defaultMask)};
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "0", objs);
            // No field here is final, so this early return may skip every assignment, and the
            // fields then stay null or 0.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.items = items;
        this.selectedPosition = selectedIndex;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        if (changeRedirect != null) {
            Object[] objs = new Object[]{p0, p1, Object.class, Object.class, Object.class};
            PatchProxyResult proxy = PatchProxy.proxy(objs, this, changeRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Setting the lowest bit before updateChangedFlags gives AUListView a changed mask with
        // bit 0 set; defaultMask is passed through unchanged.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changedFlags | 1));
        AUListDialogKt.AUListView(items, selectedPosition, modifier, composer, flags, defaultMask);
        return Unit.INSTANCE;
    }
}
