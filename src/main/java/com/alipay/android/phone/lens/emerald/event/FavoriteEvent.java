/*
 * Event that carries a favorited item's objectId and favoriteTime; both constructor arguments go
 * unchanged to BaseEvent, and the caller then fills the public fields.
 */
package com.alipay.android.phone.lens.emerald.event;

import android.content.Context;

import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FavoriteEvent extends BaseEvent {
    public String objectId;
    public long favoriteTime;

    public FavoriteEvent(Context context, Object context2) {
        super(context, context2);
    }
}
