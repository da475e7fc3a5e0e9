package com.alipay.android.phone.wallet.printer.h5plugin;

import com.alipay.mobile.h5container.api.H5Page;

import java.lang.ref.WeakReference;

/** Holds the page that asked for order events (JsEventSender in the logs); null when none listens. */
public class DragTouchListener {
    private static final DragTouchListener INSTANCE = new DragTouchListener();
    public volatile WeakReference<H5Page> pageRef;

    public static DragTouchListener getInstance() {
        return INSTANCE;
    }
}
