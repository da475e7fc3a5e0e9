/*
 * A MicroViewGroup subclass that adds no behaviour: its one constructor hands the required
 * MetaData to the superclass. @Keep tells code shrinkers to keep the class and its name.
 */
package com.alipay.android.phone.home.widget.microviewgroup;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.meta.MetaData;
import com.alipay.mobile.framework.meta.MicroViewGroup;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
@Keep
public class HFMicroAppCenter extends MicroViewGroup {
    public HFMicroAppCenter(@NonNull MetaData metaData) {
        super(metaData);
    }
}
