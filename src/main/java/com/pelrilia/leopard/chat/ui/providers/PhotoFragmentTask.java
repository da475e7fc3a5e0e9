/*
 * Holds a view, a list, a fragment, a key and an intent until the task runs, then passes them to
 * PhotoHelper.startGraffitiPreview. run asks the patch proxy first, then either hands itself to
 * the DexAOP run proxy or calls __run_stub_private. __run_stub is a second entry with its own
 * check. __run_stub_private checks once more before the preview call, and any check that reports
 * support ends the call there.
 */
package com.pelrilia.leopard.chat.ui.providers;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.PhotoHelper;

import java.util.ArrayList;

public final class PhotoFragmentTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public ArrayList list;
    public Fragment fragment;
    public String key;
    public Intent intent;

    /**
     * If the patch proxy returns constructor code, afterSuper runs and the assignments below are
     * skipped, leaving every field null unless that code sets them.
     */
    public PhotoFragmentTask(View view, ArrayList list, Fragment fragment, String key, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, list, fragment, key, intent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.list = list;
        this.fragment = fragment;
        this.key = key;
        this.intent = intent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The public fields are read now, not at construction, so a reassignment made before the
        // task runs changes what the preview gets.
        PhotoHelper.startGraffitiPreview(view, list, fragment, key, intent);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // route through the DexAOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PhotoFragmentTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Throwables leave unchanged, checked ones included, instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
