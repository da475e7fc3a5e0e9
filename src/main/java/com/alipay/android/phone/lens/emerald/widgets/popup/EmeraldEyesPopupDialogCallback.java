/*
 * Base class for popup event hooks whose default bodies do nothing except forward to a loaded hot
 * patch when changeQuickRedirect is set. handleActionButton is the only hook that returns a value,
 * defaulting to a pair of true and an empty string. Each method passes its own string id to
 * PatchProxy. Hooks that take arguments pack them into an Object array, followed by their
 * parameter types and the return type.
 */
package com.alipay.android.phone.lens.emerald.widgets.popup;

import android.util.Pair;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class EmeraldEyesPopupDialogCallback {
    // Hot-patch redirect; when set, calls are routed to the loaded patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmeraldEyesPopupDialogCallback() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public void onCancel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "1", void.class);
        }
    }

    public void onReady() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "2", void.class);
        }
    }

    public void onShow() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "3", void.class);
        }
    }

    public void onStateChanged(String state, boolean isBusy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Layout of the array: the two arguments first, then their types String and boolean,
            // then the return type void; isBusy is autoboxed.
            Object[] args = new Object[]{state, isBusy, String.class, boolean.class, void.class};
            PatchProxy.proxy(args, this, redirect, "4");
        }
    }

    /** The action button's url was opened (or failed to open); the dialog is dismissed next. */
    public void onJumpClick() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The ids do not follow declaration order: this hook uses 7 and onDismiss uses 6.
            PatchProxy.proxy(this, redirect, "7", void.class);
        }
    }

    public void onDismiss() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "6", void.class);
        }
    }

    /**
     * Unless a supported patch returns something else, every call yields Pair(true, "") and
     * ignores both arguments.
     */
    public Pair handleActionButton(EmeraldPopupInfo.ActionButtonParams actionButtonParams, Map extMap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{actionButtonParams, extMap, EmeraldPopupInfo.ActionButtonParams.class, Map.class, Pair.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "5");
            if (result.isSupported) {
                return (Pair) result.result;
            }
        }
        return new Pair(true, "");
    }
}
