package com.alipay.android.phone.wallet.printer.sync;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.rome.longlinkservice.ILongLinkSyncService;

/** Whether the printer page listens for new-order pushes of the long-link sync; true only while that service runs. */
public class ModifyContentSession {
    private static volatile boolean registered;

    public static boolean registerSyncCallback() {
        registered = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ILongLinkSyncService.class.getName()) != null;
        return registered;
    }

    public static void unregisterSyncCallback() {
        registered = false;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
