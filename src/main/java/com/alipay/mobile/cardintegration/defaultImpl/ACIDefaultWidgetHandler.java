/*
 * Provides the default ACIWidgetHandler for multimedia views. createMultiMediaView returns null
 * for any context, info map and size, and the destroy, play and stop methods have empty bodies.
 */
package com.alipay.mobile.cardintegration.defaultImpl;

import android.content.Context;
import android.view.View;

import com.alipay.mobile.cardintegration.protocol.ACIWidgetHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * @ClassName: ACIDefaultWidgetHandler
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class ACIDefaultWidgetHandler implements ACIWidgetHandler {

    /**
     * The context, info map, width and height are all ignored, so a caller that relies on this
     * default never receives a view to attach.
     */
    @Override
    public View createMultiMediaView(Context context, Map<String, Object> info, int width, int height) {
        return null;
    }

    @Override
    public void destoryMultiMediaView(View multiMediaView) {

    }

    @Override
    public void playMultiMediaView(View multiMediaView) {

    }

    @Override
    public void stopMultiMediaView(View multiMediaView) {

    }

}
