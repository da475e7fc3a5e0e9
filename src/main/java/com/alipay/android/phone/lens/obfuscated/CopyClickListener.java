/*
 * Handles a click on a text item in an editor container in one of two ways fixed at construction.
 * It either shows an introduction dialog for the text, or copies the text to the clipboard with a
 * toast saying whether that worked. A click enters through onClick, which hands it to the
 * DexAOPEntry click proxy. __onClick_stub and __onClick_stub_private hold the actual behaviour,
 * and each first lets an installed patch redirect take over. Exceptions from the body are rethrown
 * unchanged through rethrow$.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.popup.PopupDialogControl;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public final class CopyClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the context for the clipboard, toasts and dialog, and is the view the click event
     * is tracked against.
     */
    public EmeraldEyesEditorContainerV2 container;
    public String text;
    public final int mode; // 0: popup dialog, 1: copy text



    public CopyClickListener(EmeraldEyesEditorContainerV2 edit, String text){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{edit, text});
            if (code != null) {
                mode = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        mode = 0;
        container = edit;
        this.text = text;

    }

    /**
     * The third argument is ignored; choosing this overload is what selects copy mode.
     */
    public CopyClickListener(EmeraldEyesEditorContainerV2 edit, String text, String unused){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{edit, text, unused});
            if (code != null) {
                mode = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        mode = 1;
        container = edit;
        this.text = text;
    }

    private final void __onClick_stub_private(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            if (mode != 0) {
                final EmeraldEyesEditorContainerV2 edit1 = container;
                int SHUTTER = EmeraldEyesEditorContainerV2.DEFAULT_STATE;
                HashMap paramCache = AutoTrackerUtils.entryInfoCache;
                // The click is tracked before the copy is attempted, so it is recorded whether or
                // not copying succeeds.
                AutoTrackerUtils.newClickEvent(edit1, ActivityUtils.getActivityHashCode(edit1.getContext()))
                        .spm("a5053.b187806.c482138.d724386")
                        .addParams("live_id", AutoTrackerUtils.retrieveLiveId())
                        .click();
                // Null or empty text and a missing clipboard service both end in the same failure
                // toast. Only a successful copy returns early, after the success toast.
                if (!TextUtils.isEmpty(text)) {
                    ClipboardManager cmb = (ClipboardManager) edit1.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        DexAOPEntry.android_content_ClipboardManager_setPrimaryClip_proxy(cmb,
                                DexAOPEntry.android_content_ClipData_newPlainText_proxy("translate", text));
                        ToastUtils.INSTANCE.showCustomToast(edit1.getContext(), "已复制文本到剪贴板", 698679922, 0);
                        return;
                    }
                    ToastUtils.INSTANCE.showCustomToast(edit1.getContext(), "复制文本失败，请重试", 0, 0);
                } else {
                    ToastUtils.INSTANCE.showCustomToast(edit1.getContext(), "复制文本失败，请重试", 0, 0);
                }

            } else {
                int SHUTTER = EmeraldEyesEditorContainerV2.DEFAULT_STATE;
                PopupDialogControl control = new PopupDialogControl();
                EmeraldEyesEditorContainerV2 edit1 = container;
                Context context = edit1.getContext();
                // Dialog mode: the dialog gets the text and the container's tracking parameters,
                // and its callback is bound to the same container.
                EmeraldEyesIntroDialogCallback callback = new EmeraldEyesIntroDialogCallback(edit1, 2);
                Map<String, String> trackParams = edit1.getTrackParams();
                control.showIntroduceDialog(context, text, null, callback, trackParams);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "4", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CopyClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The generic cast is erased, so any Throwable, checked or not, is thrown as is. The
     * RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
