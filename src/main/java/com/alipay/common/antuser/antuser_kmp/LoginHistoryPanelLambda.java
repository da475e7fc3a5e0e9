/*
 * Renders one login history row as a composable Function2: invoke unpacks the composer and flags
 * and hands them to renderContent. The row's text color follows the selected state and its
 * background follows isDark, both read from AccountAvatarHeader. The click handler is a
 * LoginHistoryClickLambda kept in a composer slot. Everything then goes to
 * AccountFormKt.contactListItem, together with whether this row is the last one in historyList.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/* compiled from: LoginHistoryPanelView.kt */
public final class LoginHistoryPanelLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isDark;
    public Function3 onItemClick;
    public Function1 onSelect;
    public int index;
    public LoginHistory loginHistory;
    public androidx.compose.runtime.State isExpanded;
    public androidx.compose.runtime.MutableState isSelectedState;
    public androidx.compose.runtime.MutableState historyList;

    /**
     * Captures the row index, item, theme flag, callbacks and three shared states by reference.
     * Reading the states at render time therefore sees their current values, not those at
     * construction.
     */
    public LoginHistoryPanelLambda(int i, LoginHistory loginHistory, boolean z, Function3 function3, androidx.compose.runtime.State expandedState, Function1 function1, androidx.compose.runtime.MutableState selectedState, androidx.compose.runtime.MutableState historyListState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(i), loginHistory, Boolean.valueOf(z), function3, expandedState, function1, selectedState, historyListState});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.index = i;
        this.loginHistory = loginHistory;
        this.isDark = z;
        this.onItemClick = function3;
        this.isExpanded = expandedState;
        this.onSelect = function1;
        this.isSelectedState = selectedState;
        this.historyList = historyListState;
    }

    public final void renderContent(Composer composer, int i) {
        long textColor;
        long topPageGroupDelimitedBackground;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{composer, i, Composer.class, int.class, Void.TYPE}, this, redirect, "1").isSupported) {
            return;
        }
        // The low two bits of the flags decide the early exit. For example, i = 6 gives 6 & 3 = 2,
        // so the row is skipped when composer.a() is true, while i = 5 gives 1 and always renders.
        if ((i & 3) == 2 && composer.a()) {
            composer.e();
            return;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(357775983, i, -1, "com.alipay.common.antuser.antuser_kmp.page.login.inputpage.history.LoginHistoryPanelView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginHistoryPanelView.kt:188)");
        }
        final androidx.compose.runtime.State expandedState = this.isExpanded;
        boolean booleanValue = (Boolean) expandedState.getValue();
        // Selected rows use the primary text color and the others use the secondary one.
        if ((Boolean) this.isSelectedState.getValue()) {
            // Each branch passes its own key to composer.F before reading the color. The single
            // composer.g() after the if runs for either branch.
            composer.F(-101759340);
            textColor = AccountAvatarHeader.textPrimary(composer);
        } else {
            composer.F(1520738889);
            textColor = AccountAvatarHeader.textSecondary(composer);
        }
        composer.g();
        boolean isDark = this.isDark;
        // A dark row uses getBackgroundColor; otherwise it uses the top-page grouped background.
        if (isDark) {
            composer.F(-101669099);
            topPageGroupDelimitedBackground = AccountAvatarHeader.getBackgroundColor(composer);
        } else {
            composer.F(1520741763);
            topPageGroupDelimitedBackground = AccountAvatarHeader.getTopPageGroupDelimitedBackground(composer);
        }
        composer.g();
        composer.F(1520743575);
        final Function3 function3 = this.onItemClick;
        boolean changed = composer.E(function3) | composer.E(expandedState);
        Object remembered = composer.t();
        // A new LoginHistoryClickLambda (last argument 2) is built and stored via composer.L only
        // when composer.E flags onItemClick or expandedState, or the slot equals Composer.a.a().
        // Otherwise the stored instance is reused.
        if (changed || remembered == Composer.a.a()) {
            remembered = new LoginHistoryClickLambda(function3, expandedState, 2);
            composer.L(remembered);
        }
        Function2 function2 = (Function2) remembered;
        composer.g();
        // getLastIndex is size - 1. For a 3-item list it is 2, so only index 2 passes false as the
        // eighth argument. An empty list gives -1, so every row passes true.
        int lastIndex = CollectionsKt__CollectionsKt.getLastIndex((List) this.historyList.getValue());
        int index = this.index;
        AccountFormKt.contactListItem(index, this.loginHistory, booleanValue, textColor, topPageGroupDelimitedBackground, function2, this.onSelect, index != lastIndex, null, composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        renderContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
