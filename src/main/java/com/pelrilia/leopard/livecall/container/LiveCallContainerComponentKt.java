/*
 * Groups five private string constants for live activity clicks and background usage kinds. The
 * class has no methods, and the constants can only be referenced from inside it.
 */
package com.pelrilia.leopard.livecall.container;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * LiveCall container component constants.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class LiveCallContainerComponentKt {

    private static final String REALTIME_ACTIVITY_HANGUP_CLICK = "live_activity_hangup_click";

    private static final String REALTIME_ACTIVITY_TOGGLE_MIC_CLICK = "live_activity_toggle_mic_click";

    /**
     * The three background values share the background_ prefix.
     */
    private static final String BACKGROUND_USAGE_AI_PLAY = "background_ai_play";

    private static final String BACKGROUND_USAGE_SPEECH = "background_speech";

    private static final String BACKGROUND_USAGE_ENTER = "background_enter";
}
