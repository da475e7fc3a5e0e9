/*
 * Routes a dialog's dismissal to cleanup code chosen by an integer type code, so one listener
 * class serves many dialogs and containers. Each instance pairs a type with a target object.
 * onDismiss hands the call to DexAOPEntry with this handler, which implements the stub interface
 * whose __onDismiss_stub runs the private dispatch body. That body casts target to the class its
 * type expects and acts on it. Every entry point first consults the static changeQuickRedirect
 * hook and skips its own body when PatchProxy reports the call as supported, and throwables from
 * the body are rethrown unchanged.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.LensRender;
import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.aigc.FileDownloadingDialog;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesAlertDialog;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseModifyContentView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.ContentManager;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyContentDialog;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyListener;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleAlertDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallCloneVoiceDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallCreateRoleDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallGeneratingVoiceDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;
import com.pelrilia.leopard.livecall.view.LiveCallSilenceDialog;

import java.util.HashMap;

public final class DialogDismissHandler implements DialogInterface.OnDismissListener,
        DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    /**
     * Static hook shared by all instances; while it is null, every method and the constructor run
     * their own code directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the branch in the dismissal body: 0 through 13 each name a specific target class,
     * and any other value falls to the popup-callback branch.
     */
    public final int type;
    /**
     * Its runtime class must match what the type expects, or the cast in the dismissal body throws
     * ClassCastException, which reaches the caller unchanged.
     */
    public final Object target;

    public DialogDismissHandler(int type, Object target) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies both final fields from its stored values instead
            // of the arguments; afterSuper then completes construction and the plain assignments
            // below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(type), target});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.target = target;
    }

    private final void __onDismiss_stub_private(DialogInterface dialogInterface) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // Each layer passes its own id to PatchProxy: "3" for onDismiss, "1" for
            // __onDismiss_stub and "2" for this body.
            if (redirect != null
                    && PatchProxy.proxy(dialogInterface, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
                return;
            }
            switch (this.type) {
                case 0:
                    EmeraldEyesAlertDialog emeraldEyesAlertDialog = (EmeraldEyesAlertDialog) this.target;
                    // Forwards to the alert dialog's own listener, passing the alert dialog rather
                    // than the dismissed interface; with no listener set, the dismissal does
                    // nothing.
                    if (emeraldEyesAlertDialog.onDismissListener != null) {
                        emeraldEyesAlertDialog.onDismissListener.onDismiss(emeraldEyesAlertDialog);
                        return;
                    }
                    return;
                case 1:
                    EmeraldEyesAmaInputDialog.handleDismiss((EmeraldEyesAmaInputDialog) this.target);
                    return;
                case 2:
                    EmeraldEyesEditorContainerV2 emeraldEyesEditorContainerV2 = (EmeraldEyesEditorContainerV2) this.target;
                    // The dialog reference and its data are cleared together, so the container
                    // holds neither after dismissal.
                    emeraldEyesEditorContainerV2.activeDialog = null;
                    emeraldEyesEditorContainerV2.activeDialogData = null;
                    return;
                case 3:
                    ShowOperationDialogTask task = (ShowOperationDialogTask) this.target;
                    LogCatLog.d("EmeraldEyesUiController", "showCommonErrorDialog, onDismiss");
                    EmeraldEyesUiController uiController = task.uiController;
                    // Clears the error-dialog flag on the shared UI controller, then resets the
                    // render's frame-update state only if a render is attached.
                    uiController.errorDialogShowing = false;
                    LensRender lensRender = uiController.lensRender;
                    if (lensRender != null) {
                        lensRender.resetUpdateFrameState();
                    }
                    TorchExposureEvent exposureEvent = uiController.errorExposureEvent;
                    if (exposureEvent != null) {
                        // Ends the exposure and drops the reference, so a later dismissal finds
                        // null and does not end it a second time.
                        exposureEvent.exposureEnd();
                        uiController.errorExposureEvent = null;
                        return;
                    }
                    return;
                case 4:
                    // Nothing to release for the video container.
                    return;
                case 5:
                    FileDownloadingDialog fileDownloadingDialog = (FileDownloadingDialog) this.target;
                    if (fileDownloadingDialog.onDismissListener != null) {
                        fileDownloadingDialog.onDismissListener.onDismiss(fileDownloadingDialog);
                        return;
                    }
                    return;
                case 6:
                    FunFactModifyContentDialog funFactModifyContentDialog = (FunFactModifyContentDialog) this.target;
                    // Detaches spareView from its ViewGroup parent; a view with no parent, or with
                    // a parent that is not a ViewGroup, is left alone.
                    if (funFactModifyContentDialog.spareView != null && (funFactModifyContentDialog.spareView.getParent() instanceof ViewGroup)) {
                        ((ViewGroup) funFactModifyContentDialog.spareView.getParent()).removeView(funFactModifyContentDialog.spareView);
                    }
                    if (funFactModifyContentDialog.contentInput != null) {
                        if (funFactModifyContentDialog.inputMethodManager != null) {
                            // Hides the keyboard bound to the input field's window, using flags 0;
                            // this is skipped when either the input view or the InputMethodManager
                            // is null.
                            DexAOPEntry.android_view_inputmethod_InputMethodManager_hideSoftInputFromWindow_proxy(
                                    funFactModifyContentDialog.inputMethodManager,
                                    funFactModifyContentDialog.contentInput.getWindowToken(), 0);
                        }
                    }
                    // All remaining steps, including leaving modify mode, run only when a content
                    // listener is set; without one, the dismissal ends after the keyboard step.
                    if (funFactModifyContentDialog.contentListener != null) {
                        String originalContent = funFactModifyContentDialog.originalContent;
                        String draftContent = funFactModifyContentDialog.draftContent;
                        boolean editSucceeded = funFactModifyContentDialog.editSucceeded;
                        FunFactModifyListener listener = (FunFactModifyListener) funFactModifyContentDialog.contentListener;
                        LogCatLog.d("BaseFunFactContainer",
                                "ModifyContentListener, onModifyContentDone, srcContent=" + originalContent + ", dstContent=" + draftContent
                                + ", isModified=" + editSucceeded);
                        BaseFunFactContainer container = listener.container;
                        View contentView = listener.view;
                        // Stores the edit in a map from view to a SparseArray keyed by
                        // contentIndex. Example: the first successful edit of view V at index 2
                        // creates V's array and stores the draft at 2. A later edit of V at index
                        // 2 overwrites that entry, while other indexes stay as they were.
                        if (editSucceeded && draftContent != null) {
                            // Remember the modified text per view and content index.
                            ContentManager contentManager = container.contentManager;
                            int contentIndex = container.contentIndex;
                            HashMap modifiedContents = contentManager.modifyContents;
                            SparseArray contents = (SparseArray) modifiedContents.get(contentView);
                            if (contents == null) {
                                contents = new SparseArray<>();
                                modifiedContents.put(contentView, contents);
                            }
                            contents.put(contentIndex, draftContent);
                        }
                        if (editSucceeded && contentView instanceof BaseModifyContentView) {
                            ((BaseModifyContentView) contentView).setContent(draftContent, false);
                            // Registers a global-layout listener of type 0 bound to the modify
                            // listener, so its work runs on the view's next layout pass.
                            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutGlobalListener(0, listener));
                        }
                        // Modify mode is turned off on every path through this branch, whether or
                        // not the edit succeeded.
                        container.modifyContentMode = false;
                        BaseFunFactContainer.FunFactItemListener itemListener = container.itemListener;
                        // onEditFinished is called only after a successful edit; an unsuccessful
                        // one leaves the item listener untouched.
                        if (itemListener != null && editSucceeded) {
                            itemListener.onEditFinished(true);
                            return;
                        }
                    }
                    return;
                case 7:
                    // Cases 7 through 13 delegate to helpers on the live-call dialogs; every one
                    // except case 11 also receives the dismissed interface.
                    LiveCallCloneVoiceDialog.onDialogDismissed((LiveCallCloneVoiceDialog) this.target, dialogInterface);
                    return;
                case 8:
                    LiveCallCreateRoleDialog.onDialogDismissed((LiveCallCreateRoleDialog) this.target, dialogInterface);
                    return;
                case 9:
                    LiveCallGeneratingVoiceDialog.onDialogDismissed((LiveCallGeneratingVoiceDialog) this.target, dialogInterface);
                    return;
                case 10:
                    LiveCallRoleSelectDialog.onDialogDismissed((LiveCallRoleSelectDialog) this.target, dialogInterface);
                    return;
                case 11:
                    ((LiveCallSilenceDialog) this.target).onDialogDismissed();
                    return;
                case 12:
                    LiveCallSubtitleAlertDialog.onDialogDismissed((LiveCallSubtitleAlertDialog) this.target, dialogInterface);
                    return;
                case 13:
                    LiveCallVoiceSelectDialog.onDialogDismissed((LiveCallVoiceSelectDialog) this.target, dialogInterface);
                    return;
                default:
                    // Any type outside 0 through 13, negatives included, ends here; a null target
                    // is tolerated, and the dismissal then does nothing.
                    EmeraldEyesPopupDialogCallback emeraldEyesPopupDialogCallback = (EmeraldEyesPopupDialogCallback) this.target;
                    if (emeraldEyesPopupDialogCallback != null) {
                        emeraldEyesPopupDialogCallback.onReady();
                        return;
                    }
                    return;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void __onDismiss_stub(DialogInterface dialogInterface) {
        // Stub-interface entry point; after its own patch check it runs the dispatch body, without
        // the try wrapper that onDismiss uses.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onDismiss_stub_private(dialogInterface);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(dialogInterface, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // Instead of dispatching itself, onDismiss passes its class, itself and the dialog to
            // DexAOPEntry, with this handler serving as the stub implementation.
            DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(DialogDismissHandler.class, this, dialogInterface);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type T is not checked at runtime, so the original throwable
        // propagates as is; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
