/*
 * Contract for a data source that holds DataHandler callbacks, which can be cleared, with an
 * initial load and a refresh that takes one flag.
 */
package com.alipay.mobile.alipassapp.alkb.flex.datadriver;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public interface FetchDataInterface {
    void addDataHandler(DataHandler dataHandler);

    void clearDataHandlerList();

    void initData();

    void refrshData(boolean z);
}
