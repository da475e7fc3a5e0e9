/*
 * Event carrying a pageId and an intentType, both left null until the sender sets them after
 * construction; the two constructor arguments go straight to BaseEvent.
 */
package com.alipay.android.phone.lens.emerald.event;

import android.content.Context;

import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class OnDetailPageShowingEvent extends BaseEvent {
    public String pageId;
    /** The intent type of the fun fact whose detail page opens. */
    public String intentType;

    public OnDetailPageShowingEvent(Context context, Object context2) {
        super(context, context2);
    }
}
