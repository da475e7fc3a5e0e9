/*
 * Stores all arguments of one AUNavHost call and replays it when invoke is given a Composer. The
 * constructor fills the final fields either from its own parameters or, when PatchProxy returns a
 * ConstructorCode, from that code by index. invoke forwards navController, navBuilder, modifier,
 * backStack, the four transition functions and the two masks in a fixed order.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.navigation.AUNavHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavHostContent implements Function2 {
    public static ChangeQuickRedirect changeRedirect;
    public final int kind;
    public final x.x4.g1 navController;
    public final x.x4.b1 navBuilder;
    public final Modifier modifier;
    public final x.o1.e_2 backStack;
    /**
     * The four transition functions are passed by position in the order enter, exit, pop-enter,
     * pop-exit; since all four are Function1, swapping two constructor arguments swaps what
     * AUNavHost receives without any type error.
     */
    public final Function1 enterTransition;
    public final Function1 exitTransition;
    public final Function1 popEnterTransition;
    public final Function1 popExitTransition;
    /**
     * Changed mask; invoke sets its lowest bit and passes it through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Forwarded unchanged as the final argument of AUNavHost.
     */
    public final int defaultMask;

    public NavHostContent(x.x4.g1 navController, x.x4.b1 navBuilder, Modifier modifier, x.o1.e_2 backStack, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, int changedFlags, int defaultMask, int kind) {
        if (changeRedirect != null) {
            Object[] objs = new Object[]{navController, navBuilder, modifier, backStack, enterTransition, exitTransition, popEnterTransition, popExitTransition, Integer.valueOf(changedFlags), Integer.valueOf(defaultMask), Integer.valueOf(kind)};
            // All eleven final fields must be set before this early return, so each is read back
            // by index, from kind at 0 to defaultMask at 10.
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "0", objs);
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.navController = (x.x4.g1) code.getFieldValue(1);
                this.navBuilder = (x.x4.b1) code.getFieldValue(2);
                this.modifier = (Modifier) code.getFieldValue(3);
                this.backStack = (x.o1.e_2) code.getFieldValue(4);
                this.enterTransition = (Function1) code.getFieldValue(5);
                this.exitTransition = (Function1) code.getFieldValue(6);
                this.popEnterTransition = (Function1) code.getFieldValue(7);
                this.popExitTransition = (Function1) code.getFieldValue(8);
                this.changedFlags = (Integer) code.getFieldValue(9);
                this.defaultMask = (Integer) code.getFieldValue(10);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.navController = navController;
        this.navBuilder = navBuilder;
        this.modifier = modifier;
        this.backStack = backStack;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.popEnterTransition = popEnterTransition;
        this.popExitTransition = popExitTransition;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        if (changeRedirect != null) {
            Object[] objs = new Object[]{p0, p1, Object.class, Object.class, Object.class};
            // If PatchProxy's result is isSupported, it is returned and AUNavHost is skipped.
            PatchProxyResult proxy = PatchProxy.proxy(objs, this, changeRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Every kind renders the same nav host.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changedFlags | 1));
        // p0 is cast to Composer; any other type fails with ClassCastException before AUNavHost
        // runs.
        AUNavHostKt.AUNavHost(navController, navBuilder, modifier, backStack, enterTransition, exitTransition, popEnterTransition, popExitTransition, (Composer) p0, flags, defaultMask);
        return Unit.INSTANCE;
    }
}
