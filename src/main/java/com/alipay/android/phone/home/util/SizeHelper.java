/*
 * Keeps one global text scale factor in a public static field, taken from the framework's text
 * size service.
 */
package com.alipay.android.phone.home.util;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.textsize.SizeUtil;
import com.alipay.mobile.framework.service.textsize.TextSizeService;

/** The text scale of the user's text size gear (1.0 without the text size service). */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SizeHelper {
    /**
     * Starts at 1.0, so code that reads it before init gets unscaled sizes.
     */
    public static float scaleRate = 1.0f;

    public static void init() {
        refreshScale();
    }

    /**
     * The value is stored rather than read live, so this must run again after the size gear
     * changes.
     */
    public static void refreshScale() {
        TextSizeService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(TextSizeService.class.getName());
        // With no service the scale is 1.0; otherwise SizeUtil turns the current gear into its
        // scale.
        scaleRate = service == null ? 1.0f : SizeUtil.getScale(service.getSizeGear());
    }
}
