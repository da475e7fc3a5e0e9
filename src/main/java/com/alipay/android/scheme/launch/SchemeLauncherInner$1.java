package com.alipay.android.scheme.launch;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherMgr;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 超时降级任务
 */
public class SchemeLauncherInner$1 implements Runnable {
    final SchemeLauncherInner outer;
    final SchemeLauncherMgr.Callback callback;
    final Uri originUri;
    final AtomicBoolean timeoutFlag;

    public SchemeLauncherInner$1(SchemeLauncherInner outer, AtomicBoolean atomicBoolean, SchemeLauncherMgr.Callback callback, Uri uri) {
        this.outer = outer;
        this.timeoutFlag = atomicBoolean;
        this.callback = callback;
        this.originUri = uri;
    }

    @Override
    public void run() {
        // The flag is set before failing so that a later RPC result is ignored; if the RPC task
        // set it first, its result is reported and this does nothing. Code 58 maps to spm start
        // type 3.
        if (this.timeoutFlag.compareAndSet(false, true)) {
            this.outer.onFail(this.callback, this.originUri, "58", "time out downgrade");
        }
    }
}
