package com.alipay.android.phone.torchlog.api;

import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;

/**
 * An event listener that is called once before each event of its context is logged.
 */
public abstract class TorchLogEventListener implements OnEventListener<Object> {

    public abstract void onBeforeLog(TorchLogEvent torchLogEvent);

    @Override
    public void OnEvent(LogEvent<Object> event) {
        onBeforeLog(new TorchLogEvent(event));
    }
}
