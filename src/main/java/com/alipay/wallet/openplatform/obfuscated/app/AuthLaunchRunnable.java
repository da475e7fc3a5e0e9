/*
 * Only when ServiceHelper.authService().auth() returns true does this launch the task's App, with
 * no user id or auth code and the task's Bundle. NoArgQueryTask queues it on the app's executor
 * when the user is not logged in.
 */
package com.alipay.wallet.openplatform.obfuscated.app;

import android.os.Bundle;

import com.alipay.mobile.framework.service.ext.openplatform.ServiceHelper;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

public final class AuthLaunchRunnable implements Runnable {
    public NoArgQueryTask task;

    public AuthLaunchRunnable(NoArgQueryTask noArgQueryTask) {
        this.task = noArgQueryTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (ServiceHelper.authService().auth()) {
            ((App) this.task.target).launchAppWithAuthCode(null, null, (Bundle) this.task.payload);
        }
    }
}
