package com.alipay.android.launcher;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/** Marks where a launch came from: the channel goes into the start params or the scheme's query. */
public class ChannelInfoUtil {
    public static final String KEY = "chInfo";

    public static void addChannelInfoForBundle(Bundle bundle, String channel) {
        if (bundle != null && !TextUtils.isEmpty(channel) && !bundle.containsKey(KEY)) {
            bundle.putString(KEY, channel);
        }
    }

    public static String addChannelInfoForScheme(String scheme, String channel) {
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(channel) || Uri.parse(scheme).getQueryParameter(KEY) != null) {
            return scheme;
        }
        return Uri.parse(scheme).buildUpon().appendQueryParameter(KEY, channel).build().toString();
    }
}
