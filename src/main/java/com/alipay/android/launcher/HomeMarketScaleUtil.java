package com.alipay.android.launcher;

import com.alipay.android.phone.home.util.SizeHelper;

/** Scale of the home market views (the "+" float menu) by the user's text size gear. */
public class HomeMarketScaleUtil {
    private static float homeFloatMenuScale = 1.0f;

    /** Re-reads the text size gear. */
    public static void updateTextSizeGear() {
        SizeHelper.refreshScale();
        homeFloatMenuScale = SizeHelper.scaleRate;
    }

    public static float getHomeFloatMenuScale() {
        return homeFloatMenuScale;
    }
}
