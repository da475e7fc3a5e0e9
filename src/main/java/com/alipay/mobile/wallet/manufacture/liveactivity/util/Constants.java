package com.alipay.mobile.wallet.manufacture.liveactivity.util;

public class Constants {
    /** Config: "true" keeps the vendor adapters on the old live-activity route. */
    public static final String LIVE_ACTIVITY_DESIGN_DOWNGRADE_CONFIG = "manufacture_live_activity_design_downgrade";
}
