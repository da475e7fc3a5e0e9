/*
 * Holds the nine inputs of a tab change and, when invoked with the current MainHostNavState,
 * passes them all plus that state to MainHostNavViewModel.applyTabChange and returns the new
 * state. The nine inputs are four tab targets, a tab config, two flags, the view model and the
 * triggering UI event. In the shown code the fields are written only in the constructor, so
 * repeated calls on one instance apply the same inputs to whatever state they receive. An
 * installed redirect can take over either the constructor or invoke.
 */
package com.pelrilia.leopard.bottomnavi.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavState;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavViewModel;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget;
import com.pelrilia.leopard.bottomnavi.mvi.TabConfig;
import com.pelrilia.leopard.mvi.vm.UIEvent;

import kotlin.jvm.functions.Function1;

public final class NavStateFullReducer implements Function1 {
    /**
     * Shared by all instances; a null value keeps both members on their own path.
     */
    public static ChangeQuickRedirect instantRunRedirect;

    public MainHostTabTarget firstTab;
    public MainHostTabTarget secondTab;
    public MainHostTabTarget thirdTab;
    public TabConfig tabConfig;
    public boolean tabsEnabled;
    public MainHostTabTarget fourthTab;
    public boolean tabsVisible;
    public MainHostNavViewModel navViewModel;
    public UIEvent uiEvent;

    public NavStateFullReducer(
            MainHostTabTarget firstTab,
            MainHostTabTarget secondTab,
            MainHostTabTarget thirdTab,
            TabConfig tabConfig,
            boolean tabsEnabled,
            MainHostTabTarget fourthTab,
            boolean tabsVisible,
            MainHostNavViewModel navViewModel,
            UIEvent uiEvent
    ) {
        // A loaded hotfix patch may take over this constructor.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // The array lists the arguments in declaration order, so the redirect sees them in the
            // same positions as the parameters.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{
                    firstTab,
                    secondTab,
                    thirdTab,
                    tabConfig,
                    tabsEnabled,
                    fourthTab,
                    tabsVisible,
                    navViewModel,
                    uiEvent
            });
            // When constructor code comes back, afterSuper runs it on this object and the early
            // return skips the assignments below. The reference fields then stay null and both
            // booleans false unless that code sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.tabConfig = tabConfig;
        this.tabsEnabled = tabsEnabled;
        this.fourthTab = fourthTab;
        this.tabsVisible = tabsVisible;
        this.navViewModel = navViewModel;
        this.uiEvent = uiEvent;
    }

    @Override
    public final Object invoke(Object p1) {
        PatchProxyResult patchProxyResult;
        // A supported proxy result replaces the computed state, and applyTabChange is not called.
        if (instantRunRedirect != null && (patchProxyResult = PatchProxy.proxy(p1, this, instantRunRedirect, "1", Object.class, Object.class)).isSupported) {
            return patchProxyResult.result;
        }
        // The stored values go to applyTabChange in the constructor's parameter order, with the
        // incoming state last; none is checked for null here.
        MainHostNavState newState = MainHostNavViewModel.applyTabChange(this.firstTab, this.secondTab, this.thirdTab, this.tabConfig, this.tabsEnabled, this.fourthTab, this.tabsVisible, this.navViewModel, this.uiEvent, (MainHostNavState)p1);
        return newState;
    }
}
