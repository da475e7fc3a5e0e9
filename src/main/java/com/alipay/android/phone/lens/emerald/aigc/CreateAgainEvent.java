/*
 * Event that carries three optional text fields alongside the base event's two integer codes. The
 * constructor only forwards the codes, so the texts stay null until the caller assigns them.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 再创作事件
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class CreateAgainEvent extends BaseEvent {

    public String primaryText;
    public String secondaryText;
    public String tertiaryText;

    public CreateAgainEvent(int commonEvent, int eventCode) {
        super(commonEvent, eventCode);
    }
}
