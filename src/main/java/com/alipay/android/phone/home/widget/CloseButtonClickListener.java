/*
 * Logs a click on the prompt's close button, then forwards it to the owning
 * AddHomeFromPrivatePopView's touchListener as onCloseBtnClick; with no listener set, the click is
 * only logged.
 */
package com.alipay.android.phone.home.widget;

import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 关闭按钮
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CloseButtonClickListener implements View.OnClickListener {
    private final AddHomeFromPrivatePopView popView;

    public CloseButtonClickListener(AddHomeFromPrivatePopView popView) {
        this.popView = popView;
    }

    @Override
    public void onClick(View v) {
        HomeLoggerUtils.info("AddHomeFromPrivatePopView", "click close btn");
        // The listener is read from the view on each click, so one set after construction is still
        // called.
        if (null != popView.touchListener) {
            popView.touchListener.onCloseBtnClick();
        }
    }
}
