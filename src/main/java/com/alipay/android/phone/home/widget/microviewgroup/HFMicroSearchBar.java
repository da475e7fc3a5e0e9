/*
 * A MicroViewGroup subclass that forwards its MetaData to the superclass and overrides the
 * metadata-change hook. The override only delegates, so it behaves exactly like MicroViewGroup.
 * @Keep tells code shrinkers to keep the class and its name.
 */
package com.alipay.android.phone.home.widget.microviewgroup;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.meta.MetaData;
import com.alipay.mobile.framework.meta.MicroViewGroup;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
@Keep
public class HFMicroSearchBar extends MicroViewGroup{
    public HFMicroSearchBar(@NonNull MetaData metaData) {
        super(metaData);
    }

    @Override
    public void onMetaDataChanged(MetaData oldMetaData, MetaData newMetaData) {
        super.onMetaDataChanged(oldMetaData, newMetaData);
    }
}
