package com.alipay.mobile.framework.pipeline;

import android.os.Handler;
import android.os.Looper;

/** A Handler on the looper of one business's own work thread. */
public class BizSpecificHandler extends Handler {
    public BizSpecificHandler(Looper looper) {
        super(looper);
    }
}
