package com.alipay.mobile.quinox.splash;

import com.alipay.mobile.framework.MpaasClassInfo;

/** Hides the splash views on the main thread (posted to the decor view by WelcomeHider$1). */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-businesscommon-tablauncher", Product = "Native框架", Level = "product")
public final class WelcomeHider$1$1 implements Runnable {
    final WelcomeHider$1 this$0;

    public WelcomeHider$1$1(WelcomeHider$1 outer) {
        this.this$0 = outer;
    }

    @Override
    public final void run() {
        // 8 is View.GONE.
        WelcomeHider.refreshSplash(8, this.this$0.val$activity);
    }
}
