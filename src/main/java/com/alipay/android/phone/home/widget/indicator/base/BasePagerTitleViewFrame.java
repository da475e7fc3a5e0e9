/*
 * Adds the four edges of the title's content area to the title-view callbacks, so an indicator can
 * size itself to the content instead of the whole view.
 */
package com.alipay.android.phone.home.widget.indicator.base;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 提供内容区域的坐标
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public interface BasePagerTitleViewFrame extends BasePagerTitleView{

    int getContentLeft();

    int getContentRight();

    int getContentTop();

    int getContentBottom();
}
