/*
 * Acts as an APDisplayer that does not draw the loaded image itself. Instead it posts a
 * PopupUpdateTask carrying the drawable to the stored RelativeLayout. The update therefore runs
 * later, from that layout's message queue, rather than inside display.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialog;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ViewImageDisplayer implements APDisplayer {

    public RelativeLayout container;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewImageDisplayer(EmeraldEyesPopupDialog dialog, RelativeLayout container) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, container});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // container must be non-null before display is called, since display posts to it.
        this.container = container;
    }

    @Override
    public final void display(View view, Drawable drawable, String path) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[7];
                args[0] = view;
                args[3] = View.class;
                args[1] = drawable;
                args[4] = Drawable.class;
                args[2] = path;
                args[5] = String.class;
                args[6] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                    return;
                }
            }
            // The task receives the drawable as payload and the container as target before it is
            // posted.
            PopupUpdateTask task = new PopupUpdateTask();
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            task.payload = drawable;
            View container = this.container;
            task.target = container;
            // View.post queues the task to run on the UI thread that owns the container, so
            // display itself can be called from another thread.
            container.post(task);
        } catch (Throwable thrown) {
            // Any Throwable is rethrown unchanged, without wrapping.
            throw rethrow$(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
