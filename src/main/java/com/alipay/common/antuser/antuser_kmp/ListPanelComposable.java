/*
 * Stores the arguments of one call to AccountFormKt.loginHistoryPanelView and replays that call
 * when invoked as a Function2 with a Composer and an Integer. The list, title, switches and three
 * callbacks are kept by reference, so later changes to the same List object are seen at replay. If
 * changeQuickRedirect is set, PatchProxy can take over construction or invoke.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import app.expr.ChangeFlags;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ListPanelComposable implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List $items;
    public String $title;
    public boolean $enabled;
    public boolean $showSkipPartially;
    public boolean $showDragHandle;
    public Function3 $itemContent;
    public Function1 $onDismissRequest;
    public Function1 $onValueChange;
    /**
     * This is the only flag word, since this call forwards no default-argument mask.
     */
    public int $changed;

    public ListPanelComposable(List items, String title, boolean enabled, boolean showSkipPartially,
            boolean showDragHandle, Function3 itemContent, Function1 onDismissRequest, Function1 onValueChange,
            int changed) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A ConstructorCode from id "0" ends construction after afterSuper, so the assignments
            // below do not run.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{items, title, Boolean.valueOf(enabled), Boolean.valueOf(showSkipPartially),
                    Boolean.valueOf(showDragHandle), itemContent, onDismissRequest, onValueChange,
                    Integer.valueOf(changed)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$items = items;
        this.$title = title;
        this.$enabled = enabled;
        this.$showSkipPartially = showSkipPartially;
        this.$showDragHandle = showDragHandle;
        this.$itemContent = itemContent;
        this.$onDismissRequest = onDismissRequest;
        this.$onValueChange = onValueChange;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = o;
            os[2] = Object.class;
            os[1] = o1;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The low bit is forced on before updateChangedFlags: a stored 0 becomes 1, and a stored 1
        // stays 1. The Integer cast above only checks the argument's type.
        int changed = ChangeFlags.updateChangedFlags($changed | 1);
        AccountFormKt.loginHistoryPanelView(this.$items, $title, this.$enabled, $showSkipPartially, $showDragHandle,
                $itemContent, $onDismissRequest, $onValueChange, composer, changed);
        return Unit.INSTANCE;
    }
}
