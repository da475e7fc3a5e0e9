/*
 * Declares a handler that builds a multimedia View from a parameter map and a width and height.
 */
package com.alipay.mobile.cardintegration.protocol;

import android.content.Context;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIWidgetHandler {

    /**
     * View生命周期
     */

    View createMultiMediaView(Context context, Map<String, Object> map, int width, int height);

    /**
     * Takes the View returned by createMultiMediaView; play, stop and destory all act on that same
     * instance.
     */
    void playMultiMediaView(View view);

    void stopMultiMediaView(View view);

    void destoryMultiMediaView(View view);
}
