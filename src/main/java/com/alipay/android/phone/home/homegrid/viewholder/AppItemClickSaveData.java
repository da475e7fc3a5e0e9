/*
 * Holds what a tile click needs in one place: an app id, its dynamic-animation info and a
 * replacement recommendation. It has no behaviour of its own, and each field stays null until a
 * caller sets it.
 */
package com.alipay.android.phone.home.homegrid.viewholder;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACReplaceRecommend;

/**
 * AppItem data used when click
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppItemClickSaveData {

    public String appId;
    public DynamicInfoWrapper dynamicInfo;
    public ACReplaceRecommend replaceRecommend;

}
