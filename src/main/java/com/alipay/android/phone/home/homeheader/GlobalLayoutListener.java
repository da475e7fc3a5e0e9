/*
 * Realigns the card's triangle pointer after each global layout pass of the anchor view it is
 * registered on. When the view has a RecyclerView, it looks up the child for app id "20000081" and
 * passes that child, which may be null, to resetIconPosition.
 */
package com.alipay.android.phone.home.homeheader;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.ViewTreeObserver;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final SuggestAppV4View suggestView;

    public GlobalLayoutListener(SuggestAppV4View suggestAppV4View) {
        this.suggestView = suggestAppV4View;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onGlobalLayout() {
        // recyclerView stays null until observeLayoutChange supplies it, so layout passes before
        // then do nothing.
        if (suggestView.recyclerView != null) {
            suggestView.resetIconPosition(DynamicResUtil.findChildViewByAppId(suggestView.recyclerView, "20000081"));
        }
    }
}
