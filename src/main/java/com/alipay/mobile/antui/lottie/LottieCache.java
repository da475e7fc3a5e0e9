/*
 * Reads an asset as UTF-8 text once per path and keeps the text in a process-wide map, so later
 * calls for the same path skip the read.
 */
package com.alipay.mobile.antui.lottie;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** Lottie JSON read from the assets once and kept by path. */
public class LottieCache {
    private static final Map<String, String> CACHE = new HashMap<>();

    public static synchronized String getFileJson(Context context, String assetPath) {
        String json = CACHE.get(assetPath);
        // A hit needs no context; a miss with a null context gives null.
        if (json != null || context == null) {
            return json;
        }
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            json = out.toString("UTF-8");
            CACHE.put(assetPath, json);
        } catch (Exception e) {
            // Nothing is cached on failure, so the next call for that path retries the read.
            return null;
        }
        return json;
    }
}
