/*
 * Stand-in for the Mars engine's tab-guide extension (an animated guide in the theme colour over a
 * full-screen area; the native renderer is not available here). setup builds the builder's player
 * (placeholder image) on the main thread and reports success.
 */
package com.alipay.mobile.mars.ext.tanGuide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;

public class MNTanGuideExt {
    public MarsNativePlayer player;

    public static class MNTanGuideExtConfig {
        public final int width;
        public final int height;
        public final int themeColor;

        public MNTanGuideExtConfig(int width, int height, int themeColor) {
            this.width = width;
            this.height = height;
            this.themeColor = themeColor;
        }
    }

    public interface MNEdgeShineExtSetupCompletion {
        void onResult(boolean success, String errMsg);
    }

    public void setup(Context context, MarsNativeBuilder builder, MNTanGuideExtConfig config,
                      final MNEdgeShineExtSetupCompletion completion) {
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
