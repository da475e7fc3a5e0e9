package com.alipay.android.phone.home.animation;

import com.alipay.mobile.framework.MpaasClassInfo;

/** What a dynamic icon's animation falls back to once its play fatigue is reached. */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public enum LottiePlayFatigueEnum {
    PLAY_TO_PLACEHOLDER
}
