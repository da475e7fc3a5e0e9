package com.alibaba.ariver.kernel.api.singlePage;

import android.app.Activity;
import android.os.Bundle;

/** Creates a single-page container for an app page (launch params: appId, url ...); registered through RVProxy. */
public interface CaprSinglePageProxy {
    void createCaprPage(Activity activity, Bundle launchParams, Bundle extendInfo, CaprPageCallback pageCallback,
                        CaprProgressCallback progressCallback, CaprErrorCallback errorCallback, String bizType);

    interface CaprPageCallback {
        void onPageCreate(SingleViewContainer container);
    }

    interface CaprProgressCallback {
        void onProgress(String progress);
    }

    interface CaprErrorCallback {
        void onError(int code, String message);
    }
}
