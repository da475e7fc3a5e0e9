// Stand-in for the full-link tracker SDK's id helper: a fresh trace id per call, tagged with the given seed.
package com.alipay.android.phone.fulllinktracker.api.util;

import java.util.UUID;

public class FLUtil {
    public static String generateFltId(String seed) {
        return UUID.randomUUID().toString().replace("-", "") + "_" + Integer.toHexString(String.valueOf(seed).hashCode());
    }
}
