/*
 * Event with no fields of its own, so only its type and whatever BaseEvent holds set it apart;
 * both constructor arguments pass unchanged to BaseEvent.
 */
package com.alipay.android.phone.lens.emerald.event;

import android.content.Context;

import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class SelectSubTabEvent extends BaseEvent {
    public SelectSubTabEvent(Context context, Object context2) {
        super(context, context2);
    }
}
