// Stand-in for the ASL (agent secure link) SDK's module manager, used by the vendor agent IPC service. No secure-link
// module ships with this build, so getModule finds none and the service reports "aslService is null" to its client.
package com.alipay.asl;

import android.content.Context;

public class ASLManager {
    private static ASLManager sInstance;

    private ASLManager() {
    }

    public static synchronized ASLManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ASLManager();
        }
        return sInstance;
    }

    public Object getModule(Class<?> type) {
        return null;
    }
}
