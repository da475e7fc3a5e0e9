/*
 * Holds a single navigator as its only child and forwards pager scroll progress to it.
 * setNavigator tells the old navigator it is detached and removes all child views. Only when the
 * new navigator is a View is it added to fill this frame and told it is attached. onPageScrolled
 * and onScrolled do nothing until a navigator is set.
 */
package com.alipay.android.phone.home.widget.indicator;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.widget.indicator.base.BasePagerNavigator;
import com.alipay.mobile.framework.MpaasClassInfo;

/** The page indicator of the home grid: hosts one navigator view and passes the pager's scroll progress to it. */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeIndicator extends FrameLayout {
    private BasePagerNavigator navigator;

    public HomeIndicator(Context context) {
        this(context, null);
    }

    public HomeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePagerNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(BasePagerNavigator navigator) {
        // Passing the current navigator again is a no-op, so it is not detached and re-added.
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            this.navigator.onDetachFromMagicIndicator();
        }
        this.navigator = navigator;
        removeAllViews();
        // A navigator that is not a View is still stored and receives scroll calls, but it gets no
        // attach call and no child view.
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.onAttachToMagicIndicator();
        }
    }

    public void onPageScrolled(float offset) {
        if (navigator != null) {
            navigator.onPageScrolled(offset);
        }
    }

    public void onScrolled(RecyclerView recyclerView, float offset) {
        if (navigator != null) {
            navigator.onScrolled(recyclerView, offset);
        }
    }
}
