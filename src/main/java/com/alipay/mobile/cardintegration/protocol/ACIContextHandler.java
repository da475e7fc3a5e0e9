/*
 * Declares the accessors the SDK uses to reach Android environment objects: resources, the
 * application context, the application, the current top activity and a product version string.
 */
package com.alipay.mobile.cardintegration.protocol;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @ClassName: ACIContextHandler
 * @Description: context
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIContextHandler {

    Resources getResources();

    Context getApplicationContext();

    Activity getTopActivity();

    Application getApplication();

    String getProductVersion();

}
