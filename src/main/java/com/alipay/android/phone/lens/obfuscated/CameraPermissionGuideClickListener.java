/*
 * Handles a click on the camera permission guide dialog shown over a video container. If binding
 * is possible but not yet done, and an Activity can be found from the container's context, it
 * counts a monitor event and starts client auth with authSource AUTH_FOR_BIND, leaving the dialog
 * open. Otherwise it marks the dialog as dismissed by the user and dismisses it. onClick passes
 * the call to DexAOPEntry's click proxy, and __onClick_stub forwards to the private body. Each of
 * these steps consults PatchProxy first under its own index.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.android.phone.lens.emerald.EmeraldEyesCameraPermissionGuideDialog;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.evdetra.account.manager.SmartAssistantUserManager;

import java.util.HashMap;

public final class CameraPermissionGuideClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmeraldEyesVideoContainer4 container;

    /**
     * bindable and bound are fixed at construction and never refreshed, so a click acts on the
     * state as it was when the listener was created.
     */
    public boolean bindable;

    public boolean bound;

    public EmeraldEyesCameraPermissionGuideDialog guideDialog;

    public CameraPermissionGuideClickListener(EmeraldEyesVideoContainer4 container, boolean bindable, boolean bound, EmeraldEyesCameraPermissionGuideDialog guideDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{container, Boolean.valueOf(bindable), Boolean.valueOf(bound), guideDialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.bindable = bindable;
        this.bound = bound;
        this.guideDialog = guideDialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Only the bind branch dereferences the container, to resolve an Activity from its
        // context.
        View container = this.container;
        LogCatLog.d("EmeraldEyesVideoContainer4", "onClick, EmeraldEyesCameraPermissionGuideDialog");
        // For example, bindable=true with bound=false takes the auth path; bindable=false, or
        // bound=true, goes straight to dismissing.
        if (this.bindable && !this.bound) {
            final Activity activity = ActivityUtils.getActivity(container.getContext());
            if (activity != null) {
                SmartAssistantUserLog.i("EmeraldEyesVideoContainer4", "onClick, EmeraldEyesCameraPermissionGuideDialog");
                final Bundle bundle = new Bundle();
                bundle.putString("authSource", "AUTH_FOR_BIND");
                // Counts one occurrence under monitor key "4011" with no extra attributes, before
                // auth starts.
                PerfMonitorManager.commonCount("4011", 1, new HashMap<>());
                SmartAssistantUserManager.startClientAlipayAuth(activity, bundle);
                // Returning here keeps the guide dialog open while auth runs.
                return;
            }
            // With no Activity, auth cannot start, so control falls through to dismissing the
            // dialog.
            LogCatLog.w("EmeraldEyesVideoContainer4", "onClick, activity is null");
        }
        EmeraldEyesCameraPermissionGuideDialog guideDialog = this.guideDialog;
        // The flag is set before dismiss so that it is already in place when the dismissal runs.
        guideDialog.setDismissedByUser(true);
        guideDialog.dismiss();
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // DexAOPEntry receives this class, the instance and the clicked view.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CameraPermissionGuideClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is thrown as is without a
     * throws clause at the call site. The return type only lets callers write "throw
     * sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
