package com.alipay.mobile.framework.service.textsize;

import com.alipay.mobile.framework.service.ext.ExternalService;

/** The app-wide text size gear (1 = standard; higher gears are larger) and the scale of each gear. */
public abstract class TextSizeService extends ExternalService {
    public abstract int getSizeGear();

    public abstract void setSizeGear(int gear);

    public abstract float getScaleByGear(int gear);
}
