package com.alipay.android.phone.torchlog.event;

import android.view.View;

import com.alipay.android.phone.torchlog.core.autocontext.TorchInterceptor;

/**
 * A click on a view, logged when click() is called.
 */
public class TorchClickEvent extends BaseSpmEvent<TorchClickEvent> {

    public TorchClickEvent(View view) {
        super(view);
    }

    public void click() {
        log("clicked", null);
    }

    /** Logs a click on the context bound to the view by Torch.forView. */
    public static void manualClick(View view) {
        TorchInterceptor.getInstance().notifyClick(view);
    }
}
