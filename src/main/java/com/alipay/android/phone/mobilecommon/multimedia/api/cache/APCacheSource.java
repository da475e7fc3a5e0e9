package com.alipay.android.phone.mobilecommon.multimedia.api.cache;

import java.util.Map;

/** What to put into the multimedia cache: the bytes, where they go and for which business. */
public class APCacheSource {
    public static final int TYPE_FILE = 0;
    public static final int TYPE_IMAGE = 1;

    public byte[] rawData;
    public String savePath;
    public String businessId;
    public int type;
    public Map<String, String> extInfo;
}
