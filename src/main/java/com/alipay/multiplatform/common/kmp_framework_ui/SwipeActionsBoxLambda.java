/*
 * Stores the fourteen inputs of one AUSwipeActionsBox_eKUukJ8 call and composes that call again
 * each time it is invoked with a composer. The inputs are a state, two floats, five Strings, an
 * icon, a content type, callbacks and an action list. The constructor writes the fields and invoke
 * reads them in the same order, so the call gets its arguments in constructor order. The fields
 * are mutable and public, so edits made between invocations reach the next composition. A static
 * ChangeQuickRedirect lets a patch replace either method.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.list.AUSwipeActionsBoxKt;
import com.alipay.multiplatform.kmp.widgets.antui.list.ActionsStateImpl;
import com.alipay.multiplatform.kmp.widgets.antui.list.RightContentType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.DrawableResource;

public final class SwipeActionsBoxLambda implements Function2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ActionsStateImpl actionsState;
    public Modifier modifier;
    public float offset;
    public String title;
    public String description;
    public String actionText;
    public DrawableResource icon;
    public RightContentType rightContentType;
    public String rightText;
    public String rightSubText;
    public Function0 onClick;
    /**
     * Passed to the box as the same List reference; nothing in this class copies it.
     */
    public List actions;
    public Function1 onSwipe;
    public float actionWidth;
    public int $changed;
    public int $default;
    /**
     * $changed and $default are converted in invoke, while $changed1 is passed as stored.
     */
    public int $changed1;

    public SwipeActionsBoxLambda(ActionsStateImpl actionsStateImpl, Modifier modifier, float f, String str, String str2, String str3, DrawableResource drawableResource, RightContentType rightContentType, String str4, String str5, Function0 function0, List list, Function1 function1, float f2, int i, int i4, int i5) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded hot patch may take over construction.
        if (redirect != null) {
            // The floats are boxed with Float.valueOf, and the other inputs go in as references,
            // seventeen entries in constructor order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{actionsStateImpl, modifier, Float.valueOf(f), str, str2, str3, drawableResource, rightContentType, str4, str5, function0, list, function1, Float.valueOf(f2), Integer.valueOf(i), Integer.valueOf(i4), Integer.valueOf(i5)});
            if (code != null) {
                // On this path none of the seventeen fields are assigned here; they keep Java
                // defaults unless afterSuper sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.actionsState = actionsStateImpl;
        this.modifier = modifier;
        this.offset = f;
        this.title = str;
        this.description = str2;
        this.actionText = str3;
        this.icon = drawableResource;
        this.rightContentType = rightContentType;
        this.rightText = str4;
        this.rightSubText = str5;
        this.onClick = function0;
        this.actions = list;
        this.onSwipe = function1;
        this.actionWidth = f2;
        this.$changed = i;
        this.$default = i4;
        this.$changed1 = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ActionsStateImpl actionsStateImpl;
        Modifier modifier;
        float f;
        String str;
        String str2;
        String str3;
        DrawableResource drawableResource;
        RightContentType rightContentType;
        String str4;
        String str5;
        Function0 function0;
        List list;
        Function1 function1;
        float f2;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded hot patch may replace this body.
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is set before conversion, so 0 becomes 1. $default is converted without it.
        int changedFlagsOf = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changedFlagsOf2 = RecomposeScopeImplKt.updateChangedFlags(this.$default);
        actionsStateImpl = this.actionsState;
        modifier = this.modifier;
        f = this.offset;
        str = this.title;
        str2 = this.description;
        str3 = this.actionText;
        drawableResource = this.icon;
        rightContentType = this.rightContentType;
        str4 = this.rightText;
        str5 = this.rightSubText;
        function0 = this.onClick;
        list = this.actions;
        function1 = this.onSwipe;
        f2 = this.actionWidth;
        // The argument order must follow the field order exactly. For example, the two Strings
        // after rightContentType are rightText then rightSubText, and swapping them would still
        // compile, since both are String.
        AUSwipeActionsBoxKt.AUSwipeActionsBox_eKUukJ8(actionsStateImpl, modifier, f, str, str2, str3, drawableResource, rightContentType, str4, str5, function0, list, function1, f2, composer, changedFlagsOf, changedFlagsOf2, this.$changed1);
        return Unit.INSTANCE;
    }
}
