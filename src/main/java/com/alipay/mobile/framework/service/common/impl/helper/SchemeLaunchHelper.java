package com.alipay.mobile.framework.service.common.impl.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;

import com.alipay.mobile.common.logging.util.NFCJudge;

import java.util.HashMap;
import java.util.Map;

/** Parameters of the running external scheme launch: the caller's outer params and the custom-verify info per uri. */
public class SchemeLaunchHelper {
    private static final SchemeLaunchHelper INSTANCE = new SchemeLaunchHelper();
    private final Map<String, String> outerParams = new HashMap<>();
    private final Map<String, Bundle> customVerifyInfo = new HashMap<>();

    public static SchemeLaunchHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void addOuterParams(Map<String, String> params) {
        if (params != null) {
            outerParams.putAll(params);
        }
    }

    public synchronized void putOuterString(String key, String value) {
        outerParams.put(key, value);
    }

    /** A new launch starts: the previous caller's params go (and its custom-verify info too with clearVerifyInfo). */
    public synchronized void resetOuterParams(boolean clearVerifyInfo) {
        outerParams.clear();
        if (clearVerifyInfo) {
            customVerifyInfo.clear();
        }
    }

    /** An NFC tag dispatched to the scheme activity: handle turns it into the scheme to open. */
    public boolean canHandle(Intent intent) {
        return NFCJudge.getInstance().isNFCLink(intent);
    }

    /** The tag's uri (its data, else its first NDEF uri record); a tag without one opens the app as is. */
    public String handle(Activity activity, Intent intent, boolean coldStart) {
        if (intent.getData() != null) {
            return intent.getData().toString();
        }
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages != null) {
            for (Parcelable m : messages) {
                for (NdefRecord record : ((NdefMessage) m).getRecords()) {
                    Uri uri = record.toUri();
                    if (uri != null) {
                        return uri.toString();
                    }
                }
            }
        }
        return NFCUtils.FLAG_DEFAULT_NFC_HANDLE;
    }

    public synchronized void addCustomVerifyInfo(Uri uri, Bundle info) {
        if (uri != null && info != null) {
            customVerifyInfo.put(uri.toString(), info);
        }
    }
}
