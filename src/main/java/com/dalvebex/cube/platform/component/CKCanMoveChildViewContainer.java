package com.dalvebex.cube.platform.component;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Cube Container 相关的interface CKCanMoveChildContainer
 * 
 *
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
public interface CKCanMoveChildViewContainer {
    /**
     * 将nodeView中的child的view添加到转场view中
     * 
     * @param nodeView 包含child对应的view
     * @param childView 在转场中要使用的view
     * @return
     */
    boolean attachChild(View nodeView, View childView);

    /**
     * 将view添加到转场view中
     * 
     * @param view
     * @param targetView
     * @return
     */
    boolean attachChildAfterView(View view, View targetView);

    /**
     * 将转场中的view再放回原来的地方
     * 
     * @param childView
     * @return
     */
    boolean detachChild(View childView);

}
