/*
 * Event whose only payload is pageId, which stays null until the caller assigns it; both
 * constructor arguments are forwarded unchanged to BaseEvent.
 */
package com.alipay.android.phone.lens.emerald.event;

import android.content.Context;

import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class OnDetailPageHiddenEvent extends BaseEvent {
    public String pageId;

    public OnDetailPageHiddenEvent(Context context, Object context2) {
        super(context, context2);
    }
}
