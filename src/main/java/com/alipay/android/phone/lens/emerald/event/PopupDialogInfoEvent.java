/*
 * Event carrying dialogText; unlike the other events it is not final, and its constructor forwards
 * two int values to BaseEvent.
 */
package com.alipay.android.phone.lens.emerald.event;

import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class PopupDialogInfoEvent extends BaseEvent {
    public String dialogText;

    public PopupDialogInfoEvent(int n, int n2) {
        super(n, n2);
    }
}
