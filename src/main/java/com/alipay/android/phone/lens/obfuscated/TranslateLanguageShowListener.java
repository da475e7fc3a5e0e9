/*
 * Fills a language-picker list when its dialog is shown. The constructor keeps the video
 * container, the RecyclerView, the language list and the dialog. onShow passes the event to
 * DexAOPEntry after the PatchProxy check. __onShow_stub_private builds a TranslateLanguageAdapter
 * from the languages and the container's current languageCode. It gives the adapter a
 * FunFactEventListener tied to the container and dialog, then sets it on the RecyclerView. A new
 * adapter is created every time the private body runs, so each run uses the language code current
 * at that moment.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.TranslateLanguageAdapter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.List;

public final class TranslateLanguageShowListener implements DialogInterface.OnShowListener,
        DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect $redirectTarget;
    public EmeraldEyesVideoContainer4 container;
    public RecyclerView recyclerView;
    public List languages;
    public Dialog dialog;

    public TranslateLanguageShowListener(EmeraldEyesVideoContainer4 container, RecyclerView recyclerView, List languages, Dialog dialog) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A non-null ConstructorCode leaves all four fields null, since none are copied from
            // it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, recyclerView, languages, dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.recyclerView = recyclerView;
        this.languages = languages;
        this.dialog = dialog;
    }

    private final void __onShow_stub_private(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        boolean debuggable = EmeraldEyesVideoContainer4.debuggable;
        EmeraldEyesVideoContainer4 container = this.container;
        RecyclerView recyclerView = this.recyclerView;
        // With a null RecyclerView nothing is built and the list gets no adapter. A non-null
        // container is only needed on the path where the list exists.
        if (recyclerView != null) {
            // The language code is read from the container at show time, not at construction.
            // Reopening the dialog after a change passes the new value to the new adapter.
            String languageCode = container.languageCode;
            List languages = this.languages;
            TranslateLanguageAdapter adapter = new TranslateLanguageAdapter(languages, languageCode);
            Dialog dialog = this.dialog;
            // The listener is attached before setAdapter, so it is already in place when the
            // RecyclerView first binds the adapter. The listener receives the dialog along with
            // the container.
            adapter.listener = new FunFactEventListener(container, dialog, 3);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void __onShow_stub(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onShow_stub_private(dialogInterface);
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null
                    && PatchProxy.proxy(dialogInterface, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // When no proxy takes the call, it goes to DexAOPEntry with this listener and the
            // dialog.
            DexAOPEntry.android_content_DialogInterface_OnShowListener_onShow_proxy(TranslateLanguageShowListener.class, this, dialogInterface);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The generic cast lets the caught Throwable leave onShow with its original type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
