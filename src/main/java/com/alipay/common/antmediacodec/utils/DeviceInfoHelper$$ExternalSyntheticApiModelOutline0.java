/*
 * Static pass-through helpers: one registers a broadcast receiver with a flags argument through
 * DexAOPEntry, and the other installs a MediaCodec callback whose events are delivered on the
 * given Handler.
 */
package com.alipay.common.antmediacodec.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaCodec;
import android.os.Handler;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;

public final class DeviceInfoHelper$$ExternalSyntheticApiModelOutline0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The int is passed on as the registration flags; DeviceInfoHelper calls this with a null
     * receiver and RECEIVER_NOT_EXPORTED to read the battery intent on API 33 and above.
     */
    public static Intent registerReceiver(Context receiver, BroadcastReceiver rcvr, IntentFilter i, int value) throws java.lang.Throwable {
        return DexAOPEntry.android_content_Context_registerReceiver_proxy_all(receiver, rcvr, i, value);
    }
    public static void setCodecCallback(MediaCodec mediaCodec, MediaCodec.Callback cb, Handler handler) {
        mediaCodec.setCallback(cb, handler);
    }
}
