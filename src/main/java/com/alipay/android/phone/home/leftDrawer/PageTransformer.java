/*
 * Fades the manager's mask in step with the home page's position, acting only on the page view
 * tagged HOME_VIEW and leaving the drawer page untouched.
 */
package com.alipay.android.phone.home.leftDrawer;

import android.text.TextUtils;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

import android.support.v4.view.ViewPager;

/**
 * PageTransformer 随首页滑动调整mask透明度
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PageTransformer implements ViewPager.PageTransformer {
    
    private final HomeLeftLeftDrawerLayoutManager outer;

    public PageTransformer(HomeLeftLeftDrawerLayoutManager homeLeftLeftDrawerLayoutManager) {
        this.outer = homeLeftLeftDrawerLayoutManager;
    }

    @Override
    public void transformPage(View view, float position) {
        String tag = (String) view.getTag();
        if (TextUtils.equals(tag, "HOME_VIEW")) {
            if (outer.maskView != null) {
                // Inside the open interval the alpha equals the position itself, so a home page
                // shifted half a page right, position 0.5, gets alpha 0.5; at or beyond either
                // bound the alpha is set to 0.
                if (position > -1.0f && position < 1.0f) {
                    outer.maskView.setAlpha(position);
                } else {
                    outer.maskView.setAlpha(0.0f);
                }
            }
        }
    }
}
