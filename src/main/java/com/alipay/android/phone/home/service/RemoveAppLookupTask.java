/*
 * First step of the interactive removal: run as an urgent scheduled task, it looks up the App for
 * the target id and posts a ShowConfirmDialogTask to the main thread. Its three fields are the
 * root of the chain, and later listeners and tasks reach the id, context and callback through
 * their outer references.
 */
package com.alipay.android.phone.home.service;

import android.content.Context;

import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
class RemoveAppLookupTask implements Runnable {
    final String targetAppId;
    final Context context;
    final HomeAddCallback homeAddCallback;

    RemoveAppLookupTask(String targetAppId, Context context, HomeAddCallback homeAddCallback) {
        this.targetAppId = targetAppId;
        this.context = context;
        this.homeAddCallback = homeAddCallback;
    }

    @Override
    public void run() {
        // A null lookup result is accepted: ShowConfirmDialogTask then puts an empty app name into
        // the message.
        HomeRemoveAppHandler.mHandler.post(new ShowConfirmDialogTask(this, AppManagerUtils.getAppById(this.targetAppId)));
    }
}
