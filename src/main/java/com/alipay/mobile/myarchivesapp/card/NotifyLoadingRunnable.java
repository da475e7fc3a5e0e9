/*
 * Posted by BaseDataFetcher.notifyLoadingOnMainThread; when run, it calls onLoading on each
 * handler in the fetcher's dataHandlers list.
 */
package com.alipay.mobile.myarchivesapp.card;

import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class NotifyLoadingRunnable implements Runnable {

    private final BaseDataFetcher fetcher;

    public NotifyLoadingRunnable(BaseDataFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        // The list is read when the runnable runs, not when it is posted, so handlers added or
        // cleared in between change who is notified.
        List<DataHandler> dataHandlers = fetcher.dataHandlers;
        if (dataHandlers != null) {
            for (DataHandler dataHandler : dataHandlers) {
                dataHandler.onLoading();
            }
        }
    }
}
