/*
 * ViewModelStoreOwner that creates its own ViewModelStore at construction and lets a caller empty
 * it through dispose. dispose goes through getViewModelStore, so it clears the same store that
 * getter hands out, including one supplied by the patch hook.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui_skin", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui_skin")
public final class AUSkinViewModelStoreOwner implements ViewModelStoreOwner {
    public static final int $stable = 8;
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and not final, so it can be reassigned from outside; dispose clears whichever store
     * the getter returns at that moment.
     */
    @NotNull
    public ViewModelStore viewModelStore;

    public AUSkinViewModelStoreOwner() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Created once per owner; no method here replaces it afterwards.
        viewModelStore = new ViewModelStore();
    }

    public final void dispose() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // ViewModelStore.clear calls onCleared on each held ViewModel and empties the store. The
        // store itself stays in place, so later requests can create fresh ViewModels in it.
        getViewModelStore().clear();
    }

    @Override
    @NotNull
    public ViewModelStore getViewModelStore() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", ViewModelStore.class);
            if (result.isSupported) {
                return (ViewModelStore) result.result;
            }
        }
        return this.viewModelStore;
    }
}
