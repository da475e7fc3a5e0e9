/*
 * Abstract source of tab data for a navigator: subclasses report how many tabs exist, and each
 * adapter instance carries its own observable for change listeners.
 */
package com.alipay.android.phone.home.widget.indicator;

import android.database.DataSetObservable;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 导航适配器
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public abstract class HomeNavigatorAdapter {
    /**
     * Each adapter gets its own observable, through which registered observers follow this
     * adapter's data changes.
     */
    public DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();
}
