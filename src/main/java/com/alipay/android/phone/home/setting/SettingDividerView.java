/*
 * Transparent, full-width, 8dp-high spacer used for divider rows and as the fallback for unknown
 * row types. It draws nothing, so whatever lies behind the list shows through the gap.
 */
package com.alipay.android.phone.home.setting;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SettingDividerView extends View {

    public SettingDividerView(Context context) {
        super(context);
        // Converting dp to pixels keeps the gap the same physical size at every screen density.
        int height = DensityUtil.dip2px(context, 8);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                height);
        setLayoutParams(params);
        this.setBackgroundColor(Color.TRANSPARENT);
    }
}
