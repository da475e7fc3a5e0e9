package com.alipay.mobile.antui.basic;

import android.view.View;
import android.view.ViewGroup;

/** A caller-supplied tip view for a search bar; the bar attaches it into its tip slot through onAttachViewToParent. */
public class CustomerFrameLayout {
    protected final View view;
    ViewGroup container;

    public CustomerFrameLayout(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void onAttachViewToParent(View view, int index, ViewGroup.LayoutParams layoutParams) {
        if (container != null && view != null) {
            container.addView(view, Math.min(index, container.getChildCount()), layoutParams);
        }
    }
}
