package com.alipay.mobile.framework.service.common.impl.helper.nfc;

import android.net.Uri;

import com.alipay.mobile.base.config.SimpleConfigGetter;

public class NfcQrSchemeSceneHandler {
    /** Config nfc_qr_scene_prefixes: comma-separated url prefixes of the NFC links that open a scene page. */
    public static boolean isHitNfcSceneOpen(Uri uri) {
        String prefixes = SimpleConfigGetter.INSTANCE.getConfig("nfc_qr_scene_prefixes");
        if (uri == null || prefixes == null) {
            return false;
        }
        for (String p : prefixes.split(",")) {
            if (!p.trim().isEmpty() && uri.toString().startsWith(p.trim())) {
                return true;
            }
        }
        return false;
    }
}
