/*
 * Popup dialog callback whose kind picks both the reaction and the subscriber's concrete type.
 * Kinds 0 and 1 treat the subscriber as an EmeraldEyesUiController and react the same way to
 * onShow and onCancel. Kind 0 starts the controller's remaining logic, while kind 1 quits through
 * the page callback when one is set. Kind 2 treats the subscriber as an
 * EmeraldEyesEditorContainerV2 and answers onReady and onDismiss by posting an EmeraldBus event.
 * Each callback first returns early when a patch redirect reports the call as supported.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.scan.arplatform.config.PageListener;

public final class EmeraldEyesIntroDialogCallback extends EmeraldEyesPopupDialogCallback {
    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * 0 and 1 handle show and cancel, and 2 handles ready and dismiss; any other value makes every
     * callback a no-op.
     */
    public final int kind;
    public final IEventSubscriber subscriber;

    public EmeraldEyesIntroDialogCallback(IEventSubscriber subscriber, int kind) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{subscriber, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.subscriber = (IEventSubscriber) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.subscriber = subscriber;
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback
    public final void onShow() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Kinds other than 0 and 1 fall through without action; for kind 1, a null pageCallback is
        // skipped rather than failing.
        if (this.kind != 0) {
            if (this.kind == 1) {
                PageListener.PageCallback pageCallback = ((EmeraldEyesUiController) this.subscriber).pageCallback;
                if (pageCallback != null) {
                    pageCallback.quitApp();
                    return;
                }
                return;
            }
            return;
        }
        ((EmeraldEyesUiController) this.subscriber).initOthersEmeraldEyesLogic();
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback
    public final void onCancel() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Cancel mirrors onShow exactly, so kind 0 runs the setup whether the dialog is shown or
        // cancelled.
        if (this.kind != 0) {
            if (this.kind == 1) {
                PageListener.PageCallback pageCallback = ((EmeraldEyesUiController) this.subscriber).pageCallback;
                if (pageCallback != null) {
                    pageCallback.quitApp();
                    return;
                }
                return;
            }
            return;
        }
        ((EmeraldEyesUiController) this.subscriber).initOthersEmeraldEyesLogic();
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback
    public final void onReady() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Only kind 2 posts here, and the subscriber must then be an EmeraldEyesEditorContainerV2
        // or the cast fails.
        if (this.kind != 2) {
            return;
        }
        // The event wraps the container's context together with this callback.
        EmeraldBus.c.c("EmeraldEyesPopupDialogCallback, onDismiss", "EVENT_SENLIN_ENERGY_BALL_INTRODUCE_DIALOG_HIDDEN", new BaseEvent(((EmeraldEyesEditorContainerV2) this.subscriber).getContext(), this));
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback
    public final void onDismiss() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        // Same kind 2 guard as onReady; the two methods differ only in the tag and event name they
        // post.
        if (this.kind != 2) {
            return;
        }
        EmeraldBus.c.c("EmeraldEyesPopupDialogCallback, onShow", "EVENT_SENLIN_ENERGY_BALL_INTRODUCE_DIALOG_SHOWING", new BaseEvent(((EmeraldEyesEditorContainerV2) this.subscriber).getContext(), this));
    }
}
