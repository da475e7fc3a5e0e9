/*
 * Delivers a successful rewritten URI to the callback. onSuccess posts this when it runs off the
 * main thread, so the callback runs on the main handler's thread.
 */
package com.alipay.android.scheme.launch;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherMgr;

import android.net.Uri;

public class SchemeLauncherInner$3 implements Runnable {
    final SchemeLauncherInner outer;
    final SchemeLauncherMgr.Callback callback;
    final Uri newUri;

    public SchemeLauncherInner$3(SchemeLauncherInner outer, SchemeLauncherMgr.Callback callback, Uri uri) {
        this.outer = outer;
        this.callback = callback;
        this.newUri = uri;
    }

    @Override
    public void run() {
        this.callback.onSuccess(this.newUri);
    }
}
