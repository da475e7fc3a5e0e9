/*
 * Stand-in for the Mars engine's edge-shine extension (outline glow along an object's edge points;
 * the native renderer is not available here). setup builds the builder's player (placeholder image)
 * on the main thread and reports success.
 */
package com.alipay.mobile.mars.ext.edgeShine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;

import java.util.List;

public class MNEdgeShineExt {
    public MarsNativePlayer player;

    public static class MNEdgeShineExtConfig {
        public int animationWidth;
        public int animationHeight;
        public long shinePeriod;
        public float shineRatio;
        public float shineWidthInDesignedSize;
        public float highlightWidthInDesignedSize;
        public Bitmap image;
        public List edgePoints;
    }

    public interface MNEdgeShineExtSetupCompletion {
        void onResult(boolean success, String errMsg);
    }

    public void setup(Context context, MarsNativeBuilder builder, MNEdgeShineExtConfig config,
                      final MNEdgeShineExtSetupCompletion completion) {
        if (config != null && config.image != null && builder.placeHolderBitmap == null) {
            builder.placeHolderBitmap = config.image;
        }
        player = builder.build(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (completion != null) {
                    completion.onResult(true, null);
                }
            }
        });
    }
}
