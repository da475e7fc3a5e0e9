/*
 * Stand-in for the Mars animation engine's builder (the native engine is not available here).
 * Init always succeeds on the main thread; the player it builds shows the placeholder image.
 */
package com.alipay.mobile.mars.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class MarsNativeBuilder {
    public String scene;
    public final String url;
    public String placeHolderUrl;
    public Bitmap placeHolderBitmap;
    public Map<String, Bitmap> variablesBitmap;
    public int repeatCount;
    public boolean showPlaceHolderFirst;

    public MarsNativeBuilder(String scene, String url) {
        this.scene = scene;
        this.url = url;
    }

    public abstract static class InitCallback {
        public abstract void onInitResult(boolean success, int errCode, String errMsg);

        public void onShowPlaceHolder() {
        }

        public void onRuntimeError(String errMsg) {
        }
    }

    public interface IsMarsAvailableCallback {
        void onResult(boolean available);
    }

    /** Whether the animation at url is in the local cache; the stand-in has no cache. */
    public static void isResourceCached(String url, IsMarsAvailableCallback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    public void initPlayer(final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (showPlaceHolderFirst) {
                    callback.onShowPlaceHolder();
                }
                callback.onInitResult(true, 0, null);
            }
        });
    }

    public void initPlayer(final CommonInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onInitCompleted();
            }
        });
    }

    public MarsNativePlayer build(Context context) {
        return new MarsNativePlayer(context, this);
    }
}
