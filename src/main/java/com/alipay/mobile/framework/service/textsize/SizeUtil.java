package com.alipay.mobile.framework.service.textsize;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/** The text scale of a text size gear, as the text size service gives it (1.0 without the service). */
public final class SizeUtil {
    private SizeUtil() {
    }

    public static float getScale(int gear) {
        TextSizeService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(TextSizeService.class.getName());
        return service == null ? 1.0f : service.getScaleByGear(gear);
    }
}
