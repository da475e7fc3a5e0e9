// Stand-in for the device-security module manager (trusted-terminal SDK; not available): hands out the
// modules the program asks for. Only the static store exists here; other modules are null.
package com.alipay.blueshield;

import android.content.Context;

public class TrustedTerminalManager {
    private static TrustedTerminalManager instance;
    private final Context context;

    private TrustedTerminalManager(Context context) {
        this.context = context;
    }

    public static synchronized TrustedTerminalManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TrustedTerminalManager(context.getApplicationContext());
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T getModule(Class<T> type) {
        if (type == IStaticStoreModule.class) {
            return (T) new IStaticStoreModule() {
                @Override
                public String getCustomData(String key, String defaultValue) {
                    return context.getSharedPreferences("blueshield_static_store", Context.MODE_PRIVATE).getString(key, defaultValue);
                }
            };
        }
        return null;
    }
}
