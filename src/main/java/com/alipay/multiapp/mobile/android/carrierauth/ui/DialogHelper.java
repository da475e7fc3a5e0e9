/*
 * Gives callers show and dismiss hooks for a loading dialog; neither method reads its arguments or
 * touches any field, so they can be called in any order, repeatedly, or with null arguments.
 */
package com.alipay.multiapp.mobile.android.carrierauth.ui;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;

/**
 * Loading dialog helper; its methods only write a log line.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName="unknown",Level ="product",Product = "登录")
public class DialogHelper {

    private static final String TAG = DialogHelper.class.getSimpleName();

    public void checkShowLoading(Context context, Bundle params) {
        UnifyAuthLogger.info(TAG, "checkShowLoading - no-op stub");
    }

    public void dismissLoadingDialog() {
        UnifyAuthLogger.info(TAG, "dismissLoadingDialog - no-op stub");
    }
}
