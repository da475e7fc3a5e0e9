/*
 * Forwards a click on the prompt's confirm button to the owning AddHomeFromPrivatePopView's
 * touchListener as onConfirmBtnClick; nothing happens when no listener is set.
 */
package com.alipay.android.phone.home.widget;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 确认点击事件
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ConfirmButtonClickListener implements View.OnClickListener {
    private final AddHomeFromPrivatePopView popView;

    public ConfirmButtonClickListener(AddHomeFromPrivatePopView popView) {
        this.popView = popView;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the view at click time, so a later replacement is the one
        // called.
        if (null != popView.touchListener) {
            popView.touchListener.onConfirmBtnClick();
        }
    }
}
