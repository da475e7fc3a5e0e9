/*
 * Holds every argument of one lazy column call so that the composition can run it again later
 * through invoke(composer, changed). The constructor used picks the target. The one taking state
 * first sets variant 1 and calls AULazyColumnMsg; the one taking modifier first sets variant 0 and
 * calls AULazyColumn, each matching its callee's leading parameter order. invoke passes the stored
 * values straight through, adjusting only the two change masks, and returns Unit. A set
 * changeQuickRedirect lets PatchProxy take over either constructor or invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.list.AULazyColumnKt;

import compose.alignment.Alignment;
import compose.composer.ChangedFlags;
import compose.items.ItemsProvider;
import compose.layout.Arrangement;
import compose.layout.ContentPadding;
import compose.lazylist.LazyListState;
import compose.padding.PaddingValues;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyColumnContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 1 renders AULazyColumnMsg, 0 renders AULazyColumn
    public final int variant;
    /**
     * The fields below mirror the callee's parameters one for one and are public and mutable, so
     * any change made before invoke reaches the next call.
     */
    public Modifier modifier;
    public LazyListState state;
    public PaddingValues paddingValues;
    public ContentPadding contentPadding;
    public boolean firstFlag;
    public Arrangement.HorizontalArrangement arrangement;
    public Alignment.Horizontal alignment;
    public ItemsProvider itemsProvider;
    public boolean secondFlag;
    public int option;
    public Function1 content;
    /**
     * changed and changed1 are bit masks passed on through ChangedFlags.update; defaults is passed
     * on unchanged.
     */
    public int changed;
    public int changed1;
    public int defaults;

    public LazyColumnContent(LazyListState state, Modifier modifier, PaddingValues paddingValues, ContentPadding contentPadding,
            boolean firstFlag, Arrangement.HorizontalArrangement arrangement, Alignment.Horizontal alignment,
            ItemsProvider itemsProvider, boolean secondFlag, int option, Function1 content, int changed, int changed1,
            int defaults) {
        // When changeQuickRedirect is set and the proxy returns a ConstructorCode, only variant is taken from it.
        // The other fields keep their Java defaults.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{state, modifier, paddingValues, contentPadding, Boolean.valueOf(firstFlag), arrangement,
                    alignment, itemsProvider, Boolean.valueOf(secondFlag), Integer.valueOf(option), content,
                    Integer.valueOf(changed), Integer.valueOf(changed1), Integer.valueOf(defaults)});
            if (code != null) {
                variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        // With this constructor, invoke calls AULazyColumnMsg, whose first two parameters are
        // state and then modifier, the order taken here.
        variant = 1;
        this.state = state;
        this.modifier = modifier;
        this.paddingValues = paddingValues;
        this.contentPadding = contentPadding;
        this.firstFlag = firstFlag;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.itemsProvider = itemsProvider;
        this.secondFlag = secondFlag;
        this.option = option;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy receives the composer and the changed argument at slots 0 and 1 and
            // Object.class at slots 2 to 4; only an isSupported result skips the composable call
            // below.
            Object[] args = new Object[5];
            args[0] = composerArg;
            args[2] = Object.class;
            args[1] = changedArg;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        if (variant != 0) {
            // Bit 0 is set in the first mask before it is updated, so a stored changed of 6 goes
            // to ChangedFlags.update as 7; changed1 goes in as stored.
            int updatedChanged = ChangedFlags.update(changed | 1);
            int updatedChanged1 = ChangedFlags.update(changed1);
            AULazyColumnKt.AULazyColumnMsg(state, modifier, paddingValues, contentPadding, firstFlag, arrangement, alignment,
                    itemsProvider, secondFlag, option, content, composer, updatedChanged, updatedChanged1, this.defaults);
            return Unit.INSTANCE;
        }
        // The masks are handled as in the other branch, so both targets see equal flags for equal
        // stored values.
        int updatedChanged = ChangedFlags.update(changed | 1);
        int updatedChanged1 = ChangedFlags.update(changed1);
        // AULazyColumn takes modifier before state, the reverse of AULazyColumnMsg; the remaining
        // arguments and the composer follow in the same order.
        AULazyColumnKt.AULazyColumn(modifier, state, paddingValues, contentPadding, firstFlag, arrangement, alignment,
                itemsProvider, secondFlag, option, content, composer, updatedChanged, updatedChanged1, this.defaults);
        return Unit.INSTANCE;
    }

    public LazyColumnContent(Modifier modifier, LazyListState state, PaddingValues paddingValues, ContentPadding contentPadding,
            boolean firstFlag, Arrangement.HorizontalArrangement arrangement, Alignment.Horizontal alignment,
            ItemsProvider itemsProvider, boolean secondFlag, int option, Function1 content, int changed, int changed1,
            int defaults) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1",
                    new Object[]{modifier, state, paddingValues, contentPadding, Boolean.valueOf(firstFlag), arrangement,
                    alignment, itemsProvider, Boolean.valueOf(secondFlag), Integer.valueOf(option), content,
                    Integer.valueOf(changed), Integer.valueOf(changed1), Integer.valueOf(defaults)});
            // This proxied path mirrors the first constructor's, but under proxy id "1" instead of
            // "0".
            if (code != null) {
                variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        // variant 0 routes invoke to AULazyColumn, whose modifier-first order this constructor's
        // parameters follow.
        variant = 0;
        this.modifier = modifier;
        this.state = state;
        this.paddingValues = paddingValues;
        this.contentPadding = contentPadding;
        this.firstFlag = firstFlag;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.itemsProvider = itemsProvider;
        this.secondFlag = secondFlag;
        this.option = option;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }
}
