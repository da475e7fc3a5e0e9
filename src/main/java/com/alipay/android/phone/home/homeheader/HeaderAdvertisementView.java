/*
 * Extends APAdvertisementView without adding anything: both constructors pass straight to the
 * superclass, so all display behaviour comes from it.
 */
package com.alipay.android.phone.home.homeheader;

import android.content.Context;
import android.util.AttributeSet;

import com.alipay.android.phone.businesscommon.advertisement.ui.APAdvertisementView;

/** The home header's promotion space view, hosted by APADViewWithThemeCompat. */
public class HeaderAdvertisementView extends APAdvertisementView {
    public HeaderAdvertisementView(Context context) {
        super(context);
    }

    public HeaderAdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
