/*
 * Runnable that asks the dialog's callback to handle the action button with the popup's button
 * params and extInfo, then posts the returned Pair, wrapped in a PopupUpdateTask, to the main
 * looper; with no callback it does nothing.
 */
package com.alipay.android.phone.lens.emerald.widgets.popup;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.alipay.android.phone.lens.obfuscated.PopupUpdateTask;

public final class PopupShowTask implements Runnable {
    public EmeraldEyesPopupDialog dialog;
    public EmeraldPopupInfo info;

    public PopupShowTask(EmeraldEyesPopupDialog dialog, EmeraldPopupInfo info) {
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void run() {
        if (dialog.callback != null) {
            Pair pair = dialog.callback.handleActionButton(info.actionButtonParams, info.extInfo);

            // hand the result back to the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            PopupUpdateTask task = new PopupUpdateTask(this, pair);
            handler.post(task);
        }
    }
}
