/*
 * Delivers an error code and message to the callback's onFail. SchemeLauncherInner.onFail posts it
 * through the main handler when a failure is detected off the main thread.
 */
package com.alipay.android.scheme.launch;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherMgr;

public class SchemeLauncherInner$4 implements Runnable {
    final SchemeLauncherInner outer;
    final SchemeLauncherMgr.Callback callback;
    final String errorCode;
    final String errorMsg;

    public SchemeLauncherInner$4(SchemeLauncherInner outer, SchemeLauncherMgr.Callback callback, String str, String str2) {
        this.outer = outer;
        this.callback = callback;
        this.errorCode = str;
        this.errorMsg = str2;
    }

    @Override
    public void run() {
        this.callback.onFail(this.errorCode, this.errorMsg);
    }
}
