/*
 * Event holding a feedbackTitle and a feedbackContent string, both null until assigned; the
 * constructor only forwards its two arguments to BaseEvent.
 */
package com.alipay.android.phone.lens.emerald.event;

import android.content.Context;

import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ShowFeedbackActionEvent extends BaseEvent {
    public String feedbackTitle;
    public String feedbackContent;

    public ShowFeedbackActionEvent(Context context, Object context2) {
        super(context, context2);
    }
}
