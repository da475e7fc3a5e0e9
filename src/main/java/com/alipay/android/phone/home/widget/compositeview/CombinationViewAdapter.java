package com.alipay.android.phone.home.widget.compositeview;

import android.content.Context;
import android.widget.ImageView;

import com.alipay.mobile.framework.MpaasClassInfo;

/** Loads the image of one data item into a cell of an ImageCombinationView. */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public abstract class CombinationViewAdapter {
    public abstract void onDisplayImage(Context context, ImageView imageView, Object data);
}
