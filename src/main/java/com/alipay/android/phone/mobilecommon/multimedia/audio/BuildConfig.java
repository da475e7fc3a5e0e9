package com.alipay.android.phone.mobilecommon.multimedia.audio;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":xmedia-audio-audio", Level = "product", BundleName = "xmedia-audio-audio")
public final class BuildConfig {
    public static ChangeQuickRedirect patchRedirect;
    public static final String APPLICATION_ID = "com.alipay.xmedia.audio.audio";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 200;
    public static final String VERSION_NAME = "2.0.0";
    public static final String BUNDLE_NAME = "xmedia-audio-audio";
    public static final String BUNDLE_VERSION = "1.0.0.250908163356";

    public BuildConfig() {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }
}
