package com.alipay.android.phone.nfc.core;

import android.app.Activity;
import android.nfc.NfcAdapter;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Keeps a second NFC dispatch away from the activity handling a tag: foreground dispatch is turned off for it. */
public class DispatchGuard {
    public static void fixDispatchError(Activity activity, String from) {
        try {
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
            if (adapter != null) {
                adapter.disableForegroundDispatch(activity);
            }
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().warn("DispatchGuard", "fixDispatchError " + from + ": " + t);
        }
    }
}
