package com.alipay.android.phone.homeleftdrawer.component;

import android.support.v4.app.Fragment;

import com.alipay.mobile.openplatform.component.lifeCycler.IHomeLeftDrawerLayoutEvent;

/**
 * Stand-in for the left-drawer bundle's fragment provider (that bundle is not in the tree): it keeps the
 * home page's drawer events and has no drawer page to give, so the home page adds no drawer fragment.
 */
public class HomeLeftDrawerFragmentEvent {
    public final IHomeLeftDrawerLayoutEvent layoutEvent;

    public HomeLeftDrawerFragmentEvent(IHomeLeftDrawerLayoutEvent layoutEvent) {
        this.layoutEvent = layoutEvent;
    }

    public Fragment getLeftDrawerFragment() {
        return null;
    }
}
