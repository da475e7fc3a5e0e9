package com.alipay.mobile.beehive.lottie;

import android.text.TextUtils;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for the beehive lottie SDK's CDP player (not served): only the resource check the lens
 * shutter tab guide calls. The SDK's download cache is not here, so a resource counts as ready when
 * its params name a local file ("path", as BeeLottiePlayerBuilder loads it) that exists; a bare
 * media-store id ("djangoId") cannot be resolved and is not ready.
 */
public class CDPLottiePlayer {
    public static boolean checkLottieResourceIsReady(Map<String, String> lottieParams, Map<String, String> placeholderParams,
            boolean checkLottie, String scene, boolean checkPlaceholder) {
        return (!checkLottie || isLocal(lottieParams)) && (!checkPlaceholder || isLocal(placeholderParams));
    }

    private static boolean isLocal(Map<String, String> params) {
        String path = params == null ? null : params.get("path");
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
