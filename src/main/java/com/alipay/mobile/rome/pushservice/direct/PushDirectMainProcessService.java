package com.alipay.mobile.rome.pushservice.direct;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The main-process service that the push process binds to show push-direct messages
 * (MessageShowProcessor). Only its type is used by the code that is built so far; the binder comes
 * with the push-direct display.
 */
public class PushDirectMainProcessService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
