/*
 * Closes the left drawer when the manager's mask view is clicked.
 */
package com.alipay.android.phone.home.leftDrawer;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 点击mask时关闭左侧抽屉
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MaskClickListener implements View.OnClickListener {
    
    private final HomeLeftLeftDrawerLayoutManager outer;

    public MaskClickListener(HomeLeftLeftDrawerLayoutManager homeLeftLeftDrawerLayoutManager) {
        this.outer = homeLeftLeftDrawerLayoutManager;
    }

    @Override
    public void onClick(View v) {
        // The id check ignores clicks from any other view this listener is set on; it relies on
        // the id generated in the manager's constructor.
        if (v.getId() == this.outer.maskView.getId()) {
            this.outer.closeLeftDrawer();
        }
    }
}
