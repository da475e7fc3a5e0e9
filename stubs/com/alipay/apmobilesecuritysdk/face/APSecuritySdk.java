// Stand-in for the device-security SDK (device token service; not available): issues one random device
// token per installation, kept in the app's preferences, in place of the server-issued one.
package com.alipay.apmobilesecuritysdk.face;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class APSecuritySdk {
    private static APSecuritySdk instance;
    private final Context context;
    private final TokenResult tokenResult = new TokenResult();

    /** The device tokens: apdid (device id), its token and the umid token. */
    public static class TokenResult {
        public String apdid;
        public String apdidToken;
        public String umidToken;
    }

    private APSecuritySdk(Context context) {
        this.context = context;
        SharedPreferences sp = context.getSharedPreferences("ap_security_sdk", Context.MODE_PRIVATE);
        String id = sp.getString("apdid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("apdid", id).apply();
        }
        tokenResult.apdid = id;
        tokenResult.apdidToken = "T" + id;
        tokenResult.umidToken = "U" + id;
    }

    public static synchronized APSecuritySdk getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new APSecuritySdk(context.getApplicationContext());
        }
        return instance;
    }

    public TokenResult getTokenResult() {
        return tokenResult;
    }
}
