/*
 * Base page delegate whose lifecycle and message callbacks only write a debug log line under TAG,
 * so subclasses can override just the callbacks they need. Every callback first checks
 * $redirectTarget: when one is installed and PatchProxy reports the call as supported, the logging
 * body is skipped. Each callback passes its own key, from "1" to "8", together with its parameter
 * and return types, so the redirect can tell the methods apart.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multiplatform.kmp.framework.MicroPageDelegate;
import com.alipay.multiplatform.kmp.utils.Logger;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BasePageDelegate extends MicroPageDelegate {
    @NotNull
    public static final BasePageDelegateCompanion Companion = new BasePageDelegateCompanion();
    public static final int $stable = 0;
    @NotNull
    public static final String TAG = "BasePageDelegate";
    /**
     * Static, so one redirect serves all instances; while it is null every callback runs its own
     * logging body.
     */
    public static ChangeQuickRedirect $redirectTarget;

    /** The Kotlin companion of the delegate; it holds nothing beyond TAG above. */
    public static final class BasePageDelegateCompanion {
    }

    @Override
    public void onCreate(@Nullable Map<String, ? extends Object> initParams) {
        ChangeQuickRedirect redirect = $redirectTarget;
        // A supported redirect result replaces the body entirely, so no log line is written for
        // that call.
        if (redirect != null && PatchProxy.proxy(initParams, this, redirect, "1", Map.class, void.class).isSupported) {
            return;
        }
        // A null initParams is logged as the text null, because string concatenation accepts null;
        // including this identifies which delegate instance was created.
        Logger.INSTANCE.d(TAG, "onCreate " + this + " " + initParams);
    }

    @Override
    public void onReceivedMessageFromPage(@Nullable Map<String, ? extends Object> message) {
        ChangeQuickRedirect redirect = $redirectTarget;
        // The Map overload uses key "5" and the String overload below uses "4", so the two
        // overloads stay distinct to the redirect even though they share a name.
        if (redirect != null && PatchProxy.proxy(message, this, redirect, "5", Map.class, void.class).isSupported) {
            return;
        }
        Logger.INSTANCE.d(TAG, "onReceivedMessageFromPage map: " + message);
    }

    @Override
    public void onReceivedMessageFromPage(@Nullable String message) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(message, this, redirect, "4", String.class, void.class).isSupported) {
            return;
        }
        Logger.INSTANCE.d(TAG, "onReceivedMessageFromPage " + message);
    }

    @Override
    public void onPause() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // The pause, destroy, resume, start and stop callbacks below differ only in their key and
        // log text; none takes an argument, so the proxy call carries just the return type.
        Logger.INSTANCE.d(TAG, "onPause " + this);
    }

    @Override
    public void onDestroy() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Logger.INSTANCE.d(TAG, "onDestroy " + this);
    }

    @Override
    public void onResume() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        Logger.INSTANCE.d(TAG, "onResume " + this);
    }

    @Override
    public void onStart() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        Logger.INSTANCE.d(TAG, "onStart " + this);
    }

    @Override
    public void onStop() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
            return;
        }
        Logger.INSTANCE.d(TAG, "onStop " + this);
    }
}
