/*
 * One class carries the arguments of either a feedback menu call or a swipe actions box call,
 * selected by which constructor ran. The feedback constructor sets $selector to 0 and the swipe
 * constructor sets it to 1; invoke calls feedbackMenuContent for 0 and AUSwipeActionsBox__X57SAw
 * for any other value. Both shapes share the same untyped fields, so each constructor's slot
 * mapping must match the casts in its branch of invoke. The static $redirectTarget lets PatchProxy
 * handle either constructor or invoke first.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.list.AUSwipeActionsBoxKt;
import com.alipay.multiplatform.kmp.widgets.antui.list.ActionsStateImpl;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFeedbackMenuKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/**
 * Composable restart lambda for either the swipe actions box (selector 1)
 * or the feedback menu (selector 0).
 * behavior = (Composer, Int) -> Unit
 */
public final class SwipeOrFeedbackMenuLambda implements Function2 {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * 0 after the feedback constructor, 1 after the swipe constructor; invoke treats every nonzero
     * value as swipe.
     */
    public final int $selector;
    /**
     * Holds the position in feedback mode and the ActionsStateImpl in swipe mode.
     */
    public Object primaryArg;
    /**
     * Holds the anchor content (Function3) in feedback mode and the Modifier in swipe mode.
     */
    public Object secondaryArg;
    /**
     * minWidth in both modes.
     */
    public float primarySize;
    /**
     * Menu items in feedback mode, actions in swipe mode.
     */
    public List items;
    /**
     * pivotOffset in feedback mode, threshold in swipe mode.
     */
    public float secondarySize;
    /**
     * Header content (Function3) in feedback mode, actionContent (Function1) in swipe mode.
     */
    public Function primaryContent;
    /**
     * Menu content (Function5) in feedback mode, content (Function2) in swipe mode.
     */
    public Function secondaryContent;
    public int $changed;
    public int $default;

    public SwipeOrFeedbackMenuLambda(List menuItems, x.o1.e_2 position, float minWidth, float pivotOffset, Function3 anchorContent, Function5 menuContent, Function3 menuHeaderContent, int changed, int defaults) {
        ChangeQuickRedirect incrementalChange = $redirectTarget;
        if (incrementalChange != null) {
            // Feedback constructor uses proxy id "1".
            ConstructorCode proxy = PatchProxy.proxy(incrementalChange, "1",
                    new Object[]{menuItems, position, Float.valueOf(minWidth), Float.valueOf(pivotOffset), anchorContent, menuContent, menuHeaderContent, Integer.valueOf(changed), Integer.valueOf(defaults)});
            // On the proxy path only $selector is read back before afterSuper; the other fields
            // are not assigned here.
            if (proxy != null) {
                this.$selector = (Integer) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.$selector = 0;
        this.items = menuItems;
        this.primaryArg = position;
        this.primarySize = minWidth;
        this.secondarySize = pivotOffset;
        this.secondaryArg = anchorContent;
        this.secondaryContent = menuContent;
        // Header content is stored in primaryContent and anchor content in secondaryArg, the slots
        // the feedback branch of invoke reads them from.
        this.primaryContent = menuHeaderContent;
        this.$changed = changed;
        this.$default = defaults;
    }

    public SwipeOrFeedbackMenuLambda(ActionsStateImpl actionsState, Modifier modifier, float minWidth, List actions, float threshold, Function1 actionContent, Function2 content, int changed, int defaults) {
        ChangeQuickRedirect incrementalChange = $redirectTarget;
        if (incrementalChange != null) {
            // Swipe constructor uses proxy id "0".
            ConstructorCode proxy = PatchProxy.proxy(incrementalChange, "0",
                    new Object[]{actionsState, modifier, Float.valueOf(minWidth), actions, Float.valueOf(threshold), actionContent, content, Integer.valueOf(changed), Integer.valueOf(defaults)});
            if (proxy != null) {
                this.$selector = (Integer) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.$selector = 1;
        this.primaryArg = actionsState;
        this.secondaryArg = modifier;
        this.primarySize = minWidth;
        this.items = actions;
        this.secondarySize = threshold;
        this.primaryContent = actionContent;
        this.secondaryContent = content;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        ChangeQuickRedirect incrementalChange = $redirectTarget;
        if (incrementalChange != null) {
            Object[] copy = {composerObj, changedObj, Object.class, Object.class, Object.class};
            // Invoke uses id "2", separate from the two constructor ids.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(copy, this, incrementalChange, "2");
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        if (this.$selector != 0) {
            Composer $composer = (Composer) composerObj;
            ((Integer) changedObj).intValue();
            // Swipe branch casts each shared slot back to the type stored by the second
            // constructor, with bit 0 of the changed flags set, so 4 becomes 5.
            AUSwipeActionsBoxKt.AUSwipeActionsBox__X57SAw((ActionsStateImpl) this.primaryArg, (Modifier) this.secondaryArg, this.primarySize, this.items, this.secondarySize, (Function1) this.primaryContent, (Function2) this.secondaryContent, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
            return Unit.INSTANCE;
        }
        Composer $composer2 = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Feedback branch passes items, position, both sizes, then anchor, menu and header
        // content, the first constructor's parameter order.
        AUFeedbackMenuKt.feedbackMenuContent(this.items, (x.o1.e_2) this.primaryArg, this.primarySize, this.secondarySize, (Function3) this.secondaryArg, (Function5) this.secondaryContent, (Function3) this.primaryContent, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
