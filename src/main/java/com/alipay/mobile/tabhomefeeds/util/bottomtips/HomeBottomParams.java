package com.alipay.mobile.tabhomefeeds.util.bottomtips;

import android.widget.FrameLayout;

/** What the home page hands a bottom tip: the container the tip view is added to and removed from. */
public class HomeBottomParams {
    public FrameLayout frameLayout;
}
